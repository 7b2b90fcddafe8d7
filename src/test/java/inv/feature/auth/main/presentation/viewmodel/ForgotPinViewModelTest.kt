package inv.feature.auth.main.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import inv.feature.auth.main.di.AuthMainFeatureModule
import inv.feature.auth.main.presentation.navigation.AuthNavigationEvent
import inv.feature.auth.main.presentation.navigation.LoginNavigator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * Resetting a forgotten PIN (job B6), through the login feature's scope: logging out wipes the
 * user's stored preferences but keeps the device's own, then the login flow is told to show its
 * message and start again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class ForgotPinViewModelTest {

    @Test
    fun logoutWipesTheUserDataAndReturnsToLogin() {
        LauncherStartTest.startOnline()
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("user_watchlist", Context.MODE_PRIVATE).edit().putString("list", "SBER").commit()
        app.getSharedPreferences("device", Context.MODE_PRIVATE).edit().putString("id", "D-1").commit()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), AuthMainFeatureModule).scope
        val viewModel = scope.get<ForgotPinViewModel>()
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        val events = scope.get<LoginNavigator>().observeEvents(owner.lifecycle)

        viewModel.logout()
        val event = runBlocking {
            withTimeout(5000) {
                var shown: AuthNavigationEvent? = null
                while (shown == null) {
                    ShadowLooper.idleMainLooper()
                    val latest = events.first()
                    if (latest is AuthNavigationEvent.ShowMessage) shown = latest else Thread.sleep(20)
                }
                shown
            }
        }

        assertEquals(AuthNavigationEvent.ShowMessage::class.java, event.javaClass)
        assertEquals(null, app.getSharedPreferences("user_watchlist", Context.MODE_PRIVATE).getString("list", null))
        assertEquals("D-1", app.getSharedPreferences("device", Context.MODE_PRIVATE).getString("id", null))
    }
}
