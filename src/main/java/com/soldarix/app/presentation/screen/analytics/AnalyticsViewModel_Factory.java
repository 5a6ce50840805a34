/*
 * Supplies AnalyticsViewModel objects to Dagger from three providers: the analytics tracker, the
 * patient repository and the dashboard stats use case. get() resolves all three and passes them to
 * newInstance, which calls the view model constructor. create stores the providers in a new
 * factory without resolving them, and newInstance takes dependencies that are already resolved.
 */
package com.soldarix.app.presentation.screen.analytics;

import com.soldarix.app.analytics.AnalyticsTracker;
import com.soldarix.app.domain.repository.PatientRepository;
import com.soldarix.app.domain.usecase.record.GetDashboardStatsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsViewModel_Factory implements Factory<AnalyticsViewModel> {
  private final Provider<AnalyticsTracker> trackerProvider;

  private final Provider<PatientRepository> patientRepositoryProvider;

  private final Provider<GetDashboardStatsUseCase> getDashboardStatsProvider;

  public AnalyticsViewModel_Factory(Provider<AnalyticsTracker> trackerProvider,
      Provider<PatientRepository> patientRepositoryProvider,
      Provider<GetDashboardStatsUseCase> getDashboardStatsProvider) {
    this.trackerProvider = trackerProvider;
    this.patientRepositoryProvider = patientRepositoryProvider;
    this.getDashboardStatsProvider = getDashboardStatsProvider;
  }

  @Override
  public AnalyticsViewModel get() {
    // Resolves each provider once, in constructor order, so every call returns a new view model;
    // the argument order must match newInstance and the view model constructor, and all three
    // change together if a dependency is added.
    return newInstance(trackerProvider.get(), patientRepositoryProvider.get(), getDashboardStatsProvider.get());
  }

  public static AnalyticsViewModel_Factory create(Provider<AnalyticsTracker> trackerProvider,
      Provider<PatientRepository> patientRepositoryProvider,
      Provider<GetDashboardStatsUseCase> getDashboardStatsProvider) {
    return new AnalyticsViewModel_Factory(trackerProvider, patientRepositoryProvider, getDashboardStatsProvider);
  }

  public static AnalyticsViewModel newInstance(AnalyticsTracker tracker,
      PatientRepository patientRepository, GetDashboardStatsUseCase getDashboardStats) {
    return new AnalyticsViewModel(tracker, patientRepository, getDashboardStats);
  }
}
