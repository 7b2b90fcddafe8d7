/*
 * Shows a list of testing profiles in a RecyclerView, reloading them from the view model on every
 * start and rendering a loading skeleton, the items or an error view depending on the observed
 * result. Item clicks open either an attempts dialog or a start screen, depending on whether the
 * matching survey was passed other than by migration. Action clicks pick a link, preferring
 * "lawLink" from the view model's dependency when one exists, and ask for confirmation before
 * opening it in a browser. An empty link, or an exception while opening it, leads to the
 * empty-link error screen. Analytics events are sent on show, item clicks, back presses and
 * destruction.
 */
package inv.feature.unqualtesting.impl.presentation.view

import analytics.CompletionViewModel
import android.os.Bundle
import android.view.View
import inv.coreui.extensions.showMsgDialog
import androidx.core.view.isVisible
import app.module.DependencyProvider
import extensions.addBackCallback
import mappers.toViewState
import inv.coreui.extensions.openInBrowserFromFragment
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.unqualtesting.api.presentation.navigation.EmptyLinkErrorScreen
import inv.feature.unqualtesting.impl.databinding.FmtUnqualtestingProfileBinding
import inv.feature.unqualtesting.impl.di.WelsaRiaUIFeatureImpl
import inv.feature.unqualtesting.impl.presentation.navigation.WelsaRiaAttemptsDialogScreen
import inv.feature.unqualtesting.impl.presentation.navigation.WelsaRiaStartScreen
import inv.feature.unqualtesting.impl.presentation.view.adapter.WelsaRiaProfilesAdapter
import inv.feature.unqualtesting.impl.presentation.viewmodel.WelsaRiaProfileViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.result2.LoadResult
import ru.melrano.investor.R
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import unnamed.showDialog
import app.clicks2.ViewBindingDelegate
import app.welsaria.viewstate.EmptyItem
import viewstate.LoadingHeaderItem
import app.welsaria.viewstate.LoadingItem
import app.welsaria.viewstate.TestingViewState

class WelsaRiaProfileFragment : BaseScopeFragment(R.layout.fmt_welsaria_profile), DependencyProvider {

    override val dependencies = listOf(WelsaRiaUIFeatureImpl)

    private val viewModel by viewModel<WelsaRiaProfileViewModel>()
    /**
     * Resolved from the fragment's scope on first use, without synchronization; the shown uses all
     * come from lifecycle callbacks and click listeners.
     */
    private val analytics by lazy(LazyThreadSafetyMode.NONE) { scope.get<CompletionViewModel>() }
    private val binding by ViewBindingDelegate(FmtUnqualtestingProfileBinding::bind)

    /**
     * Created once per fragment instance, so a recreated view reattaches the same adapter.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        WelsaRiaProfilesAdapter(
            onItemClick = { typeCode, caption ->
                // Дает понять открываем экран или показываем превью результатов
                val passedSurveys = viewModel.profile?.surveys?.firstOrNull { it.code == typeCode }?.toViewState()
                analytics.trackListOfTestsTestClick(typeCode, caption)
                if (passedSurveys?.isPassed == true && !passedSurveys.isPassedByMigration) {
                    // A null profile or an unknown code makes passedSurveys null, which falls
                    // through to the start screen; only a survey with isPassed true and
                    // isPassedByMigration false opens the attempts dialog.
                    findConveyRouterInParents().showDialog(
                        WelsaRiaAttemptsDialogScreen(typeCode),
                    )
                } else {
                    findConveyRouterInParents().navigateForward(
                        WelsaRiaStartScreen(typeCode),
                    )
                }
            },
            onActionClick = {
                val link = when {
                    // When a law link exists, it replaces the link passed by the clicked item; a
                    // null result from getLink becomes an empty string and so reaches the error
                    // screen below.
                    viewModel.dependency.hasLawLink() -> viewModel.dependency.getLink("lawLink").orEmpty()
                    else -> it
                }

                when {
                    link.isEmpty() -> {
                        findConveyRouterInParents().navigateForward(EmptyLinkErrorScreen)
                    }

                    else -> {
                        showMsgDialog( // показываем диалог не будет ли уход на внешнее апи
                            "",
                            getString(R.string.open_link_dialog_title),
                            getString(R.string.open_link_dialog_positive_button_text),
                            {
                                // Any exception from opening the browser sends the user to the
                                // same error screen as an empty link.
                                try {
                                    openInBrowserFromFragment(link)
                                } catch (e: Exception) {
                                    findConveyRouterInParents().navigateForward(EmptyLinkErrorScreen)
                                }
                            },
                            getString(R.string.open_link_dialog_negative_button_text),
                            { },
                        )
                    }
                }
            },
        )
    }

    /**
     * Sent when the fragment itself is destroyed, not when only its view is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        analytics.trackListOfTestsShow()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the list is refreshed when the user comes back from a test
        // screen.
        viewModel.loadData()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        analytics.showListOfTests()
        // The callback disables itself before calling onBackPressed, so the dispatcher passes the
        // press on to the next handler instead of calling back into this one.
        requireActivity().onBackPressedDispatcher.addBackCallback(viewLifecycleOwner) { callback ->
            analytics.trackListOfTestsBackClick()
            if (callback.isEnabled) {
                callback.isEnabled = false
                requireActivity().onBackPressed()
            }
        }
        binding.toolbar.setNavigationOnClickListener {
            // The toolbar button goes through the same dispatcher, so it also triggers the
            // back-click analytics event.
            requireActivity().onBackPressed()
        }
        binding.rvProfiles.adapter = adapter
        binding.errorView.setOnRefreshClickListener { viewModel.loadData() }

        // The three checks are independent: a success with an empty list shows the error view,
        // just as a failure does.
        viewModel.state.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val items = result.value as List<TestingViewState>
                if (items.isNotEmpty()) {
                    updateState(showError = false)
                    adapter.setItems(items)
                } else {
                    updateState(showError = true)
                }
            }
            if (result.value is LoadResult.Loading) {
                // Shows fixed placeholder rows while loading, and hides any error view left from
                // an earlier failure.
                updateState(showError = false)
                // Скелетон профилей на время загрузки
                adapter.setItems(
                    listOf<TestingViewState>(
                        EmptyItem,
                        LoadingHeaderItem,
                        LoadingItem,
                        LoadingItem,
                        LoadingItem,
                        LoadingItem,
                        LoadingHeaderItem,
                        LoadingItem,
                        LoadingItem,
                        LoadingHeaderItem,
                        LoadingItem,
                        LoadingItem,
                        LoadingHeaderItem,
                        LoadingItem,
                        LoadingItem,
                        LoadingItem,
                    ),
                )
            }
            if (result.value is LoadResult.Failure) {
                updateState(showError = true)
            }
        }
    }

    /**
     * The error state replaces the list with a single EmptyItem; with showError false, only the
     * error view is hidden and the caller sets the items.
     */
    private fun updateState(showError: Boolean) {
        if (showError) adapter.setItems(listOf(EmptyItem))
        binding.errorView.isVisible = showError
    }
}
