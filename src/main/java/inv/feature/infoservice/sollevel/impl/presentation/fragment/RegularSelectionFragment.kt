/*
 * Shows one selection screen: a collapsing header with title, subtitle and background image above
 * a list of items, with loading and error states. onViewCreated hides the content, wires observers
 * on the view model's LiveData and then asks for the selection. Header state fills the header. The
 * item list swaps the loader for the list and starts market data updates, which onPause stops and
 * onResume restarts. The adapter's callbacks feed analytics, navigation and the view model's
 * disclaimer event and loaded flag back into this fragment.
 */
package inv.feature.infoservice.sollevel.impl.presentation.fragment

import app.analytics9.AnalyticsLogger
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.bundle.BundleCompat.getParcelableCompat
import coil.ImageLoader
import coil.request.ImageRequest
import com.google.android.material.appbar.AppBarLayout
import core.CoreDependency
import disclaimer.getDisclaimerType as resolveDisclaimerType
import inv.coreui.extensions.openUrl
import inv.feature.infoservice.analyticselection.api.presentation.navigation.RegularNavigationInstrumentScreen
import inv.feature.infoservice.analyticselection.api.presentation.navigation.RegularSelectionScreen
import inv.feature.infoservice.analyticselection.impl.databinding.FmtRegularSelectionBinding
import inv.feature.infoservice.analyticselection.impl.di.SolleVelFeatureImpl
import inv.feature.infoservice.analyticselection.impl.presentation.adapter.SolleVelAdapter
import inv.feature.infoservice.analyticselection.impl.presentation.viewmodel.RegularSelectionViewModel
import inv.feature.infoservice.common.presentation.navigation.InfoServiceInfoScreen
import io.noties.markwon.Markwon as MarkdownRenderer
import org.koin.core.parameter.parametersOf
import unnamed.findConveyRouterInParents
import unnamed.goBack as navigateBack
import unnamed.navigateForward
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import app.ui.click.PromoImageLoadCallback as HeaderBackgroundTarget
import selectionheader.HeaderPreDrawAction
import app.settings.ThemeSettings
import ui.ViewModelScopes.isDarkTheme as isDarkMode
import alert.showPopupAlert
import app.clicks2.ViewBindingDelegate as FragmentViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener
import androidx.core.view.OneShotPreDrawListener as PreDrawActions
import androidx.core.view.ViewCompat

internal class RegularSelectionFragment : BaseSelectionFragment(R.layout.fmt_regular_selection){

    override val dependencies = listOf(SolleVelFeatureImpl, CoreDependency)

    private val binding: FmtRegularSelectionBinding by FragmentViewBindingDelegate(FmtRegularSelectionBinding::bind)

    private val viewModel: RegularSelectionViewModel by viewModel()

    /**
     * Reads the screen arguments stored under "convey_screen"; requireNotNull throws if the
     * fragment was opened without them, so every use of screen.id or screen.from depends on that
     * argument.
     */
    private val screen: RegularSelectionScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            getParcelableCompat(requireArguments(), "convey_screen", RegularSelectionScreen::class.java)
        ) as RegularSelectionScreen
    }

    private val tracker: ThemeSettings by lazy(LazyThreadSafetyMode.NONE) { scope.get<ThemeSettings>() }

    private val analytics: AnalyticsLogger by lazy(LazyThreadSafetyMode.NONE) { scope.get<AnalyticsLogger>() }

    private val markwon: MarkdownRenderer by lazy(LazyThreadSafetyMode.NONE) {
        // The renderer gets this fragment's openUrl reference and context as parameters, so links
        // in rendered text open through this fragment.
        scope.get<MarkdownRenderer>(parameters = { parametersOf(this::openUrl, requireContext()) })
    }

    private val imageLoader: ImageLoader by lazy(LazyThreadSafetyMode.NONE) { scope.get<ImageLoader>() }

    /**
     * Only used in onDestroyView, where it is written back to the window when non-null; this class
     * never assigns it itself.
     */
    internal var lightStatusBar: Boolean? = null

    /**
     * Flips the status bar icon style only when the header's scrim visibility changes, not on
     * every offset. lastScrimVisible starts as true, so the first update happens when the scrim is
     * first hidden.
     */
    internal val offsetListener = object : AppBarLayout.OnOffsetChangedListener {
        private var lastScrimVisible = true

        override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
            val isScrimVisible = this@RegularSelectionFragment.binding.header.isScrimVisible
            if (isScrimVisible != lastScrimVisible) {
                // With the scrim shown, icons are light in light mode and dark in dark mode. With
                // it hidden they are always dark.
                val lightStatusBar = if (isScrimVisible) {
                    tracker.appTheme
                    !isDarkMode(requireContext())
                } else {
                    false
                }
                ViewCompat.getWindowInsetsController(requireActivity().window.decorView)?.isAppearanceLightStatusBars = lightStatusBar
                lastScrimVisible = isScrimVisible
            }
        }
    }

    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        SolleVelAdapter(
            { instrumentId,code,analyticId ->
                analytics.trackFunnelStep(screen.id, instrumentId, code, null)
                // Passes screen.from along, so the instrument screen keeps the same origin as this
                // selection.
                findConveyRouterInParents().navigateForward(RegularNavigationInstrumentScreen(screen.id,instrumentId,code, analyticId, screen.from))
            },
            viewModel.resourceManager.getUserType(),
            {
                analytics.logError(screen.id)
                // The disclaimer kind depends on whether the user is qualified and on the view
                // model's disclaimer source. Setting disclaimerEvent is what triggers the
                // navigation in the disclaimerEventView observer below.
                val disclaimerType = resolveDisclaimerType(
                    viewModel.qualificationProvider.isQualified(),
                    viewModel.disclaimerSource
                )
                viewModel.disclaimerEvent.value = disclaimerType
            },
            {
                analytics.logScreen(screen.id)
                // Paired with the next callback: the adapter can read isLoaded back through it.
                // Keeping the flag in the view model lets it outlive this view.
                viewModel.isLoaded = true
            },
            {
               viewModel.isLoaded
            },markwon
        )
    }

    override fun onDestroyView() {
        // The listener refers to this fragment's binding and activity, so it is detached before
        // the view goes away.
        binding.header.removeOnOffsetChangedListener(offsetListener)
        lightStatusBar?.let {
            ViewCompat.getWindowInsetsController(requireActivity().window.decorView)?.isAppearanceLightStatusBars = it
        }
        super.onDestroyView()
    }

    /**
     * Disclosures stop on pause and are started again on resume once items are shown, and each
     * time a new item list arrives.
     */
    override fun onPause() {
        super.onPause()
        viewModel.cancelMarketDataUpdates()
    }

    override fun onResume() {
        super.onResume()
        // rvItems only becomes visible after a list arrives, so updates are not started while
        // still loading or showing the error. In that case the selection observer starts them
        // instead.
        if (binding.rvItems.isVisible) {
            viewModel.startUpdateMarketData(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading state is set before any observer runs, so header, list and error stay hidden
        // until data or an error arrives.
        showLoading()
        binding.header.setNavigationClickListener { closeScreen() }

        viewModel.headerLiveDataView.observe(viewLifecycleOwner) { headerViewState ->
            val titleText = headerViewState.title
            val subtitleText = headerViewState.subTitle
            val dateText = headerViewState.date

            // The pre-draw action is registered on every header emission and runs once, on the
            // next draw of the header.
            PreDrawActions.add(binding.header, HeaderPreDrawAction(binding.header, this))

            binding.header.setNavigationClickListener { closeScreen() }
            // The date is appended after a separator string only when present. For subtitle "A"
            // and date "B", this gives "A", then R.string.dot, then "B"; with no date it is just
            // "A".
            val subtitle = buildString {
                append(subtitleText)
                if (dateText != null) {
                    append(binding.header.resources.getString(R.string.dot))
                    append(dateText)
                }
            }
            // The same text goes to both the collapsing and the toolbar slots, so the title reads
            // the same whether the header is expanded or collapsed.
            binding.header.collapsingTitleText = titleText
            binding.header.collapsingSubtitleText = subtitle
            binding.header.toolbarTitleText = titleText
            binding.header.toolbarSubtitleText = subtitle

            val request = ImageRequest.Builder(requireContext())
                .data(headerViewState.backgroundUrl)
                .target(HeaderBackgroundTarget(binding.header))
                .build()
            imageLoader.enqueue(request)
        }
        binding.rvItems.setDetachableAdapter(adapter)
        viewModel.selectionLiveDataView.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
            with(binding) {
                loadingNavigation.isVisible = false
                progressBar.isVisible = false
                error.isVisible = false
                rvItems.isVisible = true
                header.visibility = View.VISIBLE
                // Runs on each new list, so a reload also restarts market data updates.
                viewModel.startUpdateMarketData(true)
            }
        }
        viewModel.disclaimerEventView.observe(viewLifecycleOwner) {
            findConveyRouterInParents()
                .navigateForward(InfoServiceInfoScreen.DisclaimerScreen(it, null))
        }
        // loadingNavigation is shown during loading and in the error state, so the user can leave
        // before content appears.
        setThrottledClickListener({ closeScreen() }, binding.loadingNavigation)
        viewModel.loadErrorEventView.observe(viewLifecycleOwner) {
            with(binding) {
                header.isVisible = false
                rvItems.isVisible = false
                progressBar.isVisible = false
                error.isVisible = true
                loadingNavigation.isVisible = true
            }
        }
        binding.error.setOnRefreshClickListener {
            // Retries with the same id and origin as the first load.
            viewModel.loadSelection(screen.id, screen.from)
        }
        viewModel.marketDataErrorEventView.observe(viewLifecycleOwner) {
            showPopupAlert(selectionMarketDataErrorConfig)
        }

        // Авто бэк со всех алертов
        parentFragmentManager.setFragmentResultListener("alert_popup_action", viewLifecycleOwner) { _, _ ->
            closeScreen()
        }

        // Called last, after every observer is attached, so no emission from the first load is
        // missed.
        viewModel.loadSelection(screen.id, screen.from)
    }

    private fun showLoading() {
        with(binding) {
            header.visibility = View.GONE
            error.visibility = View.GONE
            rvItems.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            loadingNavigation.visibility = View.VISIBLE
        }
    }

    private fun closeScreen() {
        // Every exit path goes through here: toolbar navigation, the loading/error back control
        // and alert results. Each one logs this event before popping the screen.
        analytics.logEvent(screen.id, null)
        findConveyRouterInParents().navigateBack()
    }
}
