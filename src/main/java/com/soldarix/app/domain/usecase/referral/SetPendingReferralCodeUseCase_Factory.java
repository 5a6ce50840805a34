/*
 * Builds SetPendingReferralCodeUseCase objects for Dagger from a single Provider of
 * ReferralRepository. Each get() asks that provider for a repository and passes it to newInstance,
 * which calls the use case constructor, so every call yields a new use case. create wraps a
 * provider in a new factory, and newInstance can also be called directly with a repository already
 * in hand.
 */
package com.soldarix.app.domain.usecase.referral;

import com.soldarix.app.domain.repository.ReferralRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetPendingReferralCodeUseCase_Factory implements Factory<SetPendingReferralCodeUseCase> {
  private final Provider<ReferralRepository> referralRepositoryProvider;

  public SetPendingReferralCodeUseCase_Factory(
      Provider<ReferralRepository> referralRepositoryProvider) {
    this.referralRepositoryProvider = referralRepositoryProvider;
  }

  @Override
  public SetPendingReferralCodeUseCase get() {
    return newInstance(referralRepositoryProvider.get());
  }

  public static SetPendingReferralCodeUseCase_Factory create(
      Provider<ReferralRepository> referralRepositoryProvider) {
    return new SetPendingReferralCodeUseCase_Factory(referralRepositoryProvider);
  }

  public static SetPendingReferralCodeUseCase newInstance(ReferralRepository referralRepository) {
    return new SetPendingReferralCodeUseCase(referralRepository);
  }
}
