package com.soldarix.app.presentation.screen.pets;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Names PetsViewModel, the @LazyClassKey of PetsViewModel_HiltModules.BindsModule, so the map can be
 * looked up by class name without loading the class.
 */
@IdentifierNameString
public final class PetsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  PetsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.soldarix.app.presentation.screen.pets.PetsViewModel";
}
