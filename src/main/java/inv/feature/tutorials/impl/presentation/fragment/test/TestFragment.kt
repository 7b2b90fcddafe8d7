/*
 * Shows a test one question at a time. It reads a TestScreen from the arguments, passes its from
 * value to the view model, and resets and reloads that view model when the test identity changes
 * or no state exists yet. It then observes four streams: the state picks between shimmers, the
 * error view and the rendered question; the result event opens the result screen; the loading flag
 * drives the main button; error events show a snackbar. Answer views are rebuilt on every render.
 * Before an answer is accepted they can be clicked; after that they show colours for right and
 * wrong. The close button and the system back press both go through closeTest.
 */
package inv.feature.tutorials.impl.presentation.fragment.test

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton

import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updatePadding

import app.bundle.BundleCompat
import coil.load
import coil.transform.RoundedCornersTransformation
import common.exit
import common.replaceScreen
import common.router
import unnamed.showDialog
import common.tintDrawable
import app.di.module.DiModule
import errorview.showError as setError
import extensions.isNightMode
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.tutorials.api.presentation.navigation.TestResultScreen
import inv.feature.tutorials.api.presentation.navigation.TestScreen
import inv.feature.tutorials.api.presentation.navigation.TextbookScreen
import inv.feature.tutorials.api.presentation.navigation.dialog.CloseTestDialogScreen
import inv.feature.tutorials.core.domain.model.TagDisabledException
import inv.feature.tutorials.impl.databinding.FmtTestBinding
import inv.feature.tutorials.impl.di.TutorialsFeatureImpl
import inv.feature.tutorials.impl.presentation.fragment.test.cell.TestIndicatorCell
import inv.requkler.CellAdapter
import app.tutorials.ui.TestCheckedListener
import app.result2.LoadResult
import app.result.state.TestVo
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.melrano.investor.R
import screen.DependencyProvider
import app.feature.FormatSettings
import app.snackbar.Snackbar as DesignSnackbar
import ui.common.ThemeAttrs
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener

internal class TestFragment : BaseScopeFragment(R.layout.fmt_test), DependencyProvider, FormatSettings {

    /**
     * These FormatSettings overrides return fixed values: grouping is off and every other setting
     * is left null.
     */
    override fun getShowCurrency(): Boolean? = null

    override fun isGroupingUsed(): Boolean = false

    override fun getTrimZeros(): Boolean? = null

    override fun getMaxDigits(): Int? = null

    override fun getDecimalDigits(): Int? = null

    override val dependencies: List<DiModule> = listOf(TutorialsFeatureImpl.instance)

    /**
     * Read from the "convey_screen" argument only on first access. requireArguments and
     * requireNotNull both throw if the arguments or that parcelable are missing.
     */
    private val screenData: TestScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", TestScreen::class.java)
        )
    }
    /**
     * The first access to the view model also reads screenData, so it needs the fragment arguments
     * to be present.
     */
    val viewModel: TestViewModel by viewModel {
        parametersOf(screenData.from)
    }
    private val binding: FmtTestBinding by ViewBindingDelegate(FmtTestBinding::bind)
    /**
     * The adapter belongs to the fragment, not the view, so the same instance is attached again
     * each time onViewCreated runs.
     */
    private val adapter = CellAdapter()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setThrottledClickListener({ closeTest() }, binding.close)

        with(viewModel) {
            val testId = screenData.testId
            val tag = screenData.tag
            // attemptId, testCode and currentIndex live on the view model and survive view
            // recreation. A rotation with the same testId and tag and an existing state skips the
            // reload and keeps the current question. A different tag resets the index to 0 and
            // reloads.
            val isTestChanged = testId != attemptId || tag != testCode
            val isStateNull = mutableState.value == null
            if (isTestChanged || isStateNull) {
                currentIndex = 0
                attemptId = testId
                testCode = tag
                reload()
            }

            state.observe(viewLifecycleOwner, ::handleTestState)
            resultEvent.observe(viewLifecycleOwner, ::handleNavigation)
            loading.observe(viewLifecycleOwner, ::handleButtonLoadingState)
            // Every error event builds a new snackbar with a warning-tinted icon and the generic
            // test error text, then shows it.
            errorEvent.observe(viewLifecycleOwner) {
                val error = tintDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ds_ic_36_round_speech_bubble_exclamation
                    ),
                    ThemeAttrs.resolveColor(
                        R.attr.ds_iconWarning,
                        requireContext()
                    )
                )
                val snack = DesignSnackbar.make(
                    9,
                    this@TestFragment.view,
                    getString(R.string.test_error_message)
                )
                val snackbarView = snack.view
                // Adds the giant_xx padding dimension to the snackbar's own bottom padding, so it
                // sits higher than its default position.
                snackbarView.updatePadding(
                    bottom = snackbarView.paddingBottom +
                        requireContext().resources.getDimensionPixelOffset(R.dimen.ds_padding_giant_xx)
                )
                snack.setIcon(error)
                snack.duration = -1
                snack.show()
            }
        }
        binding.statusCompletedQuestion.adapter = adapter
        // Sets the root's bottom padding to the navigation bar height. It returns the insets
        // unchanged so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            v.updatePadding(
                bottom = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            )
            windowInsets
        }
    }

    private fun handleTestState(result: LoadResult<TestVo>) = with(binding) {
        if (result.isSuccess) {
            val data = result.value as TestVo
            val question = data.questionVo
            // The image is shown only when both the dark and light links exist. In that case
            // renderTest runs only from the load's onSuccess, so shimmers stay visible until the
            // image arrives. If the image fails to load, the error view replaces the question
            // instead.
            if (question.imageLinkDark != null && question.imageLinkLight != null) {
                binding.questionImage.isVisible = true
                binding.zoomImage.isVisible = true
                val onError = { ex: Throwable ->
                    error.setError(
                        throwable = ex,
                        onRetry = {
                            if (ex is TagDisabledException) {
                                router.replaceScreen(TextbookScreen("Test"))
                            } else {
                                viewModel.reload()
                            }
                        },
                        onBack = { router.exit() }
                    )
                }
                val useDark = requireContext().isNightMode
                // The link is chosen from the current night-mode setting each time a state
                // arrives.
                val link = if (useDark) question.imageLinkDark else question.imageLinkLight

                questionImage.load(link) {
                    val radius = requireContext().resources.getDimension(R.dimen.ds_corner_radius_xxl)
                    transformations(RoundedCornersTransformation(radius, radius, radius, radius))
                    listener(
                        onError = { _, errorResult -> onError(errorResult.throwable) },
                        onSuccess = { _, _ -> renderTest(data) }
                    )
                }
                zoomImage.setOnClickListener { showZoomDialog(question) }
            } else {
                binding.questionImage.isVisible = false
                binding.zoomImage.isVisible = false
                renderTest(data)
            }
        }
        // The Loading and Failure branches check result.value, not result itself.
        val value = result.value
        if (value is LoadResult.Loading) {
            error.root.isVisible = false
            shimmers.isVisible = true
            content.isVisible = false
        }
        if (value is LoadResult.Failure) {
            val ex = value.throwable
            error.setError(
                throwable = ex,
                onRetry = {
                    if (ex is TagDisabledException) {
                        router.replaceScreen(TextbookScreen("Test"))
                    } else {
                        viewModel.reload()
                    }
                },
                onBack = { router.exit() }
            )
        }
    }

    /**
     * Hides the shimmers, shows the content and fills in the title, progress indicators, feedback
     * text, toolbar title, answer list and main button from one TestVo.
     */
    private fun FmtTestBinding.renderTest(data: TestVo) {
        shimmers.isVisible = false
        content.isVisible = true
        val questionVo = data.questionVo
        title.text = questionVo.question
        adapter.updateSections(
            data.completedQuestions.map(::TestIndicatorCell),
            true
        )
        // The feedback text appears only once checkedAnswer exists. It is green only when
        // isCorrect is true; both false and null use the warning colour.
        statusText.isVisible = questionVo.checkedAnswer != null
        statusText.text = questionVo.checkedAnswer?.feedback
        statusText.setTextColor(
            if (questionVo.isCorrect == true) {
                ThemeAttrs.resolveColor(
                    R.attr.ds_textSuccess1,
                    requireContext()
                )
            } else {
                ThemeAttrs.resolveColor(
                    R.attr.ds_textWarning,
                    requireContext()
                )
            }
        )
        // The index is zero-based, so currentQuestionIndex 2 with totalQuestions 5 is shown as
        // question 3 of 5.
        toolbar.title = getString(
            /* resId = */ R.string.test_title,
            /* ...formatArgs = */ (data.currentQuestionIndex + 1),
            data.totalQuestions
        )
        // All answer views are removed and inflated again, each with a fresh generated id and
        // listener.
        this.answers.removeAllViews()
        val acceptedAnswerIds = questionVo.acceptedAnswerIds
        questionVo.answers.forEachIndexed { _, item ->
            val layout = if (questionVo.isMultiChoice) {
                layoutInflater.inflate(R.layout.item_test_answer_multi, answers, false) as CompoundButton
            } else {
                layoutInflater.inflate(R.layout.item_test_answer_single, answers, false) as CompoundButton
            }
            layout.id = View.generateViewId()
            layout.text = item.answerText
            // While acceptedAnswerIds is null, every answer is unchecked, enabled and clickable.
            // Once answers are accepted, none can be clicked and only the accepted ones are
            // checked and enabled. For example, with answers 1, 2 and 3 and {2} accepted, only 2
            // is checked and enabled.
            layout.isChecked = acceptedAnswerIds?.contains(item.answerId) == true
            layout.isEnabled =
                acceptedAnswerIds?.contains(item.answerId) == true || acceptedAnswerIds == null
            layout.isClickable = acceptedAnswerIds == null

            // An accepted answer that is not in correctAnswerIds gets the warning tint on its
            // check mark.
            val isNoMatterAnswer =
                questionVo.checkedAnswer?.correctAnswerIds?.contains(item.answerId) == true
            if (!isNoMatterAnswer && acceptedAnswerIds?.contains(item.answerId) == true) {
                layout.buttonTintList = ThemeAttrs.resolveColorStateList(
                    R.attr.ds_radioCheckWarning,
                    layout.context
                )
            }

            // The correct-answer branch is tested first. After acceptance, every correct answer
            // turns green even if it was not chosen, chosen wrong answers turn warning-coloured,
            // and the rest keep their default colour.
            val colorInt = when {
                acceptedAnswerIds != null &&
                    questionVo.checkedAnswer?.correctAnswerIds
                            ?.contains(item.answerId) == true -> {
                    ThemeAttrs.resolveColor(
                        R.attr.ds_textSuccess1,
                        layout.context
                    )
                }
                acceptedAnswerIds != null &&
                        acceptedAnswerIds.contains(item.answerId) -> {
                    ThemeAttrs.resolveColor(
                        R.attr.ds_textWarning,
                        layout.context
                    )
                }
                else -> null
            }
            if (colorInt != null) {
                layout.setTextColor(colorInt)
            }

            // Each view gets its own listener, built from this fragment and its answer item.
            layout.setOnCheckedChangeListener(TestCheckedListener(this@TestFragment, item))
            answers.addView(layout)
        }
        // The button label and advance follow the same rule: with accepted answers it moves to the
        // next question, and without them it submits the answer.
        val buttonRes = if (acceptedAnswerIds != null) {
            R.string.button_next
        } else {
            R.string.button_answer
        }
        buttonNext.setButtonText(buttonRes)
        buttonNext.setOnButtonClickListener { advance(data) }
        // Cancelling the button's animation cancels the view model's current operation.
        buttonNext.setOnAnimationCancelListener { viewModel.cancel() }
    }

    /**
     * Only the Loaded result causes navigation. It replaces this screen, so back does not return
     * to the finished test.
     */
    private fun handleNavigation(result: TestResultState) {
        when (result) {
            is TestResultState.Loaded -> {
                router.replaceScreen(TestResultScreen(result.result, viewModel.entryPoint()))
            }
        }
    }

    /**
     * Logs the one-based question number with the attempt id and test code, then shows a
     * confirmation dialog instead of leaving directly.
     */
    internal fun closeTest() {
        val attemptId = viewModel.attemptId
        viewModel.analytics.logTestCloseClick(
            viewModel.currentIndex + 1,
            attemptId,
            viewModel.testCode
        )
        router.showDialog(
            CloseTestDialogScreen(viewModel.entryPoint())
        )
    }

    private fun handleButtonLoadingState(
        isLoading: Boolean
    ) = with(binding) {
        // During loading the button shows progress and the answers stop taking clicks. When
        // loading ends, every answer child is set clickable again, whatever renderTest set before.
        if (isLoading) {
            buttonNext.showProgress()
            for (child in answers.children) {
                child.isClickable = false
            }
        } else {
            buttonNext.hideButtons()
            for (child in answers.children) {
                child.isClickable = true
            }
        }
    }

    private fun advance(
        data: TestVo
    ) {
        val questionVo = data.questionVo
        if (questionVo.acceptedAnswerIds != null) {
            viewModel.nextQuestion()
        } else {
            viewModel.acceptAnswer(data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle, so back presses go to closeTest only
        // while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            closeTest()
        }
    }
}
