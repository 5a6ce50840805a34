package com.soldarix.app.presentation.screen.patientdetail;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Names PatientDetailViewModel, the @LazyClassKey of PatientDetailViewModel_HiltModules.BindsModule, so the map can be
 * looked up by class name without loading the class.
 */
@IdentifierNameString
public final class PatientDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  PatientDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.soldarix.app.presentation.screen.patientdetail.PatientDetailViewModel";
}
