/*
 * Removes the given observer from the owner's lifecycle when the Compose effect holding it is
 * disposed.
 */
package com.soldarix.app.presentation.screen.dashboard

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class DashboardObserverDisposable(
    val lifecycleOwner: LifecycleOwner,
    val observer: LifecycleEventObserver
) : DisposableEffectResult {
    /**
     * It detaches only this one observer.
     */
    override fun dispose() = lifecycleOwner.lifecycle.removeObserver(observer)
}
