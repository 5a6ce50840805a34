package com.soldarix.app.presentation.screen.onboarding;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Names OnboardingViewModel, the @LazyClassKey of OnboardingViewModel_HiltModules.BindsModule, so the map can be
 * looked up by class name without loading the class.
 */
@IdentifierNameString
public final class OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  OnboardingViewModel keepFieldType;

  public static String lazyClassKeyName = "com.soldarix.app.presentation.screen.onboarding.OnboardingViewModel";
}
