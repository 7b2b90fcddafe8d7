package inv.feature.promotions

import android.graphics.drawable.BitmapDrawable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import inv.feature.auth.main.presentation.viewmodel.PinBackend
import inv.feature.auth.main.presentation.viewmodel.click
import inv.feature.auth.main.presentation.viewmodel.logInWithPin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melrano.investor.R
import ru.melrano.sberinvestor.BackendLoginTest
import ru.melrano.sberinvestor.LauncherStartTest
import ru.melrano.sberinvestor.NavHostActivity

/**
 * Joining a promotion for gift shares (job Q1) from the start on a saved session logged in with the
 * PIN: the profile's gifts row opens the promotion's terms from the server, the join button's
 * consent is kept by the server, and the row then opens the promotion's progress, its conditions
 * worked out by the server from the join and the client's money.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class PromotionBackendTest {

    private val backend = PinBackend()

    @After
    fun stop() = backend.stop()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shown(activity: NavHostActivity, name: String): View? =
        fragments(activity.supportFragmentManager).lastOrNull { it.javaClass.simpleName == name && it.isResumed }?.view

    /** The rows of the screen's list, bound by the list's adapter (the list gets no height here). */
    private fun rows(activity: NavHostActivity, screen: String, listId: Int): List<View> {
        val list = shown(activity, screen)?.findViewById<RecyclerView>(listId) ?: return emptyList()
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return emptyList()
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        }
    }

    private fun profileRow(activity: NavHostActivity, text: String): View? =
        rows(activity, "ProfileFragment", R.id.recycler).firstOrNull { text in texts(it) }

    @Test
    fun thePromotionsTermsShowAndJoiningItIsKept() {
        val activity = backend.logInWithPin() as NavHostActivity
        backend.click(activity, R.id.only_pin_button)
        assertTrue(BackendLoginTest.waitFor(activity, { it.contains("PortfolioFragment") }, 10_000))

        activity.binding.bottomNavigation.selectedItemId = R.id.profileGraph
        val row = backend.waitFor { profileRow(activity, "Акции Сбера в подарок") }
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.badge)!!.visibility)
        row.performClick()

        val terms = backend.waitFor { shown(activity, "PromotionFragment")?.takeIf { it.findViewById<View>(R.id.content_group)!!.isShown } }
        println("Promotion's terms: " + texts(terms))
        assertEquals("Получите акцию Сбера в подарок", terms.findViewById<TextView>(R.id.promotion_title)!!.text.toString())
        assertEquals("Участвовать", terms.findViewById<TextView>(R.id.accept_button)!!.text.toString())
        // the promotion's picture from the server takes the place of the placeholder
        backend.waitFor { terms.findViewById<ImageView>(R.id.picture)!!.drawable as? BitmapDrawable }

        // the disclaimer's link opens the promotion disclaimer of the server's content config
        val disclaimer = terms.findViewById<TextView>(R.id.disclaimer)!!
        assertEquals("Подарок зачисляется в течение 10 рабочих дней Условия акции", disclaimer.text.toString())
        (disclaimer.text as Spanned).getSpans(0, disclaimer.text.length, ClickableSpan::class.java).single().onClick(disclaimer)
        val text = backend.waitFor { shown(activity, "PromotionDisclaimerFragment")?.findViewById<TextView>(R.id.description)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertTrue(text, text.startsWith("Акции в подарок получают клиенты"))
        activity.onBackPressedDispatcher.onBackPressed()
        backend.waitFor { shown(activity, "PromotionFragment")?.takeIf { it.findViewById<View>(R.id.content_group)!!.isShown } }
            .findViewById<View>(R.id.accept_button)!!.performClick()

        // the server keeps the join and the app returns to the portfolio; on the profile the row now opens the promotion's progress
        backend.waitUntil { backend.server.state.data().optJSONObject("promotionsClient")?.getJSONObject("joined")?.has("GIFT_SBER") == true }
        backend.waitUntil { shown(activity, "PortfolioFragment") != null }
        activity.binding.bottomNavigation.selectedItemId = R.id.profileGraph
        backend.waitFor { profileRow(activity, "Акции Сбера в подарок")?.takeIf { it.findViewById<View>(R.id.badge)!!.visibility == View.GONE } }
            .performClick()
        val conditions = backend.waitFor {
            rows(activity, "SaleConditionsFragment", R.id.content_list).filter { it.findViewById<View>(R.id.checkmarkView) != null }.takeIf { it.isNotEmpty() }
        }
        println("Promotion's progress: " + conditions.map(::texts))
        // joined, but only 17 500.50 of the 20 000 roubles asked on the client's accounts: the first step is ticked, the second shows its number
        assertEquals(listOf("Примите участие в акции", "Пополните счёт на 20 000 ₽"), conditions.map { it.findViewById<TextView>(R.id.title)!!.text.toString() })
        assertEquals(listOf(true, false), conditions.map { it.findViewById<View>(R.id.checkmarkView)!!.visibility == View.VISIBLE })
    }
}
