package com.soldarix.app.presentation.screen.patientlist;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Names PatientListViewModel, the @LazyClassKey of PatientListViewModel_HiltModules.KeyModule, so the map can be
 * looked up by class name without loading the class.
 */
@IdentifierNameString
public final class PatientListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  PatientListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.soldarix.app.presentation.screen.patientlist.PatientListViewModel";
}
