/*
 * Registers PatientDetailViewModel with Hilt through two Dagger modules: BindsModule maps its
 * class key to the ViewModel binding, and KeyModule adds the same class key to a key set.
 */
package com.soldarix.app.presentation.screen.patientdetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PatientDetailViewModel_HiltModules {
  private PatientDetailViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(PatientDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PatientDetailViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(PatientDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
