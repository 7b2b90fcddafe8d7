/*
 * Shows a trading-time banner for one instrument, choosing its text, style, image and click
 * behaviour from the view model's state and from two flags read from the fragment arguments. The
 * view model is built from four argument values, and its state LiveData drives every banner update
 * inside onViewCreated. Each update checks the unavailable case first, then the OTC case, then
 * switches over the trade state's ordinal. A separate currency banner is updated only while
 * trading is open, available and the session is active. Banner clicks go to the view model, whose
 * textEvent emissions then open a no-trades dialog.
 */
package ru.melrano.sberinvestor.market.view.tradingtime

import unnamed.findConveyRouterInParents
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.tradingtime.api.databinding.FmtTradingTimeBinding
import inv.feature.tradingtime.api.presentation.model.TradeState
import inv.feature.tradingtime.api.presentation.navigation.TradingTimeNoTradesDialogScreen
import inv.library.config.api.domain.model.OperationType
import inv.network.entity.enums.MainType
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.di.MarketFeatureApi
import ru.melrano.sberinvestor.market.presentation.tradingtime.TradingTimeDetailBannerViewModel
import ui.common.ThemeAttrs
import unnamed.showDialog
import app.clicks2.ViewBindingDelegate

class TradingTimeFragment : BaseScopeFragment(R.layout.fmt_trading_time) {

    override val dependencies: List<MarketFeatureApi> = listOf(MarketFeatureApi.instance)

    private val binding: FmtTradingTimeBinding by ViewBindingDelegate(FmtTradingTimeBinding::bind)

    /**
     * Arguments are read when the view model is first created. The two enums travel as ordinals,
     * so a missing int key yields 0 and the first constant, while an index past the enum's size
     * throws. The two strings are null if their keys are absent.
     */
    internal val viewModel by viewModel<TradingTimeDetailBannerViewModel> {
        parametersOf(
            OperationType.values()[requireArguments().getInt("ARG_OPERATION_TYPE")],
            MainType.values()[requireArguments().getInt("ARG_INSTRUMENT_MAIN_TYPE")],
            requireArguments().getString("ARG_CLASS_CODE"),
            requireArguments().getString("ARG_TICKER")
        )
    }

    /**
     * Read once, on first access. NONE skips locking because the value is only read from the
     * LiveData observer below, which runs on the main thread.
     */
    private val isActiveSession by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean("ARG_IS_ACTIVE_SESSION")
    }

    /**
     * Holds the boolean stored under ARG_IS_NOT_TRADED_INSTRUMENT. When it is false during any of
     * the four trading states, the banner shows the unavailable message.
     */
    private val isTradingsAvailable by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getBoolean("ARG_IS_NOT_TRADED_INSTRUMENT")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // One listener instance is shared by the OTC and no-trades layouts, so those clicks all
        // reach the same view model handler.
        val bannerClickListener = View.OnClickListener { viewModel.onTradingValteVioClick() }
        viewModel.state.observe(viewLifecycleOwner) {
            // Example: for EVENING_FINISH_MORE_THAN_THIRTY_MINUTES with the availability flag
            // false, tickerIsNonTradable is true, so the first branch wins even for an OTC
            // instrument.
            val isTradingState = it.tradeState == TradeState.TRADINGS ||
                it.tradeState == TradeState.AFTERNOON_FINISH_LESS_THAN_THIRTY_MINUTES ||
                it.tradeState == TradeState.EVENING_FINISH_LESS_THAN_THIRTY_MINUTES ||
                it.tradeState == TradeState.EVENING_FINISH_MORE_THAN_THIRTY_MINUTES
            val tickerIsNonTradable = !isTradingsAvailable && isTradingState
            binding.tradingValteVioView.views.also { resources ->
                when {
                    // This branch resets placeholder, title, image, subtitle and listener itself.
                    // The same view is reused across emissions, so settings from a previous state
                    // would otherwise remain.
                    tickerIsNonTradable -> {
                        binding.tradingValteVioView.run {
                            isVisible = true
                            setBackgroundResource(R.drawable.bg_card_secondary_3)
                            resources.placeholder.setTextAppearance(R.style.TextAppearance_DS_Footnote1_Secondary_TimeTrading)
                            resources.placeholder.setText(R.string.tradings_unavailable_title)
                            resources.title.isVisible = false
                            resources.image.isVisible = false
                            resources.subtitle.isVisible = false
                            setOnClickListener(null)
                        }
                    }

                    // Reached only when the instrument is not shown as unavailable. The OTC layout
                    // keeps the image visible and the shared click listener attached.
                    it.isOtc && isActiveSession -> {
                        binding.tradingValteVioView.isVisible = true
                        when {
                            isActiveSession -> {
                                binding.tradingValteVioView.run {
                                    isVisible = true
                                    setBackgroundResource(R.drawable.bg_card_secondary_3)
                                    resources.placeholder.setTextAppearance(R.style.TextAppearance_DS_Footnote1_Secondary_TimeTrading)
                                    resources.placeholder.setText(R.string.tradings_otc_title)
                                    resources.title.isVisible = false
                                    resources.image.isVisible = true
                                    resources.subtitle.isVisible = false
                                    setOnClickListener(bannerClickListener)
                                }
                            }

                            else -> {
                                binding.tradingValteVioView.showNoTrades(it, bannerClickListener)
                            }
                        }
                    }

                    else -> {
                        // The banner is hidden only for TRADINGS in an active session, and every
                        // other combination shows it. For example, TRADINGS with no active session
                        // stays visible and then takes that state's ordinal case.
                        binding.tradingValteVioView.isVisible = !(it.tradeState == TradeState.TRADINGS && isActiveSession)
                        // Cases follow the declaration order of TradeState
                        when (it.tradeState.ordinal) {
                            // The cases are tied to enum positions, so reordering or inserting
                            // TradeState constants changes which layout each state gets.
                            0,
                            1 -> binding.tradingValteVioView.showNoTrades(it, bannerClickListener)

                            2 -> binding.tradingValteVioView.showStartTrading(it)
                            3 -> {
                                // An empty timer string means there is no countdown to show, so
                                // the no-trades layout with its click listener is used instead.
                                if (it.timer.isEmpty()) {
                                    binding.tradingValteVioView.showNoTrades(it, bannerClickListener)
                                } else binding.tradingValteVioView.showStartTrading(it)
                            }

                            // With an active session this case changes only the visibility set
                            // above. The banner's content and listener stay as the previous
                            // emission left them.
                            4 -> if (!isActiveSession) binding.tradingValteVioView.showPreLogin()
                            5 -> {
                                if (!isActiveSession) binding.tradingValteVioView.showPreLogin() else {
                                    binding.tradingValteVioView.showFinishTrading(it)
                                }
                            }

                            6 -> {
                                if (!isActiveSession) binding.tradingValteVioView.showPreLogin() else {
                                    // The evening layout uses a background resolved from the theme
                                    // and text styles that stay dark in any theme. It shows the
                                    // state's date as the title and the image, and it removes
                                    // click handling.
                                    binding.tradingValteVioView.background =
                                        ThemeAttrs.resolveDrawable(R.attr.eveningTradingBackground, binding.tradingValteVioView.context)
                                    resources.placeholder.setTextAppearance(R.style.TextAppearance_DS_Footnote1_Secondary_DarkThemeConstant)
                                    resources.placeholder.setText(R.string.evening_trades_title)
                                    resources.title.setTextAppearance(R.style.TextAppearance_DS_Body2_DarkThemeConstant)
                                    resources.title.text = it.date
                                    resources.title.isVisible = true
                                    resources.image.isVisible = true
                                    resources.subtitle.isVisible = false
                                    binding.tradingValteVioView.setOnClickListener(null)
                                }
                            }

                            7 -> {
                                if (!isActiveSession) binding.tradingValteVioView.showPreLogin() else {
                                    binding.tradingValteVioView.showFinishTrading(it)
                                }
                            }
                        }
                    }
                }
            }
            when {
                // When this case doesn't match, the currency banner is left as it was. When it
                // matches, a null techState hides the banner and a present one shows its text.
                it.tradeState == TradeState.TRADINGS && isTradingsAvailable && isActiveSession -> {
                    val data = viewModel.techState
                    binding.currencyBanner.run {
                        isVisible = data != null
                        setTitleText(data?.text.orEmpty())
                    }
                }
            }
        }

        viewModel.textEvent.observe(viewLifecycleOwner) {
            // Each emitted text opens a no-trades dialog through the nearest router found among
            // the parent fragments.
            findConveyRouterInParents().showDialog(TradingTimeNoTradesDialogScreen(it))
        }
    }

}
