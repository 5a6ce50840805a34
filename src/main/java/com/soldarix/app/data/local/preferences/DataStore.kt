package com.soldarix.app.data.local.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import java.util.concurrent.ConcurrentHashMap

private val stores = ConcurrentHashMap<String, DataStore<Preferences>>()

/**
 * The one preferences file of the app, read and written through AppPreferences. DataStore allows
 * one instance per file, so instances are kept by file: one in the app's process.
 */
val Context.dataStore: DataStore<Preferences>
    get() {
        val file = applicationContext.preferencesDataStoreFile("soldarix_prefs")
        return stores.getOrPut(file.absolutePath) { PreferenceDataStoreFactory.create { file } }
    }
