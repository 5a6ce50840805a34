// Stand-in for Firebase Remote Config, which no registry here serves: the members SoldaRix calls.
// fetchAndActivate reads the values as a JSON object of strings from the stand-in server of
// stubs/ (GET <server>/remote-config); the server's address is the app's supabase_url setting,
// handed in by NetworkModule through serverUrl.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class FirebaseRemoteConfig private constructor() {
    @Volatile var serverUrl: String = ""
    @Volatile private var values: Map<String, String> = emptyMap()

    fun fetchAndActivate(): Task<Boolean> = Task {
        val body = URL("$serverUrl/remote-config").readText()
        values = Json.parseToJsonElement(body).jsonObject
            .mapValues { it.value.jsonPrimitive.content }
        true
    }

    fun getString(key: String): String = values[key] ?: ""

    fun getBoolean(key: String): Boolean = values[key].toBoolean()

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
