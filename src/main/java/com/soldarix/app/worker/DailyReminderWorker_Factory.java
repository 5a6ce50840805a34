/*
 * Builds DailyReminderWorker from the per-job context and WorkerParameters plus the injected
 * service record repository. The single provider is fixed at construction and queried on each
 * get(), which passes everything through newInstance to the worker constructor.
 */
package com.soldarix.app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.soldarix.app.domain.repository.ServiceRecordRepository;

import javax.inject.Provider;

/**
 * Not a Dagger Factory, since creating a worker needs runtime arguments; it is reached through the
 * assisted factory.
 */
public final class DailyReminderWorker_Factory {
  private final Provider<ServiceRecordRepository> serviceRecordRepositoryProvider;

  public DailyReminderWorker_Factory(
      Provider<ServiceRecordRepository> serviceRecordRepositoryProvider) {
    this.serviceRecordRepositoryProvider = serviceRecordRepositoryProvider;
  }

  public DailyReminderWorker get(Context appContext, WorkerParameters workerParams) {
    // A new worker is returned per call, with the repository read fresh from its provider each
    // time.
    return newInstance(appContext, workerParams, serviceRecordRepositoryProvider.get());
  }

  public static DailyReminderWorker_Factory create(
      Provider<ServiceRecordRepository> serviceRecordRepositoryProvider) {
    return new DailyReminderWorker_Factory(serviceRecordRepositoryProvider);
  }

  /**
   * Keeps the DailyReminderWorker constructor order: context, then parameters, then repository.
   */
  public static DailyReminderWorker newInstance(Context appContext, WorkerParameters workerParams,
      ServiceRecordRepository serviceRecordRepository) {
    return new DailyReminderWorker(appContext, workerParams, serviceRecordRepository);
  }
}
