package com.soldarix.app.presentation.screen.auth;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Names LoginViewModel, the @LazyClassKey of LoginViewModel_HiltModules.BindsModule, so the map can be
 * looked up by class name without loading the class.
 */
@IdentifierNameString
public final class LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  LoginViewModel keepFieldType;

  public static String lazyClassKeyName = "com.soldarix.app.presentation.screen.auth.LoginViewModel";
}
