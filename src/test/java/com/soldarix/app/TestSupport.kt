package com.soldarix.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.test.core.app.ActivityScenario
import androidx.work.impl.WorkManagerImpl
import com.soldarix.app.presentation.screen.auth.LoginUiState
import com.soldarix.app.presentation.screen.auth.LoginViewModel
import com.soldarix.stub.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.soldarix.app.data.local.preferences.AppPreferences
import com.soldarix.app.domain.model.ServiceType
import com.soldarix.app.presentation.screen.addedit.AddEditUiState
import com.soldarix.app.presentation.screen.addedit.AddEditViewModel
import com.soldarix.app.presentation.screen.dashboard.DashboardViewModel
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Waits until condition holds, running the main looper's queued work (view model coroutines, Room
 * callbacks, debounce delays on the looper's clock) between checks, which waitUntil alone does not.
 */
fun ComposeTestRule.waitFor(condition: () -> Boolean) =
    waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }

/**
 * Does what a device does when the app's process starts: androidx.startup's provider runs the
 * libraries' initializers (Robolectric starts no providers, and AppInitializer would keep the
 * last test's context), the process lifecycle starts with no activity started, so Supabase
 * Auth loads its session when the first activity starts, and WorkManager is set up anew. With onboarded, onboarding is already
 * done, so the app opens on the dashboard.
 */
class DeviceStart(private val onboarded: Boolean = true) : ExternalResource() {
    override fun before() {
        val process = ProcessLifecycleOwner.get()
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true).forEach { (name, value) ->
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(process, value)
        }
        (process.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
        // WorkManager too starts anew with this process's application and configuration.
        forgetWorkManager()
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.soldarix.app.androidx-startup")
        if (onboarded) runBlocking { AppPreferences(ApplicationProvider.getApplicationContext()).markOnboardingComplete() }
    }
}

/** Drops WorkManager's instance, so that the next use or WorkManager.initialize sets it up anew. */
fun forgetWorkManager() = listOf("sDelegatedInstance", "sDefaultInstance").forEach {
    WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
}

/**
 * Saves a patient with one record per given service, each last done on the given date, through
 * the app's own add/edit view model; returns once the form has saved.
 */
fun ComposeTestRule.addPatient(
    activity: ComponentActivity,
    dogName: String,
    phone: String,
    services: Map<ServiceType, LocalDate>,
) {
    val form = ViewModelProvider(activity)
        .get(dogName, AddEditViewModel::class.java)
    waitFor { form.uiState.value is AddEditUiState.Form }
    form.onOwnerNameChange("Owner of $dogName")
    form.onPhoneChange(phone)
    form.onDogNameChange(dogName)
    services.forEach { (type, lastDate) ->
        form.onServiceToggle(type, true)
        form.onServiceLastDateChange(type, lastDate.toString())
    }
    form.onSave()
    waitFor { form.uiState.value is AddEditUiState.Saved }
}

/** The dashboard's view model, from the app's own graph. */
fun dashboardOf(activity: ComponentActivity): DashboardViewModel =
    ViewModelProvider(activity)[DashboardViewModel::class.java]

/** The stand-in Supabase server, on the port of the app's supabase_url setting. */
class StandIn : ExternalResource() {
    lateinit var server: StandInServer

    override fun before() {
        val url = ApplicationProvider.getApplicationContext<Context>().getString(R.string.supabase_url)
        server = StandInServer(URL(url).port).start()
    }

    override fun after() = server.stop()
}

/** A view model of the activity's graph whose SavedStateHandle holds args, as a route gives them. */
fun <T : ViewModel> ComponentActivity.viewModelWith(args: Bundle, type: Class<T>): T {
    val extras = MutableCreationExtras(defaultViewModelCreationExtras).apply { set(DEFAULT_ARGS_KEY, args) }
    return ViewModelProvider.create(viewModelStore, defaultViewModelProviderFactory, extras)[args.toString(), type]
}

/** Signs in as a new user would: asks for a magic link and opens it. */
fun ComposeTestRule.signIn(activity: ComponentActivity, server: StandInServer, email: String): LoginViewModel {
    val login = ViewModelProvider(activity)[email, LoginViewModel::class.java]
    login.onEmailChange(email)
    login.onSendMagicLink()
    waitFor { login.uiState.value == LoginUiState.MagicLinkSent }
    openMagicLink(activity, server, email)
    waitFor { login.uiState.value == LoginUiState.Authenticated }
    return login
}

/** Opens the link the stand-in "sent", and lets the app open from the soldarix:// address it redirects to. */
fun openMagicLink(activity: ComponentActivity, server: StandInServer, email: String) {
    val link = URL(server.lastLink(email)).openConnection() as HttpURLConnection
    link.instanceFollowRedirects = false
    val appLink = link.getHeaderField("Location")
    ActivityScenario.launch<MainActivity>(Intent(Intent.ACTION_VIEW, Uri.parse(appLink)).setPackage(activity.packageName))
}
