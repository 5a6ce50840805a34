/*
 * Hands a referral code to the repository to store as pending, with no checks here first.
 */
package com.soldarix.app.domain.usecase.referral

import com.soldarix.app.domain.repository.ReferralRepository
import javax.inject.Inject

class SetPendingReferralCodeUseCase @Inject constructor(
    private val referralRepository: ReferralRepository
) {
    suspend operator fun invoke(code: String) = referralRepository.setPendingCode(code)
}
