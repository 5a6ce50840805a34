/*
 * Builds UpgradeViewModel instances for Dagger from five providers: two license use cases, the
 * auth and license repositories, and the analytics tracker. Each get() resolves all five and
 * passes them, in constructor order, to newInstance. Only the provider fields are kept, and they
 * are fixed at construction.
 */
package com.soldarix.app.presentation.screen.upgrade;

import com.soldarix.app.analytics.AnalyticsTracker;
import com.soldarix.app.domain.repository.AuthRepository;
import com.soldarix.app.domain.repository.LicenseRepository;
import com.soldarix.app.domain.usecase.license.CheckLicenseUseCase;
import com.soldarix.app.domain.usecase.license.GetCachedLicenseUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A single factory instance can be reused, and every get() call yields a distinct
 * UpgradeViewModel.
 */
public final class UpgradeViewModel_Factory implements Factory<UpgradeViewModel> {
  private final Provider<GetCachedLicenseUseCase> getCachedLicenseProvider;

  private final Provider<CheckLicenseUseCase> checkLicenseProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<LicenseRepository> licenseRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Keeps the providers without calling them, so none of the five dependencies is created while
   * the graph is being wired.
   */
  public UpgradeViewModel_Factory(Provider<GetCachedLicenseUseCase> getCachedLicenseProvider,
      Provider<CheckLicenseUseCase> checkLicenseProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<LicenseRepository> licenseRepositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.getCachedLicenseProvider = getCachedLicenseProvider;
    this.checkLicenseProvider = checkLicenseProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.licenseRepositoryProvider = licenseRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public UpgradeViewModel get() {
    // Calls each provider once per view model in parameter order. The five types differ, so
    // misordering would be a compile error, not a wrong binding.
    return newInstance(getCachedLicenseProvider.get(), checkLicenseProvider.get(), authRepositoryProvider.get(), licenseRepositoryProvider.get(), analyticsProvider.get());
  }

  public static UpgradeViewModel_Factory create(
      Provider<GetCachedLicenseUseCase> getCachedLicenseProvider,
      Provider<CheckLicenseUseCase> checkLicenseProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<LicenseRepository> licenseRepositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    // Static entry point for wiring; same effect as the constructor.
    return new UpgradeViewModel_Factory(getCachedLicenseProvider, checkLicenseProvider, authRepositoryProvider, licenseRepositoryProvider, analyticsProvider);
  }

  /**
   * Lets callers, such as tests, build the view model directly from ready objects; the argument
   * order mirrors the UpgradeViewModel constructor.
   */
  public static UpgradeViewModel newInstance(GetCachedLicenseUseCase getCachedLicense,
      CheckLicenseUseCase checkLicense, AuthRepository authRepository,
      LicenseRepository licenseRepository, AnalyticsTracker analytics) {
    return new UpgradeViewModel(getCachedLicense, checkLicense, authRepository, licenseRepository, analytics);
  }
}
