/*
 * Shows a list of IPOs loaded by a view model, choosing between two layouts and two app bar styles
 * by a feature toggle that is checked again at every point where views are touched. onCreate
 * starts loading, onCreateView inflates the layout the toggle picks, and onViewCreated wires the
 * app bar delegate, toolbar, recycler adapter and three LiveData observers. Items hide the error
 * view and fill the list, an ipoType from 1 to 7 replaces this screen with a pager screen, and any
 * other type or an error shows the zero-content view, whose button reopens this same screen. Each
 * branch reads only the binding made for the layout inflated in the matching branch, so the toggle
 * has to answer the same way across these calls.
 */
package inv.feature.ipo.info.impl.presentation.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import bb0.Dependency
import app.bundle.BundleCompat

import app.feature.DependencyProvider
import app.feature.FormatSettings

import app.clicks2.ViewBindingDelegate

import ib0.NavBarViewBinding
import ib0.PromoNavViewBinding

import inv.coreui.extensions.attachDelegates
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.appbar.DesignCollapsingNavBarLayout
import inv.design.components.appbar.DesignPromoCollapsingAppBarLayout
import inv.feature.ipo.info.api.presentation.navigation.IpoListNavigationScreen
import inv.feature.ipo.info.impl.presentation.navigation.IpoListViewPagerScreen
import inv.feature.ipo.info.impl.presentation.view.adapter.IpoListNavigationAdapter
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoAppBarFragmentDelegate
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoPromoAppBarFragmentDelegate
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoListNavigationViewModel

import app.ipo.state.IpoListErrorState

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.pellalor.nova.components.readonly.DesignZeroContentField
import ru.melrano.investor.R

import tb0.FeatureToggles

import unnamed.findConveyRouter
import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.replaceScreens

internal class IpoListNavigationFragment :
    BaseScopeFragment(0),
    FormatSettings,
    DependencyProvider {

    override val dependencies = listOf(Dependency)

    /**
     * Both bindings are declared over the same root view, but only the one that matches the
     * inflated layout is ever read.
     */
    private val binding by ViewBindingDelegate(NavBarViewBinding::bind)
    private val bindingNew by ViewBindingDelegate(PromoNavViewBinding::bind)
    private val viewModel by viewModel<IpoListNavigationViewModel>()
    /**
     * The adapter is created once per fragment instance, so it is kept when the view is rebuilt
     * and is simply attached again to the new recycler.
     */
    private val adapter = IpoListNavigationAdapter()

    // Screen passed in the fragment arguments by the navigator
    private val screen by lazy(LazyThreadSafetyMode.NONE) {
        // This throws if the fragment has no arguments or if nothing is stored under
        // "convey_screen".
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", IpoListNavigationScreen::class.java)
        )
    }
    /**
     * The toggles are resolved from the fragment scope on first use, which happens in
     * onCreateView.
     */
    private val featureToggles by lazy(LazyThreadSafetyMode.NONE) { scope.get<FeatureToggles>() }

    /**
     * These values keep trailing zeros and turn on digit grouping; the three null returns leave
     * currency display, decimal digits and max digits unset.
     */
    override fun getTrimZeros(): Boolean? = false

    override fun isGroupingUsed(): Boolean = true

    override fun getShowCurrency(): Boolean? = null

    override fun getDecimalDigits(): Int? = null

    override fun getMaxDigits(): Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts in onCreate rather than onViewCreated, so rebuilding only the view does
        // not trigger another load; the screen's forceReload flag is passed through unchanged.
        viewModel.loadIpos(screen.forceReload)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutToInflate = if (featureToggles.isNewIpoListEnabled()) {
            R.layout.ipo_list_navigation_new
        } else {
            R.layout.ipo_list_navigation
        }
        return inflater.inflate(layoutToInflate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The delegate is handed the same app bar view that is configured further down.
        if (featureToggles.isNewIpoListEnabled()) {
            attachDelegates(
                IpoPromoAppBarFragmentDelegate(this, bindingNew.navbarIpoList.content as DesignPromoCollapsingAppBarLayout)
            )
        } else {
            attachDelegates(IpoAppBarFragmentDelegate(this, binding.navbarIpoList.extra as DesignCollapsingNavBarLayout))
        }

        with(adapter) {
            if (featureToggles.isNewIpoListEnabled()) {
                with(bindingNew.navbarIpoList.content as DesignPromoCollapsingAppBarLayout) {
                    toolbarTitleText = getString(R.string.ipo_list_title)
                    setNavigationClickListener { findConveyRouter().goBack() }
                    navigationContentDescription = getString(R.string.ds_back)
                    collapsingTitleText = getString(R.string.ipo_list_title)
                    setBackgroundImage(
                        androidx.core.content.ContextCompat.getDrawable(this.context,
                            R.drawable.ipo_bg_gradient_promo_nav_bar_background)!!,
                        false,
                    )
                    // The expandable part of the promo app bar is shown here at setup; showError
                    // hides it again.
                    setExpandableVisible(true)
                }

                with(bindingNew) {
                    recyclerList.setDetachableAdapter(this@IpoListNavigationFragment.adapter)
                }

            } else {
                binding.run {
                    with(navbarIpoList.extra as DesignCollapsingNavBarLayout) {
                        toolbar.title = getString(R.string.ipo_list_title)
                        setNavigationOnClickListener {
                            findConveyRouterInParents().goBack()
                        }
                        setNavigationContentDescription(getString(R.string.ds_back))
                    }

                    recyclerList.setDetachableAdapter(this@IpoListNavigationFragment.adapter)
                }
            }
        }

        // Every emission hides the error view before submitting the list, so a successful load
        // that follows an error clears the error state.
        viewModel.items.observe(viewLifecycleOwner) {
            if (featureToggles.isNewIpoListEnabled()) {
                bindingNew.emptyContentLayout.visibility = View.GONE
            } else {
                binding.emptyContentLayout.visibility = View.GONE
            }

            adapter.submitList(it)
        }

        viewModel.ipoType.observe(viewLifecycleOwner) {
            // Only the known IPO list types open the pager, anything else shows the error state
            if (it != null && it in 1..7) {
                findConveyRouterInParents().replaceScreens(IpoListViewPagerScreen(it))
            } else {
                showError(
                    IpoListErrorState(
                        title = resources.getString(R.string.ipo_no_list_loaded),
                        description = resources.getString(R.string.ipo_try_refresh),
                        drawableRes = R.drawable.ds_ill_256_construction_site,
                        buttonText = resources.getString(R.string.ipo_try_again),
                    )
                )
            }
        }

        // Errors from the view model are passed on as they are; only the ipoType path builds its
        // own error state.
        viewModel.error.observe(viewLifecycleOwner) {
            showError(it)
        }
    }

    /**
     * Fills the zero-content view from the state and makes both the view and its button visible.
     */
    private fun showError(state: IpoListErrorState) {
        val errorView: DesignZeroContentField = if (featureToggles.isNewIpoListEnabled()) {
            bindingNew.emptyContentLayout
        } else {
            binding.emptyContentLayout
        }
        with(errorView) {
            visibility = View.VISIBLE
            setTitleText(state.title)
            setSubtitleText(state.description)
            setIllustrationImage(state.drawableRes)
            setButtonText(state.buttonText)
            setButtonVisibility(View.VISIBLE)
            // Retry replaces the screens with this fragment's own screen argument, so it goes
            // through the navigator instead of calling the view model directly.
            setButtonClickListener { findConveyRouterInParents().replaceScreens(screen) }
        }
        // Only the promo app bar has an expandable part, so it is collapsed while the error is
        // shown; the old layout has nothing to hide.
        if (featureToggles.isNewIpoListEnabled()) {
            (bindingNew.navbarIpoList.content as DesignPromoCollapsingAppBarLayout).setExpandableVisible(false)
        }
    }
}
