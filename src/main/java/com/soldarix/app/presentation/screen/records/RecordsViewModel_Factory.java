/*
 * Builds RecordsViewModel instances from three providers, one each for the all-records,
 * mark-attended and unmark-attended use cases. create wraps the providers once, and each get call
 * asks all three for a value and passes them, in constructor order, to newInstance. The same two
 * attendance use case types also feed PatientDetailViewModel, so both screens depend on them.
 */
package com.soldarix.app.presentation.screen.records;

import com.soldarix.app.domain.usecase.record.GetAllRecordsUseCase;
import com.soldarix.app.domain.usecase.record.MarkAttendedUseCase;
import com.soldarix.app.domain.usecase.record.UnmarkAttendedUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordsViewModel_Factory implements Factory<RecordsViewModel> {
  private final Provider<GetAllRecordsUseCase> getAllRecordsProvider;

  private final Provider<MarkAttendedUseCase> markAttendedProvider;

  private final Provider<UnmarkAttendedUseCase> unmarkAttendedProvider;

  /**
   * Keeps the providers without calling them; nothing is built until get runs.
   */
  public RecordsViewModel_Factory(Provider<GetAllRecordsUseCase> getAllRecordsProvider,
      Provider<MarkAttendedUseCase> markAttendedProvider,
      Provider<UnmarkAttendedUseCase> unmarkAttendedProvider) {
    this.getAllRecordsProvider = getAllRecordsProvider;
    this.markAttendedProvider = markAttendedProvider;
    this.unmarkAttendedProvider = unmarkAttendedProvider;
  }

  @Override
  public RecordsViewModel get() {
    // All three providers are queried on each call, so whether use cases are shared across view
    // models follows each provider's scope.
    return newInstance(getAllRecordsProvider.get(), markAttendedProvider.get(), unmarkAttendedProvider.get());
  }

  public static RecordsViewModel_Factory create(
      Provider<GetAllRecordsUseCase> getAllRecordsProvider,
      Provider<MarkAttendedUseCase> markAttendedProvider,
      Provider<UnmarkAttendedUseCase> unmarkAttendedProvider) {
    return new RecordsViewModel_Factory(getAllRecordsProvider, markAttendedProvider, unmarkAttendedProvider);
  }

  /**
   * Lets a caller that already holds the three use cases build the view model without providers;
   * get uses it too, keeping construction in one place.
   */
  public static RecordsViewModel newInstance(GetAllRecordsUseCase getAllRecords,
      MarkAttendedUseCase markAttended, UnmarkAttendedUseCase unmarkAttended) {
    return new RecordsViewModel(getAllRecords, markAttended, unmarkAttended);
  }
}
