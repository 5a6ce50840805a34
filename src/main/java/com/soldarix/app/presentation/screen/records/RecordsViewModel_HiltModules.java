/*
 * Registers RecordsViewModel with Hilt: BindsModule adds it to the class-keyed map of ViewModel
 * bindings, and KeyModule adds the same class key to the key set.
 */
package com.soldarix.app.presentation.screen.records;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RecordsViewModel_HiltModules {
  private RecordsViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(RecordsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RecordsViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(RecordsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
