package inv.feature.auth.main.presentation.viewmodel

import inv.convey.action.ReplaceRoot
import inv.feature.auth.main.di.AuthMainFeatureModule
import inv.feature.auth.main.presentation.navigation.LoginScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * Logging in through the bank (job B1) starts at the proxy login screen, through the login
 * feature's scope: on a device that is not rooted and has no session yet, it opens the login
 * screen that sends the user to the bank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class ProxyLoginViewModelTest {

    @Test
    fun withoutASessionTheLoginScreenOpens() {
        ShadowBuild.setTags("release-keys")
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), AuthMainFeatureModule).scope
        val viewModel = scope.get<ProxyLoginViewModel>()

        val action = runBlocking { withTimeout(30000) { viewModel.action.first() } }

        assertEquals(listOf(LoginScreen::class.java), (action as ReplaceRoot).screens.map { it.javaClass })
    }
}
