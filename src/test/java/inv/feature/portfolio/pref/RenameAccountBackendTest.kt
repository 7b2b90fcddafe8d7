package inv.feature.portfolio.pref

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import inv.feature.portfolio.main.presentation.cell.SettingsCell
import inv.feature.portfolio.pref.impl.presentation.RenameDialogFragment
import inv.feature.portfolio.pref.impl.presentation.cell.AccountCell
import inv.feature.portfolio.pref.impl.presentation.SettingsFragment
import inv.requkler.RequklerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.NavHostActivity
import ru.pellalor.nova.components.editable.DesignTextInputField
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField

/**
 * Renaming a brokerage account (job C3) from the start on a saved session logged in with the PIN:
 * the portfolio's settings cell opens the portfolio settings, the brokerage card's rename button
 * the rename dialog; an emptied name shows the dialog's warning and can't be saved, a new one is
 * kept by the server (portfolio/agreement/update) and shown by the settings' card and the portfolio,
 * whose page lists the dollars under the name of the server's currency dictionary (assetStaticData);
 * a section's header folds its rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class RenameAccountBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Scrolls the list to the first item that fits and hands back its shown view. */
    private fun shown(list: RecyclerView, fits: (Any?) -> Boolean): View = backend.waitFor {
        val adapter = list.adapter as RequklerAdapter
        val position = (0 until adapter.itemCount).firstOrNull { fits(adapter.getItemAt(it)) } ?: return@waitFor null
        list.scrollToPosition(position)
        list.findViewHolderForAdapterPosition(position)?.itemView
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun brokerageCard(carousel: RecyclerView): View = shown(carousel) { (it as? AccountCell)?.agreementInfo?.number == "4100001" }

    @Test
    fun theNewNameIsKeptByTheServerAndShown() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        val portfolio = backend.waitFor { fragments(activity.supportFragmentManager).firstOrNull { it.javaClass.simpleName == "PortfolioFragment" }?.view }
        shown(portfolio.findViewById<RecyclerView>(R.id.recycler)!!) { it is SettingsCell }.performClick()
        val settings = backend.waitFor { fragments(activity.supportFragmentManager).filterIsInstance<SettingsFragment>().firstOrNull()?.view }
        val carousel = settings.findViewById<RecyclerView>(R.id.recycler_carousel)!!
        val rename = brokerageCard(carousel).findViewById<android.widget.ImageButton>(R.id.image_rename_account)!!
        assertNotNull(rename.drawable)
        rename.performClick()

        val dialog = backend.waitFor { fragments(activity.supportFragmentManager).filterIsInstance<RenameDialogFragment>().firstOrNull()?.view }
        val field = dialog.findViewById<DesignTextInputField>(R.id.rename_edit_field)!!
        val save = dialog.findViewById<inv.design.view.button.DesignLoadingButton>(R.id.rename_save_button)!!
        assertEquals("Брокерский счёт", field.getValueText().toString())
        field.valueView.setText("")
        assertEquals(activity.getString(R.string.rename_dialog_warning), field.getSubtitleText().toString())
        assertFalse(save.button.isEnabled)

        field.valueView.setText("Копилка ")
        assertTrue(save.button.isEnabled)
        save.button.performClick()
        val agreement = backend.server.state.list("agreements").getJSONObject(0)
        backend.waitUntil { agreement.getString("name") == "Копилка" }
        backend.waitUntil { fragments(activity.supportFragmentManager).none { it is RenameDialogFragment } }
        println("server log: " + backend.server.log().filter { "agreement" in it })

        // the settings screen tells of it, its card of the account and then the portfolio's show the name the server keeps
        assertTrue(BackendLoginTest.waitFor(activity, { activity.getString(R.string.rename_snackbar_ok, "4100001") in BackendLoginTest.texts(activity) }, 5_000))
        backend.waitFor { brokerageCard(carousel).findViewById<TextView>(R.id.text_account_name)!!.text.toString().takeIf { it == "Копилка" } }
        activity.onBackPressedDispatcher.onBackPressed()
        val page = backend.waitFor { fragments(activity.supportFragmentManager).firstOrNull { it.javaClass.simpleName == "PortfolioFragment" && it.isResumed }?.view }
        page.findViewById<RecyclerView>(R.id.recycler_carousel)!!.smoothScrollToPosition(1)
        assertTrue(BackendLoginTest.waitFor(activity, { "Копилка 4100001" in BackendLoginTest.texts(activity) }, 10_000))

        // its page's rows (the list laid out tall enough for all): the dollars under the server's currency name; the shares' header folds its rows
        val list = page.findViewById<RecyclerView>(R.id.recycler)!!
        val rows = {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 4000)
            views(list).filterIsInstance<TextView>().map { it.text.toString() }
        }
        backend.waitUntil { rows().containsAll(listOf("Доллар США", "Сбербанк")) }
        views(list).filterIsInstance<DesignHeaderBasicField>().single { header -> views(header).any { (it as? TextView)?.text?.toString() == "Акции" } }.performClick()
        backend.waitUntil { "Сбербанк" !in rows() && "Доллар США" in rows() }
    }
}
