/*
 * Renders one page of a portfolio header: a balance text, a profit-and-loss difference text, two
 * alert icons, an error text and shimmers, all driven by flows from PortfolioItemHeaderViewModel.
 * The portfolio item is read from the arguments under ARG_HEADER_PAGE and passed to the view
 * model, so those arguments must be set before viewModel is first touched. The view-lifecycle
 * collectors pick, for each content emission, which texts to bind and which alert icon to show
 * from the error type, report any error to the view listener, and then pass the content to the
 * parent fragment. On resume the last cached content is rendered again through refreshHeader, and
 * on pause the view model's timer is cancelled. The parent fragment must implement
 * PortfolioCompositeView, because every render and the title message cast requireParentFragment()
 * to it.
 */
package inv.feature.portfolio.main.composite.impl.presentation.fragment.header

import app.accessibility3.ContentDescriptionDelegate
import app.accessibility2.ButtonRoleDelegate
import app.accessibility2.PortfolioAccessibilityHelper
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.errors3.PrimaryPortfolioItemHeaderVO
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.view.EllipsizingTextView
import inv.feature.portfolio.analytics.api.model.PortfolioAnalyticsError
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.impl.databinding.FragmentPortfolioHeaderPageBinding
import inv.feature.portfolio.main.composite.impl.di.PortfolioMainCompositeFeatureImpl
import inv.feature.portfolio.main.composite.impl.domain.model.PrimaryErrorType
import inv.feature.portfolio.main.composite.impl.presentation.PortfolioItemHeaderViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.portfolio.view.PortfolioCompositeView
import ru.melrano.investor.R
import uimodel.getAbsoluteDiffUiModel
import uimodel.getBalanceUiModel
import uimodel.getPeriodUiModel
import app.clicks2.ViewBindingDelegate

internal class PortfolioItemHeaderPageFragment : BaseScopeFragment(R.layout.fragment_portfolio_header_page) {

    override val dependencies: List<PortfolioMainCompositeFeatureImpl> = listOf(PortfolioMainCompositeFeatureImpl)

    /**
     * requireArguments() throws when the fragment has no arguments, and checkNotNull throws
     * IllegalStateException when no parcelable is stored under ARG_HEADER_PAGE; the lazy value is
     * not synchronized.
     */
    internal val portfolioItem by lazy(LazyThreadSafetyMode.NONE) {
        checkNotNull(requireArguments().getParcelable<PortfolioItem>(ARG_HEADER_PAGE)) {
            "необходимо передать данные элемента портфеля в аргументы"
        }
    }

    /**
     * The Koin view model gets the portfolio item as its parameter, so the first access to
     * viewModel also reads the arguments.
     */
    internal val viewModel by viewModel<PortfolioItemHeaderViewModel> {
        parametersOf(portfolioItem)
    }

    internal val binding by ViewBindingDelegate(FragmentPortfolioHeaderPageBinding::bind)

    /**
     * Resolved from the fragment's Koin scope on first use, which is the first bindBalance or
     * bindDiff call.
     */
    private val accessibilityHelper: PortfolioAccessibilityHelper by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<PortfolioAccessibilityHelper>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null emission hides the values and icons, a non-null emission with an error goes
        // through the two when blocks below, and one without an error binds both values normally;
        // every path then forwards the content to the parent.
        viewModel.content
            .onEach { content ->
                Logger2.root.debug("updateUi.Balance = ${content?.balance ?: 0}")
                if (content != null) {
                    content.error?.let { error ->
                        binding.imageAlertDiff.setOnClickListener {
                            viewModel.onAlertClick(error)
                        }
                        val alertClickListener = View.OnClickListener {
                            viewModel.onAlertClick(error)
                        }
                        binding.imageAlertBalance.setOnClickListener(alertClickListener)

                        // Picks the text content. The NO_VALUE types only set the error text and
                        // leave textBalance and textDiff as the previous emission left them. The
                        // NO_PROFIT types show the period name in place of the difference. Error
                        // types not listed bind nothing here.
                        when (error.errorType) {
                            PrimaryErrorType.INCORRECT_VALUE_PROFIT_HEADER -> {
                                // Each flag from errorIssues is passed to the formatter, so only
                                // the value that has an issue is styled as an error.
                                bindBalance(content, content.errorIssues.hasBalanceIssue)
                                bindDiff(content, content.errorIssues.hasPnlIssue)
                            }
                            PrimaryErrorType.NO_VALUE_PROFIT_HEADER -> binding.textErrorBalance.setText(getText(R.string.portfolio_header_error_text))
                            PrimaryErrorType.INCORRECT_PROFIT_HEADER -> {
                                bindBalance(content, content.errorIssues.hasBalanceIssue)
                                bindDiff(content, content.errorIssues.hasPnlIssue)
                            }
                            PrimaryErrorType.NO_PROFIT_HEADER -> {
                                bindBalance(content, content.errorIssues.hasBalanceIssue)
                                binding.textDiff.text =
                                    requireContext().getPeriodUiModel(content.periodName)
                            }
                            PrimaryErrorType.INCORRECT_VALUE_HEADER -> {
                                bindBalance(content, content.errorIssues.hasBalanceIssue)
                                bindDiff(content, content.errorIssues.hasPnlIssue)
                            }
                            PrimaryErrorType.NO_VALUE_HEADER -> binding.textErrorBalance.setText(getText(R.string.portfolio_header_error_text))
                            PrimaryErrorType.INCORRECT_VALUE_NO_PROFIT_HEADER -> {
                                bindBalance(content, content.errorIssues.hasBalanceIssue)
                                binding.textDiff.text =
                                    requireContext().getPeriodUiModel(content.periodName)
                            }
                            else -> Unit
                        }

                        // The error is reported on every emission that carries one, so a repeated
                        // emission with the same error is reported again.
                        val analyticsError: PortfolioAnalyticsError =
                            PortfolioItemHeaderViewModel.toAnalyticsError(error.errorType)
                        viewModel.viewListener.onErrorToggled(viewModel.isAggregation, analyticsError)

                        // Picks visibility. The INCORRECT_VALUE types keep the values and show the
                        // balance alert, the NO_VALUE types replace the values with the error text
                        // and show the balance alert, and the PROFIT types keep the values and
                        // show the difference alert.
                        when (error.errorType) {
                            PrimaryErrorType.INCORRECT_VALUE_PROFIT_HEADER,
                            PrimaryErrorType.INCORRECT_VALUE_HEADER,
                            PrimaryErrorType.INCORRECT_VALUE_NO_PROFIT_HEADER -> {
                                setValuesVisible(true)
                                bindActionButton(error.errorText, true)
                            }
                            PrimaryErrorType.NO_VALUE_PROFIT_HEADER,
                            PrimaryErrorType.NO_VALUE_HEADER -> {
                                setValuesVisible(false)
                                bindActionButton(error.errorText, true)
                            }
                            PrimaryErrorType.INCORRECT_PROFIT_HEADER,
                            PrimaryErrorType.NO_PROFIT_HEADER -> {
                                setValuesVisible(true)
                                bindActionButton(error.errorText, false)
                            }
                            else -> Unit
                        }
                    } ?: run {
                        // Without an error, both values are bound unflagged and both alert icons
                        // are hidden.
                        bindBalance(content, hasError = false)
                        bindDiff(content, hasError = false)
                        setValuesVisible(true)
                        binding.imageAlertBalance.isVisible = false
                        binding.imageAlertDiff.isVisible = false
                    }
                } else {
                    // isGone removes these views from layout, unlike setValuesVisible(false),
                    // which only makes them invisible; textErrorBalance and the accessibility
                    // flags are left unchanged here.
                    binding.textBalance.isGone = true
                    binding.imageAlertBalance.isGone = true
                    binding.imageAlertDiff.isGone = true
                    binding.textDiff.isGone = true
                }
                (requireParentFragment() as PortfolioCompositeView).render(content)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.pageLoaded
            .onEach { pageLoaded ->
                Logger2.root.debug("pageLoaded = $pageLoaded")
                // A pageLoaded value of true means the page has loaded, so shimmers show
                // only while it is false.
                binding.shimmers.isVisible = pageLoaded.not()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // repeatOnLifecycle restarts this block each time the view reaches RESUMED and cancels it
        // below that state, so the first non-null title is shown as a message again on every
        // resume.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                (requireParentFragment() as PortfolioCompositeView)
                    .showMessage(viewModel.headerTitle.filterNotNull().first())
            }
        }

        // Balance text shrinks from 36sp down to 20sp in 2sp steps
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            binding.textBalance,
            20,
            36,
            2,
            TypedValue.COMPLEX_UNIT_SP
        )
        // Together with the auto-size range, a long balance first shrinks and then gets cut in the
        // middle on a single line.
        binding.textBalance.maxLines = 1
        binding.textBalance.setTruncateAt(TextUtils.TruncateAt.MIDDLE)
        binding.textBalance.setPunctuationPattern(EllipsizingTextView.DEFAULT_END_PUNCTUATION)
        // The balance has no click listener, so its delegate gets false, while textDiff below gets
        // true.
        ViewCompat.setAccessibilityDelegate(binding.textBalance, ButtonRoleDelegate(false))

        with(binding.textDiff) {
            setTruncateAt(TextUtils.TruncateAt.MIDDLE)
            setPunctuationPattern(EllipsizingTextView.DEFAULT_END_PUNCTUATION)
            setOnClickListener {
                // Tapping the difference asks the view model to cycle the header.
                viewModel.cycleHeader()
            }
            ViewCompat.setAccessibilityDelegate(this, ButtonRoleDelegate(true))
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-renders the cached content each time the page becomes visible again.
        refreshHeader()
    }

    override fun onPause() {
        super.onPause()
        // Stops the view model's timer while the fragment is not resumed.
        viewModel.cancelTimer()
    }

    /**
     * A null balance yields an empty text, and the accessibility description is still set from
     * that empty text with a null currency.
     */
    private fun bindBalance(content: PrimaryPortfolioItemHeaderVO, hasError: Boolean) {
        binding.textBalance.isVisible = true
        val balanceMoney = content.balance
        val balanceText =
            balanceMoney?.let { requireContext().getBalanceUiModel(balanceMoney, hasError) } ?: ""
        binding.textBalance.text = balanceText
        accessibilityHelper.setBalanceDescription(
            balanceText,
            balanceMoney?.currency,
            content,
            binding.textBalance
        )
    }

    /**
     * Text is built only when both moneyDiff and its absolute amount exist; otherwise the
     * difference and its accessibility description are set from an empty string.
     */
    private fun bindDiff(content: PrimaryPortfolioItemHeaderVO, hasError: Boolean) {
        binding.textDiff.isVisible = true
        val moneyDiff = content.moneyDiff
        val balanceMoney = moneyDiff?.absolute
        val absoluteDiff =
            if (moneyDiff != null && balanceMoney != null) {
                requireContext().getAbsoluteDiffUiModel(
                    balanceMoney,
                    moneyDiff.relative,
                    content.periodName,
                    hasError
                )
            } else ""
        binding.textDiff.text = absoluteDiff
        accessibilityHelper.setPnlDescription(absoluteDiff, balanceMoney?.currency, binding.textDiff)
    }

    /**
     * Shows exactly one alert icon and hides the other. The shown icon is announced as a Button
     * whose content description is serviceModeText, and the hidden one is removed from
     * accessibility. isSysError = true selects the balance icon, and false selects the difference
     * icon.
     */
    private fun bindActionButton(serviceModeText: String?, isSysError: Boolean) {
        if (isSysError) {
            binding.imageAlertBalance.isVisible = true
            ViewCompat.setAccessibilityDelegate(
                binding.imageAlertBalance,
                ContentDescriptionDelegate(Button::class.java.name)
            )
            binding.imageAlertBalance.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            binding.imageAlertBalance.contentDescription = serviceModeText
            binding.imageAlertDiff.isVisible = false
            binding.imageAlertDiff.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            binding.imageAlertDiff.contentDescription = null
        } else {
            binding.imageAlertBalance.isVisible = false
            binding.imageAlertBalance.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            binding.imageAlertBalance.contentDescription = null
            binding.imageAlertDiff.isVisible = true
            ViewCompat.setAccessibilityDelegate(
                binding.imageAlertDiff,
                ContentDescriptionDelegate(Button::class.java.name)
            )
            binding.imageAlertDiff.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            binding.imageAlertDiff.contentDescription = serviceModeText
        }
    }

    /**
     * With false, the values become invisible rather than gone, so the header keeps its layout,
     * their descriptions are cleared so screen readers skip them, and textErrorBalance takes their
     * place.
     */
    private fun setValuesVisible(visible: Boolean) {
        if (visible) {
            binding.textDiff.isVisible = true
            binding.textDiff.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

            binding.textBalance.isVisible = true
            binding.textBalance.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

            binding.textErrorBalance.isVisible = false
        } else {
            binding.textDiff.isInvisible = true
            binding.textDiff.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            binding.textDiff.contentDescription = null

            binding.textBalance.isInvisible = true
            binding.textBalance.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            binding.textBalance.contentDescription = null

            binding.textErrorBalance.isVisible = true
        }
    }

    // Re-renders the last known content only once the page has loaded
    internal fun refreshHeader() {
        // replayCache is empty when content has not emitted or does not replay, giving null as
        // well; before the page loads, the parent is always given null.
        val updatedContent = if (viewModel.pageLoaded.value) {
            viewModel.content.replayCache.firstOrNull()
        } else null
        (requireParentFragment() as PortfolioCompositeView).render(updatedContent)
        // Called on every refresh, including when null was rendered.
        viewModel.onPageShown()
    }

    companion object {

        /**
         * Arguments key for the PortfolioItem parcelable that portfolioItem reads.
         */
        internal const val ARG_HEADER_PAGE = "arg_header_page"
    }
}
