package com.soldarix.app.data.local.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The one preferences file of the app, read and written through AppPreferences. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "soldarix_prefs")
