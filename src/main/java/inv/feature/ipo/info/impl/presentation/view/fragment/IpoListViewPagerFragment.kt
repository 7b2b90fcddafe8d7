/*
 * Hosts a three-tab pager, with tab titles taken from string resources, inside a collapsing app
 * bar, and picks a promo or a standard layout from a feature toggle resolved from the fragment's
 * scope. The toggle is read again in onCreateView, onViewCreated and onDestroyView, so all three
 * must see the same value for the matching binding field to be non-null. onViewCreated binds the
 * views by hand, attaches an app bar delegate, sets the title and back navigation, installs the
 * tab adapter, and picks the start tab from the screen type passed in the arguments. onDestroyView
 * detaches the adapter and drops both bindings.
 */
package inv.feature.ipo.info.impl.presentation.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2

import app.bundle.BundleCompat

import com.google.android.material.tabs.TabLayout

import androidx.core.content.ContextCompat as ContextDrawables

import contract.DependencyProvider
import app.feature.FormatSettings

import dependency.Dependency

import inv.coreui.extensions.attachDelegates
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.appbar.DesignCollapsingNavBarLayout
import inv.design.components.appbar.DesignPromoCollapsingAppBarLayout
import inv.feature.ipo.info.impl.databinding.IpoListViewPagerBinding
import inv.feature.ipo.info.impl.presentation.navigation.IpoListViewPagerScreen
import inv.feature.ipo.info.impl.presentation.view.IpoListNestedScrollableHost
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoAppBarFragmentDelegate
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoPromoAppBarFragmentDelegate

import app.ui.binding3.ContainerBinding

import pager.FragmentTabsAdapter

import pagerbinding.IpoListViewPagerNewBinding

import panelbinding.AudioPanelBinding

import ru.melrano.investor.R

import app.tabs.TabLayoutBinder

import ipoconfig.IpoFeatureToggles as FeatureToggles

import unnamed.CommonUtils2

import androidx.viewbinding.ViewBindings
import views.ViewFinder

/**
 * The layout is inflated in onCreateView below rather than through the base constructor argument.
 */
class IpoListViewPagerFragment : BaseScopeFragment(0), FormatSettings, DependencyProvider {
    override val dependencies = listOf(Dependency)

    /**
     * Fixed number formatting: no currency, grouping on, and null for the digit and trim options.
     */
    override fun getShowCurrency(): Boolean? = false
    override fun getDecimalDigits(): Int? = null
    override fun isGroupingUsed(): Boolean = true
    override fun getMaxDigits(): Int? = null
    override fun getTrimZeros(): Boolean? = null

    /**
     * Resolved on first access with no synchronization, so it must be read only from the main
     * thread, where all the lifecycle callbacks here run.
     */
    val component by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(FeatureToggles::class, null, null) as FeatureToggles
    }

    /**
     * Parsed from the "convey_screen" parcelable on first access; requireArguments throws if the
     * fragment has no arguments, and requireNotNull throws IllegalArgumentException if that entry
     * is absent.
     */
    private val screenData by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", IpoListViewPagerScreen::class.java),
        )
    }
    /**
     * At most one of the two bindings is non-null between onViewCreated and onDestroyView, chosen
     * by the toggle.
     */
    private var standardBinding: IpoListViewPagerBinding? = null
    private var promoBinding: IpoListViewPagerNewBinding? = null
    /**
     * Kept on the fragment rather than the view, so when the view is created again the start tab
     * is not forced a second time.
     */
    private var initialPageSelected: Boolean = false

    /**
     * The same toggle later decides which binder runs, so the inflated layout and the binder
     * always match; attachToRoot is false because the fragment manager adds the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(if (component.isNewIpoListEnabled()) R.layout.ipo_list_view_pager_new else R.layout.ipo_list_view_pager, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter drops the pager's reference to it, so the adapter does not outlive
        // the view; the !! relies on the toggle being unchanged since onViewCreated.
        if (component.isNewIpoListEnabled()) promoBinding!!.viewPager2.adapter = null
        else standardBinding!!.viewPager2.adapter = null
        promoBinding = null
        standardBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is assigned inside the argument expression, so it exists before the delegate
        // is created and attached.
        attachDelegates(
            if (component.isNewIpoListEnabled()) {
                promoBinding = bindPromoLayout(view)
                IpoPromoAppBarFragmentDelegate(this, promoBinding!!.navBarLayout.navBar as DesignPromoCollapsingAppBarLayout)
            } else {
                standardBinding = bindStandardLayout(view)
                IpoAppBarFragmentDelegate(this, standardBinding!!.navBarLayout.extra as DesignCollapsingNavBarLayout)
            },
        )
        if (component.isNewIpoListEnabled()) {
            val navBar = promoBinding!!.navBarLayout.navBar as DesignPromoCollapsingAppBarLayout
            with(navBar) {
                toolbarTitleText = getString(R.string.ipo_list_title)
                // Inside with(navBar), this is the nav bar view, so the router is looked up from
                // the view; the standard branch passes the fragment and searches its parents
                // instead.
                setNavigationClickListener { CommonUtils2.goBack(CommonUtils2.findConveyRouter(this)) }
                navigationContentDescription = getString(R.string.ds_back)

                collapsingTitleText = getString(R.string.ipo_list_title)
                // The gradient drawable is required; !! throws if it cannot be loaded.
                setBackgroundImage(
                    ContextDrawables.getDrawable(
                        context,
                        R.drawable.ipo_bg_gradient_promo_nav_bar_background,
                    )!!,
                    false,
                )
                setExpandableVisible(false)
            }
        } else {
            (standardBinding!!.navBarLayout.extra as DesignCollapsingNavBarLayout).run {
                toolbar.title = getString(R.string.ipo_list_title)
                setNavigationOnClickListener {
                    CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(this@IpoListViewPagerFragment))
                }
                setNavigationContentDescription(getString(R.string.ds_back))
            }
        }
        // A new adapter is built on each view creation with the child fragment manager and the
        // view lifecycle, so its pages follow the view's lifetime; the screen type is also handed
        // to it.
        val pagerAdapter = FragmentTabsAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            listOf(
                resources.getString(R.string.ipo_list_ipo),
                resources.getString(R.string.ipo_list_spo),
                resources.getString(R.string.ipo_list_order),
            ),
            screenData.type,
        )
        if (component.isNewIpoListEnabled()) {
            promoBinding!!.viewPager2.setDetachableAdapter(pagerAdapter)
            TabLayoutBinder.attachTabs(promoBinding!!.tabs, promoBinding!!.viewPager2, pagerAdapter)
        } else {
            standardBinding!!.viewPager2.setDetachableAdapter(pagerAdapter)
            TabLayoutBinder.attachTabs(standardBinding!!.tabs, standardBinding!!.viewPager2, pagerAdapter)
        }

        if (!initialPageSelected) {
            // Screen types 2 and 6 open the second tab, 4 the third, any other the first.
            if (component.isNewIpoListEnabled()) {
                // Passing false jumps without a smooth scroll, so the screen opens directly on the
                // chosen tab; for example, type 6 lands on index 1, the SPO tab in title order.
                promoBinding!!.viewPager2.setCurrentItem(
                    when (screenData.type) {
                        2, 6 -> 1
                        4 -> 2
                        else -> 0
                    },
                    false,
                )
            } else {
                standardBinding!!.viewPager2.setCurrentItem(
                    when (screenData.type) {
                        2, 6 -> 1
                        4 -> 2
                        else -> 0
                    },
                    false,
                )
            }
            initialPageSelected = true
        }
    }

    // Binds the promo layout; fails with the id of the first missing view.
    private fun bindPromoLayout(view: View): IpoListViewPagerNewBinding {
        // Starts as the pager id, which is reported only when the nav bar, scroll host and tabs
        // are all found and the pager alone is missing.
        var missingId = R.id.viewPager2
        // A root that is not a CoordinatorLayout fails here with ClassCastException, not with the
        // NullPointerException below.
        val root = view as CoordinatorLayout
        val navBarView = ViewBindings.findChildViewById<View>(view, R.id.nav_bar_layout)
        if (navBarView != null) {
            val navBar = navBarView as DesignPromoCollapsingAppBarLayout
            val navBarBinding = AudioPanelBinding(navBar, navBar, 2)
            val host = ViewBindings.findChildViewById(view, R.id.nested_scrollview) as IpoListNestedScrollableHost?
            if (host != null) {
                val tabs = ViewBindings.findChildViewById(view, R.id.tabs) as TabLayout?
                if (tabs != null) {
                    val pager = ViewBindings.findChildViewById(view, R.id.viewPager2) as ViewPager2?
                    if (pager != null) {
                        return IpoListViewPagerNewBinding(root, root, navBarBinding, host, tabs, pager, 3)
                    }
                } else {
                    missingId = R.id.tabs
                }
            } else {
                missingId = R.id.nested_scrollview
            }
        } else {
            missingId = R.id.nav_bar_layout
        }
        // The message names the first missing view in lookup order: nav bar, scroll host, tabs,
        // then pager.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    // Binds the standard layout; fails with the id of the first missing view.
    private fun bindStandardLayout(view: View): IpoListViewPagerBinding {
        var missingId = R.id.viewPager2
        val root = view as CoordinatorLayout
        val navBarView = ViewBindings.findChildViewById<View>(view, R.id.nav_bar_layout)
        if (navBarView != null) {
            // Unlike the promo binder, this one expects a DesignCollapsingNavBarLayout, matching
            // the cast made in onViewCreated.
            val navBar = navBarView as DesignCollapsingNavBarLayout
            val navBarBinding = ContainerBinding(3, navBar, navBar)
            val host = ViewBindings.findChildViewById(view, R.id.nested_scrollview) as IpoListNestedScrollableHost?
            if (host != null) {
                val tabs = ViewBindings.findChildViewById(view, R.id.tabs) as TabLayout?
                if (tabs != null) {
                    val pager = ViewBindings.findChildViewById(view, R.id.viewPager2) as ViewPager2?
                    if (pager != null) {
                        return IpoListViewPagerBinding(root, root, navBarBinding, host, tabs, pager, 0)
                    }
                } else {
                    missingId = R.id.tabs
                }
            } else {
                missingId = R.id.nested_scrollview
            }
        } else {
            missingId = R.id.nav_bar_layout
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
