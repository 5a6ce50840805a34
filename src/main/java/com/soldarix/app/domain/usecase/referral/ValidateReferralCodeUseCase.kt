/*
 * Asks the repository to validate a referral code and returns its ReferralCodeInfo, or the null it
 * gives, unchanged.
 */
package com.soldarix.app.domain.usecase.referral

import com.soldarix.app.domain.model.ReferralCodeInfo
import com.soldarix.app.domain.repository.ReferralRepository
import javax.inject.Inject

class ValidateReferralCodeUseCase @Inject constructor(
    private val referralRepository: ReferralRepository
) {
    suspend operator fun invoke(code: String): ReferralCodeInfo? =
        referralRepository.validateCode(code)
}
