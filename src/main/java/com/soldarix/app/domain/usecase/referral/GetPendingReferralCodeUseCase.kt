/*
 * Reads the pending referral code from the repository and returns its nullable result as is.
 */
package com.soldarix.app.domain.usecase.referral

import com.soldarix.app.domain.repository.ReferralRepository
import javax.inject.Inject

class GetPendingReferralCodeUseCase @Inject constructor(
    private val referralRepository: ReferralRepository
) {
    suspend operator fun invoke(): String? = referralRepository.getPendingCode()
}
