/*
 * Maps each domain repository interface to its data-layer class with @Binds, so any class that
 * injects ReferralRepository receives a ReferralRepositoryImpl. The module is abstract because
 * @Binds methods have no body and are never called; they only declare which class answers for
 * which interface.
 */
package com.soldarix.app.di;

import com.soldarix.app.data.repository.AuthRepositoryImpl;
import com.soldarix.app.data.repository.BackupRepositoryImpl;
import com.soldarix.app.data.repository.InviteRepositoryImpl;
import com.soldarix.app.data.repository.LicenseRepositoryImpl;
import com.soldarix.app.data.repository.PatientRepositoryImpl;
import com.soldarix.app.data.repository.ReferralRepositoryImpl;
import com.soldarix.app.data.repository.ServiceRecordRepositoryImpl;
import com.soldarix.app.domain.repository.AuthRepository;
import com.soldarix.app.domain.repository.BackupRepository;
import com.soldarix.app.domain.repository.InviteRepository;
import com.soldarix.app.domain.repository.LicenseRepository;
import com.soldarix.app.domain.repository.PatientRepository;
import com.soldarix.app.domain.repository.ReferralRepository;
import com.soldarix.app.domain.repository.ServiceRecordRepository;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Each domain repository bound to its implementation in the data layer.
 */
@Module
@InstallIn(SingletonComponent.class)
public abstract class RepositoryModule {
  /**
   * A binding adds no scope of its own: an interface is shared only when its implementation class
   * is scoped.
   */
  @Binds
  abstract AuthRepository bindAuthRepository(AuthRepositoryImpl impl);

  @Binds
  abstract BackupRepository bindBackupRepository(BackupRepositoryImpl impl);

  @Binds
  abstract InviteRepository bindInviteRepository(InviteRepositoryImpl impl);

  @Binds
  abstract LicenseRepository bindLicenseRepository(LicenseRepositoryImpl impl);

  @Binds
  abstract PatientRepository bindPatientRepository(PatientRepositoryImpl impl);

  @Binds
  abstract ReferralRepository bindReferralRepository(ReferralRepositoryImpl impl);

  @Binds
  abstract ServiceRecordRepository bindServiceRecordRepository(ServiceRecordRepositoryImpl impl);
}
