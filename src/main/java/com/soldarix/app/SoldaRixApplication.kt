package com.soldarix.app

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.soldarix.app.notification.createChannels
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class SoldaRixApplication : Hilt_SoldaRixApplication(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        super.onCreate()
        createChannels(this)
    }
}
