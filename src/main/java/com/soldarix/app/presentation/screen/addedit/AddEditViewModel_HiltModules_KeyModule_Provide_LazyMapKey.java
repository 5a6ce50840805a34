package com.soldarix.app.presentation.screen.addedit;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Names AddEditViewModel, the @LazyClassKey of AddEditViewModel_HiltModules.KeyModule, so the map can be
 * looked up by class name without loading the class.
 */
@IdentifierNameString
public final class AddEditViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  AddEditViewModel keepFieldType;

  public static String lazyClassKeyName = "com.soldarix.app.presentation.screen.addedit.AddEditViewModel";
}
