/*
 * Shows the outcome of a voting action. The view model receives the screen's isSuccess flag, and
 * the fragment renders each state from its stateFlow. Each state sets up the collapsing app bar,
 * the result list, the error screen and the bottom buttons. Back, "ready" and portfolio actions
 * move through the router found in the parent fragments, and the system back press goes to
 * VotingResultBackCallback.
 */
package inv.feature.corpactionsmeeting.impl.presentation.result

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.voting.VotingResultBackCallback
import app.bundle.BundleCompat
import dependencies.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.feature.corpactionsmeeting.api.presentation.Screens.VelnoTroMeetingDetailsScreen
import app.ui.bindings.VelnoTroVotingResultBinding
import inv.feature.corpactionsmeeting.impl.di.VelnoTroMeetingFeatureModule
import inv.feature.corpactionsmeeting.impl.presentation.VelnoTroVotingResultScreen
import inv.feature.corpactionscoreui.presentation.extensions.setupErrorScreen
import inv.requkler.CellAdapter
import kotlinx.coroutines.launch
import app.result2.LoadResult
import screens.findLastScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import scroll.attachScrollListener
import scroll.setupAppBarBehavior
import theme.getThemeColor
import unnamed.backTo
import unnamed.backToRoot
import unnamed.findConveyRouter
import unnamed.findConveyRouterInParents
import unnamed.goBack
import inv.feature.portfolio.main.composite.api.navigation.PortfolioRootScreen
import unnamed.replaceScreens
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener
import org.koin.core.parameter.parametersOf
import voting.VotingResultViewState
import kotlin.reflect.KProperty

internal class VelnoTroVotingResultFragment :
    BaseScopeFragment(R.layout.corp_actions_voting_result),
    DependencyProvider {

    /**
     * Koin modules that this fragment scope provides, including the one that supplies
     * VelnoTroVotingResultViewModel.
     */
    override val dependencies = listOf(VelnoTroMeetingFeatureModule.INSTANCE)

    private val binding by ViewBindingDelegate(VelnoTroVotingResultBinding::bind)
    /**
     * The screen is read from the arguments under "convey_screen", and requireNotNull throws if it
     * is absent. NONE mode skips locking, so the first read must happen on a single thread.
     */
    val screen: VelnoTroVotingResultScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", VelnoTroVotingResultScreen::class.java)
        ) as VelnoTroVotingResultScreen
    }

    /**
     * The first access to viewModel also reads screen, so the arguments must be set before that
     * access.
     */
    private val viewModel: VelnoTroVotingResultViewModel by viewModel {
        parametersOf(screen.isSuccess)
    }

    private val adapter = CellAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.appBar) {
            setBackgroundStyle(
                DesignProductCollapsingAppBarLayout.BackgroundStyle.BACKGROUND_STATUS_NEUTRAL,
                true
            )
            // After a successful vote, back returns to the meeting details. Otherwise it pops only
            // this screen.
            setOnBackClick {
                if (screen.isSuccess) navigateToDetails()
                else findConveyRouter().goBack()
            }
            setScrimColor(getThemeColor(R.attr.ds_colorBackground, context))
        }

        with(binding) {
            rvItems.attachScrollListener()
            rvItems.layoutManager = LinearLayoutManager(context)
            rvItems.setDetachableAdapter(adapter)

            setThrottledClickListener({ navigateToDetails() }, btnReady)
            // The portfolio button replaces the whole screen stack with the portfolio root rather
            // than going back.
            setThrottledClickListener({
                with(findConveyRouterInParents()) {
                    replaceScreens(PortfolioRootScreen())
                }
            }, btnPortfolio)
        }

        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and is not added twice on re-creation.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            VotingResultBackCallback(this)
        )

        // The retry button on the error screen starts a fresh load, and the collector below then
        // goes through the loading state again.
        binding.error.setupErrorScreen {
            viewModel.load()
        }

        // Collection runs in the view's lifecycle scope and stops with the view. Each of the three
        // branches sets the visibility of the list, the error screen and the buttons, so no view
        // keeps a visibility left over from the previous state.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                if (state.value is LoadResult.Loading) {
                    binding.appBar.setLoading(true)
                    binding.appBar.setupAppBarBehavior(true, true)
                    binding.rvItems.visibility = View.VISIBLE
                    binding.error.visibility = View.GONE
                    binding.buttonsContainer.visibility = View.GONE
                }

                if (state.isSuccess) {
                    // For a successful state, value holds the view state itself rather than a
                    // Loading or Failure marker, so the cast relies on the isSuccess check above.
                    val data = state.value as VotingResultViewState
                    with(binding.appBar) {
                        setLoading(false)
                        setupAppBarBehavior(true, true)
                        with(data.appBarData) {
                            setBackgroundStyle(bgStyle, false)
                            setLogo(logoUrl, logoName)
                            setLogoBadge(logoBagde)
                            setCollapsingBadgeText(status.resolve(resources).toString())
                            setCollapsingBadgeStyle(statusStyle, true)
                            setCollapsingTitleText(title.resolve(resources).toString())
                            setToolbarTitleText(title.resolve(resources).toString())
                            // The qualified form uses the fragment's resources rather than a
                            // resources member of the enclosing receivers.
                            setCollapsingTopSubtitleText(
                                getString(
                                    R.string.ca_status_subtitle,
                                    subtitleType.resolve(this@VelnoTroVotingResultFragment.resources),
                                    subtitleName.resolve(this@VelnoTroVotingResultFragment.resources)
                                )
                            )
                            setCollapsingTopSubtitleTextColor(getThemeColor(R.attr.ds_textPrimary, requireContext()))
                        }
                    }
                    with(binding) {
                        error.visibility = View.GONE
                        buttonsContainer.visibility = View.VISIBLE
                        rvItems.visibility = View.VISIBLE
                    }

                    // The adapter's sections are replaced with the rows from the new state on
                    // every successful emission.
                    adapter.replaceSections(data.requklerData)
                }

                // A failure hides the list and the buttons, shows the error screen and turns off
                // app bar collapsing.
                if (state.value is LoadResult.Failure) {
                    binding.appBar.setLoading(false)
                    binding.appBar.setupAppBarBehavior(false, false)
                    binding.rvItems.visibility = View.GONE
                    binding.error.visibility = View.VISIBLE
                    binding.buttonsContainer.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The method walks back to the most recent details screen in the router's stack and keeps that
     * screen on top, since the step is not inclusive. If no details screen is on the stack, it
     * returns to the root. apply makes the method return the router.
     */
    fun navigateToDetails() = findConveyRouterInParents().apply {
        val lastDetailsScreen: VelnoTroMeetingDetailsScreen? =
            findLastScreen(VelnoTroMeetingDetailsScreen::class)
        if (lastDetailsScreen != null) {
            backTo(lastDetailsScreen, inclusive = false)
        } else {
            backToRoot()
        }
    }

    companion object {
        /** The delegated properties: binding, screen, viewModel, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(VelnoTroVotingResultFragment::binding, VelnoTroVotingResultFragment::screen, VelnoTroVotingResultFragment::viewModel)
    }
}
