package com.soldarix.app.domain.usecase.referral;

import com.soldarix.app.domain.repository.ReferralRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new GetPendingReferralCodeUseCase on every get(), pulling the
 * repository from its provider each time.
 */
public final class GetPendingReferralCodeUseCase_Factory implements Factory<GetPendingReferralCodeUseCase> {
  private final Provider<ReferralRepository> referralRepositoryProvider;

  public GetPendingReferralCodeUseCase_Factory(
      Provider<ReferralRepository> referralRepositoryProvider) {
    this.referralRepositoryProvider = referralRepositoryProvider;
  }

  @Override
  public GetPendingReferralCodeUseCase get() {
    return newInstance(referralRepositoryProvider.get());
  }

  public static GetPendingReferralCodeUseCase_Factory create(
      Provider<ReferralRepository> referralRepositoryProvider) {
    return new GetPendingReferralCodeUseCase_Factory(referralRepositoryProvider);
  }

  /**
   * Static entry point so callers with a repository already in hand can build the use case without
   * a provider.
   */
  public static GetPendingReferralCodeUseCase newInstance(ReferralRepository referralRepository) {
    return new GetPendingReferralCodeUseCase(referralRepository);
  }
}
