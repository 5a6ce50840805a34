/*
 * Builds ValidateReferralCodeUseCase objects for Dagger from a single Provider of
 * ReferralRepository. Each get() asks that provider for a repository and passes it to newInstance,
 * which calls the use case constructor, so every call yields a new use case. create wraps a
 * provider in a new factory, and newInstance can also be called directly with a repository already
 * in hand.
 */
package com.soldarix.app.domain.usecase.referral;

import com.soldarix.app.domain.repository.ReferralRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidateReferralCodeUseCase_Factory implements Factory<ValidateReferralCodeUseCase> {
  private final Provider<ReferralRepository> referralRepositoryProvider;

  public ValidateReferralCodeUseCase_Factory(
      Provider<ReferralRepository> referralRepositoryProvider) {
    this.referralRepositoryProvider = referralRepositoryProvider;
  }

  @Override
  public ValidateReferralCodeUseCase get() {
    return newInstance(referralRepositoryProvider.get());
  }

  public static ValidateReferralCodeUseCase_Factory create(
      Provider<ReferralRepository> referralRepositoryProvider) {
    return new ValidateReferralCodeUseCase_Factory(referralRepositoryProvider);
  }

  public static ValidateReferralCodeUseCase newInstance(ReferralRepository referralRepository) {
    return new ValidateReferralCodeUseCase(referralRepository);
  }
}
