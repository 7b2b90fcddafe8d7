/*
 * Shows a meeting's voting questions one at a time in a list, driven by a view model built from
 * the screen's id argument. onViewCreated wires the toolbar, the answer and clear buttons, and
 * back handling, then collects three view-model flows. Load results switch between the progress,
 * error and content views, UI state fills the title, cells and clear button, and one-shot effects
 * scroll the list, open the confirmation, show a warning or go back. Cell clicks reach
 * onActionClick, and the answer button runs advanceVoting, which reads the current selection to
 * choose between re-rendering, advancing and confirming.
 */
package inv.feature.corpactionsmeeting.impl.presentation.voting

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import dependencies.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.corpactionscoreui.presentation.extensions.setupErrorScreen
import app.ui.bindings.VelnoTroVotingBinding
import inv.feature.corpactionsmeeting.impl.di.VelnoTroMeetingFeatureModule
import inv.feature.corpactionsmeeting.impl.presentation.VelnoTroConfirmationScreen
import inv.feature.corpactionsmeeting.impl.presentation.VelnoTroVotingScreen
import inv.requkler.CellAdapter
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.listeners.VelnoTroBackCallback
import app.result2.LoadResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import scroll.attachScrollListener
import ru.melrano.investor.R
import app.snackbar.Snackbar as WarningSnackbar
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener
import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.showWarningSnackbar
import unnamed.navigateForward
import meltenor.state.ViewEffect

internal class VelnoTroVotingFragment : BaseScopeFragment(R.layout.corp_actions_voting),
    DependencyProvider {

    override val dependencies = listOf(VelnoTroMeetingFeatureModule.INSTANCE)

    private val binding by ViewBindingDelegate(VelnoTroVotingBinding::bind)

    /**
     * Read from the arguments under "convey_screen". requireArguments throws when the fragment has
     * no arguments, and requireNotNull throws when that key holds nothing. The lazy is
     * unsynchronized, so it is computed on whichever thread first touches it.
     */
    private val screen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "convey_screen", VelnoTroVotingScreen::class.java)
        )
    }

    /**
     * Koin creates the view model with melteNorId as its parameter, so the first access to
     * viewModel also triggers reading screen.
     */
    val viewModel: VelnoTroVotingViewModel by viewModel {
        parametersOf(screen.melteNorId)
    }

    /**
     * Built once with the fragment rather than per view, and attached to the list through
     * setDetachableAdapter. Every cell action from the decorator lands in onActionClick.
     */
    private val adapter = CellAdapter().apply {
        addDecorator(this@VelnoTroVotingFragment::onActionClick)
    }

    /**
     * Keeps the last warning shown so that the answer and clear buttons can dismiss it before
     * acting.
     */
    private var snackbar: WarningSnackbar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener {
            findConveyRouterInParents().goBack()
        }

        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.velnotro_menu_about -> {
                    findConveyRouterInParents().navigateForward(JalnoZoInfoScreen)
                    true
                }
                R.id.velnotro_menu_about_voting -> {
                    findConveyRouterInParents().navigateForward(JalnoZoMeetingVotingInfoScreen)
                    true
                }
                else -> false
            }
        }

        with(binding) {
            rvItems.attachScrollListener()
            rvItems.layoutManager = LinearLayoutManager(context)
            rvItems.setDetachableAdapter(adapter)
        }

        setupErrorScreen(binding.error, retryAction = { viewModel.load() })

        with(binding) {
            setThrottledClickListener({
                advanceVoting(this@VelnoTroVotingFragment)
            }, answerButton)
            setThrottledClickListener({
                snackbar?.dismiss()
                viewModel.clearVotes()
            }, clearAnswerButton)
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and is
        // not stacked again on the next onViewCreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            VelnoTroBackCallback(this)
        )

        // The listener hands the insets back exactly as received instead of consuming them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets -> insets }

        // Runs for the whole view lifecycle, unlike the effect collection below, which stops below
        // STARTED. The three checks are independent and apply only to matching states.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.questions.collect { loadResult ->
                val value = loadResult.value
                if (value is LoadResult.Loading) {
                    with(binding) {
                        progress.container.isVisible = true
                        error.isVisible = false
                        // While loading, even the toolbar is hidden, so only the progress
                        // container shows.
                        toolbar.isVisible = false
                        buttonsContainer.isVisible = false
                        rvItems.isVisible = false
                    }
                }
                if (loadResult.isSuccess) {
                    with(binding) {
                        progress.container.isVisible = false
                        error.isVisible = false
                        toolbar.isVisible = true
                        buttonsContainer.isVisible = true
                        rvItems.isVisible = true
                    }
                }
                if (value is LoadResult.Failure) {
                    with(binding) {
                        progress.container.isVisible = false
                        error.isVisible = true
                        // On failure the toolbar stays visible, so back navigation and the menu
                        // remain usable beside the error screen.
                        toolbar.isVisible = true
                        buttonsContainer.isVisible = false
                        rvItems.isVisible = false
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiStateFlow.collect { uiState ->
                if (uiState != null) {
                    with(binding) {
                        toolbar.title = getString(
                            R.string.ca_voting_question_count,
                            uiState.questionIndex + 1,
                            uiState.questionsCount
                        )
                        adapter.updateSections(uiState.answerCells, detectMoves = true)
                        clearAnswerButton.isVisible = uiState.clearVotesButtonEnabled
                    }
                }
            }
        }

        // Collection restarts each time the view reaches STARTED, so effects sent while stopped
        // are only handled if the flow still delivers them afterwards.
        viewModel.eventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    ViewEffect.ClearVotes -> {
                        // Scrolls down by a third of the screen height, e.g. 600 px on a 1800 px
                        // tall display.
                        val offset: Int = resources.displayMetrics.heightPixels / 3
                        binding.rvItems.smoothScrollBy(0, offset)
                    }
                    ViewEffect.NavigateBack -> {
                        // advanceVoting sends this just before rendering the next question, so the
                        // new question starts at the top.
                        binding.rvItems.smoothScrollToPosition(0)
                    }
                    ViewEffect.ResetSelection -> {
                        // Scrolls to the last item in the adapter.
                        binding.rvItems.smoothScrollToPosition(adapter.itemCount - 1)
                    }
                    ViewEffect.DismissDialog2 -> {
                        // The confirmation screen is opened through the router found in a parent.
                        findConveyRouterInParents().navigateForward(
                            VelnoTroConfirmationScreen.instance
                        )
                    }
                    ViewEffect.HideLoading -> {
                        // advanceVoting sends this when the current question has no answer,
                        // bringing the last cell into view.
                        binding.rvItems.smoothScrollToPosition(adapter.itemCount - 1)
                    }
                    is ViewEffect.ShowSnackbar -> {
                        // The warning is stored in snackbar so the buttons can dismiss it, and is
                        // anchored to the buttons container.
                        snackbar = showWarningSnackbar(requireContext(),
                            view = binding.root,
                            text = event.text.resolve(resources).toString(),
                            anchor = binding.buttonsContainer
                        ).apply { show() }
                    }
                    ViewEffect.ShowLoading -> {
                        findConveyRouterInParents().goBack()
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * "show_question" is ignored; "expand" and "collapse" act on the cell index. Any other id is
     * treated as an answer and passed to selectYesNo together with its value.
     */
    private fun onActionClick(index: Int, id: String, value: String) {
        when (id) {
            "show_question" -> {}
            "expand" -> {
                viewModel.expandInstruction(index)
            }
            "collapse" -> {
                viewModel.collapseInstruction(index)
            }
            else -> viewModel.selectYesNo(id, value)
        }
    }

    companion object {
        // Re-shows the current question while it has no answer; otherwise moves on
        // to the next question, or to the confirmation after the last one.
        @JvmStatic
        fun advanceVoting(fragment: VelnoTroVotingFragment) {
            fragment.snackbar?.dismiss()
            val uiState = fragment.viewModel.uiStateFlow.value
            // The answer is looked up by the UI state's questionIndex. A null state, a missing
            // entry or a null instruction all count as no selection.
            val selectedVote = uiState?.let { fragment.viewModel.selectionsByIndex[it.questionIndex] }
            val isSelectionNull = selectedVote?.instruction == null
            if (isSelectionNull) {
                fragment.viewModel.sendSingleEvent(ViewEffect.HideLoading)
                // Re-renders the question at the current index with the flag false; nothing
                // happens if there is no index or no question.
                fragment.viewModel.getCurrentIndex()?.let { index ->
                    fragment.viewModel.getQuestion(index)
                        ?.let { fragment.viewModel.renderQuestion(it, index, false) }
                }
                return
            }
            val indexLast = fragment.viewModel.getCurrentIndex()
            val answerIndex = fragment.viewModel.details
                ?.caDetails?.meetingDetails?.lastIndex
            // If details is null, answerIndex is null and a null current index also matches, but
            // the details?.let below then does nothing. With 4 questions lastIndex is 3, so index
            // 3 leads to the confirmation.
            val isLastQuestion = indexLast == answerIndex
            if (isLastQuestion) {
                fragment.viewModel.details?.let { details ->
                    fragment.viewModel.viewModelScope.launch {
                        fragment.viewModel.showConfirmation()
                    }
                }
            } else {
                fragment.viewModel.sendSingleEvent(ViewEffect.NavigateBack)
                // The next index is current + 1, rendered with the flag true; nothing is rendered
                // when there is no current index or no question at that index.
                fragment.viewModel.getCurrentIndex()
                    ?.plus(1)
                    ?.let { index ->
                        fragment.viewModel.getQuestion(index)
                            ?.let { fragment.viewModel.renderQuestion(it, index, true) }
                    }
            }
        }
    }
}
