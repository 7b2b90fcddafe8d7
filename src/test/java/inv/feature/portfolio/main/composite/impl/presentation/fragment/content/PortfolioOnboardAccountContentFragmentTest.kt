package inv.feature.portfolio.main.composite.impl.presentation.fragment.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import inv.feature.portfolio.main.composite.impl.di.PortfolioMainCompositeFeatureImpl
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import portfolio.api2.PortfolioApi
import ru.melrano.investor.R
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * The onboarding page of an account with no portfolio yet, through the composite feature's scope with only
 * the HTTP api replaced: it opens, its delegates' view models coming from the portfolio feature, and shows its
 * sections, the tutorials first while no stories, banners or gifts have come.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class PortfolioOnboardAccountContentFragmentTest {

    @Test
    fun theAccountOnboardingPageOpensWithTheTutorialsHeaderFirst() {
        LauncherStartTest.startOnline()
        val scope = CommonUtils2.getOrCreateScope(GlobalContext.get(), PortfolioMainCompositeFeatureImpl).scope
        scope.declare(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PortfolioApi::class.java)) { _, method, _ ->
            error("unexpected call ${method.name}")
        } as PortfolioApi)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val activity = controller.get().apply { setTheme(R.style.AppTheme_Light) }
        controller.start().resume().visible()
        // The page stands in the portfolio pager's fragment, whose view models its stories share.
        val pager = PagerHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, pager).commitNow()
        val fragment = PortfolioOnboardContentFragment.create(0, true)
        pager.childFragmentManager.beginTransaction().add(7, fragment).commitNow()
        val recycler = fragment.requireView().requireViewById<RecyclerView>(R.id.secondary_recycler)
        ShadowLooper.idleMainLooper()
        // The page's first view is the tutorials section's header, then its card.
        val first = recycler.getChildAt(0)
        assertEquals(listOf(activity.getString(R.string.tutorials)), allTexts(first).filter { it.isNotBlank() })
    }

    class PagerHost : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) = FrameLayout(inflater.context).apply { id = 7 }
    }

    private fun allTexts(v: android.view.View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { allTexts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
