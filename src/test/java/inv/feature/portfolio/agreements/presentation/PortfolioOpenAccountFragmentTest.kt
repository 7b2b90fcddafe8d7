package inv.feature.portfolio.agreements.presentation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest

/**
 * Opening an account (job C5), through the open-account sheet as the all-accounts screen shows it:
 * the brokerage account field dials the bank, where the account is opened.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class PortfolioOpenAccountFragmentTest {

    @Test
    fun theBrokerageAccountFieldDialsTheBank() {
        LauncherStartTest.startOnline()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme_Light)
        val activity = controller.setup().get()
        val sheet = PortfolioOpenAccountFragment()
        sheet.show(activity.supportFragmentManager, null)
        ShadowLooper.idleMainLooper()

        sheet.binding.brokerAccountField.performClick()

        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + activity.getString(R.string.phone_sber), dial.data.toString())
    }
}
