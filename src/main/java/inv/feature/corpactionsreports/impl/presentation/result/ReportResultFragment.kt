/*
 * Shows the result screen for a report: it reads a ReportResultScreen from the fragment arguments,
 * resolves a scoped ReportResultViewModel built with that screen's report type, and renders the
 * view model's state as cell sections in a list under a collapsing app bar. A loading state shows
 * only the progress container, and success reveals the app bar, list and buttons. An action button
 * click goes to the view model, comes back as an event, and this fragment then switches the router
 * stack and returns to its root.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.corpactionsreports.impl.presentation.result

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.reportresult.ReportResultBackCallback
import app.bundle.BundleCompat
import app.cells.Cell
import dependencies.DependencyProvider
import inv.convey.action.SelectStack
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.design.components.icons.BadgeType
import inv.feature.corpactionsreports.api.domain.models.ReportStatus
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.impl.databinding.ReportResultBinding
import inv.feature.corpactionsreports.impl.di.VelnoTroReportsDi
import inv.feature.corpactionsreports.impl.presentation.ReportResultScreen
import inv.requkler.CellAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import org.koin.core.parameter.parametersOf
import report.icons.ReportTypeIconConverter
import app.result2.LoadResult
import unnamed.CommonUtils2
import unnamed.findConveyRouterInParents
import ru.melrano.investor.R
import inv.feature.corpactionsreports.api.domain.models.toResourceText
import ui.common.ThemeAttrs
import app.clicks2.ClickListeners
import app.clicks2.ResourceText
import app.clicks2.ViewBindingDelegate
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * Implements DependencyProvider through the dependencies list; scope, inherited from
 * BaseScopeFragment, supplies both the view model and the icon converter.
 */
internal class ReportResultFragment : BaseScopeFragment(R.layout.report_result), DependencyProvider {

    override val dependencies: List<VelnoTroReportsDi> = listOf(VelnoTroReportsDi.INSTANCE)

    private val binding by ViewBindingDelegate(ReportResultBinding::bind)

    /**
     * Read once from the arguments under the key convey_screen; requireNotNull throws
     * IllegalArgumentException if that parcelable is missing, so the fragment must always be
     * created with it. The NONE lazy mode assumes access only from the main thread.
     */
    private val screen: ReportResultScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", ReportResultScreen::class.java)
        )
    }

    /**
     * Created on first access through Koin with this fragment's viewModelStore and scope, and
     * given screen.type as its parameter, so touching it also forces screen to be read from the
     * arguments.
     */
    private val viewModel: ReportResultViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            ReportResultViewModel::class,
            viewModelStore,
            null, defaultViewModelCreationExtras,
            null,
            scope,
            { parametersOf(screen.type) }
        )
    }

    private val adapter by lazy { CellAdapter() }

    private val converter: ReportTypeIconConverter by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(ReportTypeIconConverter::class, null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appBar.apply {
            setBackgroundStyle(
                DesignProductCollapsingAppBarLayout.BackgroundStyle.BACKGROUND_STATUS_NEUTRAL,
                true
            )
            setNavigationIcon(null)
            setScrimColor(ThemeAttrs.resolveColor(R.attr.ds_colorBackground, context))
            setLogo(
                converter.convert(screen.type),
                R.attr.ds_iconSecondary,
                R.attr.ds_backgroundSecondary4
            )
            setLogoBadge(BadgeType.CLOCK)

            // The badge is fixed to the in-progress status text and does not follow the loaded
            // state.
            setCollapsingBadgeText(
                ReportStatus.IN_PROGRESS.toResourceText().resolve(resources).toString()
            )
            setToolbarTitleText(
                screen.type.toResourceText().resolve(resources).toString()
            )
            setCollapsingTitleText(
                screen.type.toResourceText().resolve(resources).toString()
            )
            setBadgeStyle(DesignProductCollapsingAppBarLayout.BadgeStyle.NEUTRAL, true)
        }
        binding.rvItems.layoutManager = LinearLayoutManager(context)
        binding.rvItems.setDetachableAdapter(adapter)
        // Throttled clicks reach the view model, which sends on its event channel; the events
        // collector further down does the actual navigation.
        ClickListeners.setThrottledClickListener({
            viewModel.onActionButtonClicked()
        }, binding.btnAction)
        // Registered against viewLifecycleOwner, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, ReportResultBackCallback(this)
        )
        // This collection runs for the whole view lifetime. Loading hides everything except the
        // progress container, success shows the content and adds the state's value as sections,
        // and any other state leaves visibility as it was.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                if (state.value is LoadResult.Loading) {
                    binding.apply {
                        progress.container.visibility = View.VISIBLE
                        appBar.visibility = View.GONE
                        buttonsContainer.visibility = View.GONE
                        rvItems.visibility = View.GONE
                    }
                }
                if (state.isSuccess) {
                    binding.apply {
                        progress.container.visibility = View.GONE
                        appBar.visibility = View.VISIBLE
                        rvItems.visibility = View.VISIBLE
                        buttonsContainer.visibility = View.VISIBLE
                        // At runtime the cast checks only that the value is a List; the Cell
                        // element type is not verified.
                        @Suppress("UNCHECKED_CAST")
                        adapter.addSections(state.value as List<Cell>)
                    }
                }
            }
        }
        // Events are handled only while the view is at least STARTED. Each event first selects
        // stack 105 on the router found in the parents, then returns that router to its root.
        viewModel.events
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                val router = findConveyRouterInParents()
                router.dispatch(SelectStack(105))
                CommonUtils2.backToRoot(router)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
