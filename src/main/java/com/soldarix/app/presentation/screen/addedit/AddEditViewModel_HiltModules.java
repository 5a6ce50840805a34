/*
 * Registers AddEditViewModel with Hilt's view model map through two nested Dagger modules.
 * BindsModule puts the view model into a map of ViewModel bindings keyed lazily by its class.
 * KeyModule adds the same class key to the map's key set with the value true.
 */
package com.soldarix.app.presentation.screen.addedit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddEditViewModel_HiltModules {
  /**
   * Private constructor, since the outer class only groups the two modules.
   */
  private AddEditViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddEditViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AddEditViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddEditViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
