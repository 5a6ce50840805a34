/*
 * Registers PatientListViewModel with Hilt: BindsModule places it in the class-keyed map of
 * ViewModel bindings, and KeyModule adds the same class key to the key set.
 */
package com.soldarix.app.presentation.screen.patientlist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PatientListViewModel_HiltModules {
  private PatientListViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(PatientListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PatientListViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(PatientListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
