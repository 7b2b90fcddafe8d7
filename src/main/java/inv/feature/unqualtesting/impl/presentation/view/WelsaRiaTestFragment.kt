/*
 * Shows a questionnaire one question per ViewPager2 page, writes the user's answer choices into
 * the view model and submits them after the last page, then opens a completion screen with the
 * result. The view model's items LiveData drives the shimmer, data and refresh panels and fills
 * the adapter, while submitState leads either to navigation or to an error popup. Each answer
 * toggle from the adapter rewrites questionnaireGroups and republishes items, so the pages redraw
 * and the answer button is re-checked. While results are being sent, the window ignores touches
 * until submitState delivers or the fragment is destroyed.
 */
package inv.feature.unqualtesting.impl.presentation.view

import alert.showPopupAlert
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import completion.CompletionViewModel
import dependency.DependencyProvider
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener
import inv.convey.screen.screenData
import inv.coreui.fragment.injectUnsafe
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.unqualtesting.api.domain.models.TestingCompletion
import inv.feature.unqualtesting.impl.databinding.FmtUnqualtestingTestBinding
import inv.feature.unqualtesting.impl.di.WelsaRiaUIFeatureImpl
import inv.feature.unqualtesting.impl.presentation.navigation.CompletionTestScreen
import inv.feature.unqualtesting.impl.presentation.navigation.WelsaRiaExitTestDialogScreen
import inv.feature.unqualtesting.impl.presentation.navigation.WelsaRiaHelpTestDialogScreen
import inv.feature.unqualtesting.impl.presentation.navigation.WelsaRiaTestScreen
import inv.feature.unqualtesting.impl.presentation.view.adapter.WelsaRiaQuestionAdapter
import inv.feature.unqualtesting.impl.presentation.viewmodel.WelsaRiaTestViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resource2.DrawableResolver
import app.resource2.PopupAlertConfig
import app.resource2.StringResolver
import ru.pellalor.nova.core.view.viewpager.indicator.PagerIndicatorAdapter
import ru.melrano.investor.R
import unnamed.navigator
import unnamed.showDialog
import unnamed.showScreen
import utils.formatDate
import mappers.toViewState

internal class WelsaRiaTestFragment : BaseScopeFragment(R.layout.fmt_welsaria_test),
    DependencyProvider {

    override val dependencies: List<WelsaRiaUIFeatureImpl> = listOf(WelsaRiaUIFeatureImpl)

    private val viewModel: WelsaRiaTestViewModel by viewModel()
    private val screen: WelsaRiaTestScreen by screenData()
    private val binding by ViewBindingDelegate(FmtUnqualtestingTestBinding::bind)
    private val feature: CompletionViewModel by injectUnsafe()
    private lateinit var questionAdapter: WelsaRiaQuestionAdapter
    /**
     * Guards feature.showQuestion so it fires once per view, even though items emits again after
     * every setAnswer call.
     */
    private var isQuestionShown = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reset on each view creation, so the first successful load of a new view reports
        // showQuestion again.
        isQuestionShown = false
        questionAdapter = WelsaRiaQuestionAdapter(
            ::showHelp,
            ::setAnswer
        )

        // Tied to viewLifecycleOwner so the callback goes away with the view; back never pops
        // directly and always opens the exit dialog.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })

        binding.apply {
            toolbar.setNavigationOnClickListener { showExitDialog() }
            toolbarShimmer.setNavigationOnClickListener { showExitDialog() }
            toolbarRefresh.setNavigationOnClickListener { showExitDialog() }
            setThrottledClickListener({ showExitDialog() }, bCloseShimmer)
            error.setOnRefreshClickListener { viewModel.initData(screen.code) }
            viewPager2.adapter = questionAdapter
            indicator.apply {
                customViewPagerAdapter = PagerIndicatorAdapter(viewPager2)
                // The indicator receives the same per-page check that enables bAnswer.
                additionFunc = ::checkAnswers
            }
            // Swiping is off, so pages change only through updatePage, driven by currentIndex.
            viewPager2.isUserInputEnabled = false

            setThrottledClickListener({
                viewModel.apply {
                    // With three groups lastIndex is 2: at index 0 or 1 the pager advances, and at
                    // 2 results are sent. If questionnaireGroups is null the fallback 0 sends at
                    // once from index 0.
                    if (currentIndex < (questionnaireGroups?.lastIndex ?: 0)) {
                        currentIndex++
                        updatePage(true)
                    } else {
                        // Touch blocking set here is lifted by the submitState observer or by
                        // onDestroy.
                        setLoading(isLoading = true)
                        sendResults()
                    }
                }
            }, bAnswer)
            setThrottledClickListener({ showExitDialog() }, bClose)
        }

        viewModel.items.observe(viewLifecycleOwner) {
            it.onSuccess { model ->
                if (!isQuestionShown) {
                    isQuestionShown = true
                    feature.showQuestion()
                }
                setViewsVisibility(isLoading = false, isDataLoaded = true)
                // A null list switches the panels but leaves the adapter as it was.
                // updatePage(false) jumps without animation to currentIndex, so a re-emission
                // after an answer keeps the current page.
                model?.let { list ->
                    questionAdapter.submitList(list)
                    binding.indicator.refresh()
                    updatePage(false)
                }
            }
            // The refresh panel shown here has a refresh button that calls initData again.
            it.onFailure {
                feature.showStartTestError()
                setViewsVisibility(isLoading = false, isDataLoaded = false)
            }
        }

        viewModel.submitState.observe(viewLifecycleOwner) {
            // Loading is cleared before either branch. After a failure currentIndex stays on the
            // last page, so pressing bAnswer again resends.
            setLoading(isLoading = false)
            // The pass date comes from answer.passedDateTime, formatted with the pattern given
            // here.
            it.onSuccess { answer ->
                navigator.showScreen(
                    CompletionTestScreen(
                        completionData =
                        TestingCompletion(
                            screen.code,
                            answer.isPassed,
                            formatDate(
                                pattern = "dd.MM.yyyy    HH:mm",
                                utcTime = answer.passedDateTime
                            ),
                            screenType = screen.screenType,
                            screen.homeScreenId,
                            navScreen = screen.navScreen,
                            standType = viewModel.standType,
                            viewModel.title
                        )
                    )
                )
            }
            it.onFailure {
                feature.trackResultsErrorShow(
                    screen.code,
                    viewModel.title
                )
                showPopupAlert(
                    PopupAlertConfig(
                        title = StringResolver(R.string.negative_title),
                        message = StringResolver(R.string.warning_try_again_message),
                        icon = DrawableResolver(R.drawable.ic_24_exclamation_mark),
                        duration = 0, popupTheme = 2, tag = "request_error"
                    )
                )
            }
        }
        setViewsVisibility(isLoading = true, isDataLoaded = false)
        viewModel.initData(screen.code)
    }

    /**
     * Reports only the last value of items: success tracks a question view, failure tracks a start
     * error, and no value tracks nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.items.value?.let {
            it.onSuccess {
                feature.trackQuestionShow(screen.code, viewModel.title)
            }
            it.onFailure {
                feature.trackStartTestErrorShow(screen.code, screen.title)
            }
        }
        // Clears the touch block so the window is not left locked if the fragment dies mid-submit.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    private fun showHelp(title: String, description: String) {
        navigator.showDialog(WelsaRiaHelpTestDialogScreen(title, description))
    }

    /**
     * Only the group matching both questionId and surveyId changes. Example: single-choice answers
     * A and B with A checked; checking B sets B true and A false, while a multi-choice group
     * leaves A as it was. Unchecking the single checked answer of a single-choice group leaves
     * none checked.
     */
    private fun setAnswer(questionId: Long, surveyId: Long, answerId: Long, isChecked: Boolean) {
        viewModel.apply {
            questionnaireGroups = questionnaireGroups?.map { group ->
                if (group.questionId == questionId && group.surveyId == surveyId) {
                    group.copy(
                        answers = group.answers.map { answer ->
                            if (answer.answerId == answerId) {
                                answer.copy(isChecked = isChecked)
                            } else if (!group.hasMultipleCorrectAnswers) {
                                // Single-choice question: only one answer may stay checked
                                answer.copy(isChecked = false)
                            } else {
                                answer
                            }
                        }
                    )
                } else {
                    group
                }
            }
            // Result.map keeps a failure as it is and maps a success to the new view states; if
            // items has no value yet, nothing is posted. The items observer then resubmits the
            // list and calls updatePage(false).
            mutableItems.value = mutableItems.value?.map {
                questionnaireGroups?.map { group -> group.toViewState() }
            }
        }
        binding.bAnswer.isEnabled = checkAnswers(binding.viewPager2.currentItem)
    }

    private fun updatePage(smoothScroll: Boolean) {
        binding.apply {
            // The title reads currentItem after the move and shows it 1-based: index 1 of 5 pages
            // becomes "2" and "5".
            viewPager2.setCurrentItem(viewModel.currentIndex, smoothScroll)
            tvTitle.text = getString(
                R.string.welsaria_test_title,
                (viewPager2.currentItem + 1).toString(),
                questionAdapter.itemCount.toString()
            )
            bAnswer.apply {
                isEnabled = checkAnswers(viewPager2.currentItem)
            }
        }
    }

    private fun checkAnswers(index: Int): Boolean {
        // False when groups are null, the index is out of range, or no answer on that page is
        // checked.
        return viewModel.questionnaireGroups?.getOrNull(index)?.answers?.any { it.isChecked }
            ?: false
    }

    /**
     * Not private; the dialog gets the current group name and its 1-based page position.
     */
    fun showExitDialog() {
        navigator.showDialog(
            WelsaRiaExitTestDialogScreen(
                code = screen.code,
                title = viewModel.title,
                question = viewModel.getGroupName(binding.viewPager2.currentItem),
                questionPosition = binding.viewPager2.currentItem + 1,
            )
        )
    }

    private fun setLoading(isLoading: Boolean) {
        binding.apply {
            progress.srlLoadingLayout.isVisible = isLoading
        }
        // Blocks touches on the whole window while the request is running
        if (isLoading) {
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * Loading shows only the shimmer, whatever isDataLoaded says. Otherwise the data panel shows
     * when data loaded, and the refresh panel shows when it did not.
     */
    private fun setViewsVisibility(isLoading: Boolean, isDataLoaded: Boolean) {
        binding.apply {
            llShimmer.isVisible = isLoading
            llData.isVisible = !isLoading && isDataLoaded
            llrefresh.isVisible = !isLoading && !isDataLoaded
        }
    }
}
