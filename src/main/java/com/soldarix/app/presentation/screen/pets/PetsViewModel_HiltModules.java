/*
 * Registers PetsViewModel with Hilt: BindsModule maps its class key to the ViewModel binding, and
 * KeyModule puts the same class key into the key set.
 */
package com.soldarix.app.presentation.screen.pets;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PetsViewModel_HiltModules {
  private PetsViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(PetsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PetsViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(PetsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
