package profile.theme

import androidx.appcompat.app.AppCompatDelegate
import androidx.startup.InitializationProvider
import inv.feature.profile.impl.presentation.model.ThemeState
import java.security.Security
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import portfolio.di.PortfolioKoinModule
import ru.melrano.sberinvestor.FakeAndroidKeyStore
import unnamed.CommonUtils2

/**
 * Choosing the app's theme in the profile (job O4): a fresh install follows the system; the chosen
 * theme switches night mode at once and is kept, so the next theme screen shows it again.
 */
@RunWith(RobolectricTestRunner::class)
class ThemeViewModelTest {

    @Test
    fun theChosenThemeSwitchesNightModeAndIsKept() {
        Security.addProvider(FakeAndroidKeyStore())
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), PortfolioKoinModule).scope
        val themeScreen = scope.get<ThemeViewModel>()
        assertEquals(ThemeState.SYSTEM, themeScreen.theme.value)

        themeScreen.setTheme(ThemeState.ALWAYS_DARK)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(ThemeState.ALWAYS_DARK, scope.get<ThemeViewModel>().theme.value)

        themeScreen.setTheme(ThemeState.ALWAYS_LIGHT)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals(ThemeState.ALWAYS_LIGHT, scope.get<ThemeViewModel>().theme.value)
    }
}
