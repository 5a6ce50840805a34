/*
 * Forwards the attach request to the referral repository and returns its ReferralAttachResult
 * unchanged, adding no logic of its own.
 */
package com.soldarix.app.domain.usecase.referral

import com.soldarix.app.domain.model.ReferralAttachResult
import com.soldarix.app.domain.repository.ReferralRepository
import javax.inject.Inject

class AttachPendingReferralUseCase @Inject constructor(
    private val referralRepository: ReferralRepository
) {
    suspend operator fun invoke(): ReferralAttachResult =
        referralRepository.attachPendingReferral()
}
