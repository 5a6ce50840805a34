/*
 * Hilt installs this in the activity component, so Hilt_MainActivity can cast that component to it
 * and call injectMainActivity to fill MainActivity's @Inject fields.
 */
package com.soldarix.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_MainActivity injects the activity.
 */
@OriginatingElement(
    topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
