/*
 * Shows a bottom sheet saying whether long and short margin trading are available for an
 * instrument, based on two flags in the screen's dialog data. Each direction gets matching text,
 * an accessibility description and a tinted check or cross icon. Two lazily built values, the
 * instrument parameters and the direction tag, are shared by the step-started event sent from
 * onViewCreated and the dismissed event sent from onCancel, so both events carry the same data.
 */
package inv.feature.instrument.overview.presentation.dialog

import app.analytics11.AnalyticsTracker
import app.analytics11.InstrumentAnalyticsCommonParams
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.di.module.DiModule
import instrument.InstrumentId
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.instrument.overview.databinding.InstrumentOverviewMarginDialogBinding
import inv.feature.instrument.overview.di.InstrumentDetailOverviewFeatureImpl
import inv.feature.instrument.overview.presentation.navigation.MarginTradeDialogScreen
import androidx.appcompat.content.res.AppCompatResources as DrawableLoader
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import app.clicks2.ClickListeners.setThrottledClickListener
import inv.convey.screen.dialogData
import inv.coreui.fragment.injectUnsafe
import inv.coreui.fragment.viewBinding

/**
 * Диалог с информацией по возможности маржинальной торговли.
 */
internal class ObbeBexDialog : BaseBottomSheetDialogScopeFragment(
    layoutRes = R.layout.instrument_overview_margin_dialog,
) {
    private val screen by dialogData<MarginTradeDialogScreen>()

    override val dependencies: List<DiModule> = listOf(InstrumentDetailOverviewFeatureImpl)

    private val viewModel by injectUnsafe<AnalyticsTracker>()

    // Доступные направления маржинальной торговли для аналитики, null если нет ни одного
    private val hasMarginTag by lazy(LazyThreadSafetyMode.NONE) {
        screen.obbeBexUIState.let { state ->
            val list = listOfNotNull(
                if (state.isForLongTrade) "Long" else null,
                if (state.isForShortTrade) "Short" else null,
            )
            // If both flags are true, the result is Long and Short joined by a comma and a line
            // break. If only the short flag is set, it is just Short. If neither is set, the empty
            // string is turned into null by takeIf.
            list.joinToString(",\n").takeIf { it.isNotEmpty() }
        }
    }

    /**
     * Read by both analytics calls. Ticker and class code form the InstrumentId, and the
     * instrument type is passed positionally as the second argument.
     */
    private val analyticsCommonParams by lazy(LazyThreadSafetyMode.NONE) {
        screen.obbeBexUIState.let {
            InstrumentAnalyticsCommonParams(
                instrumentId = InstrumentId(it.ticker, it.classCode),
                it.instrumentType,
                isin = it.isin,
            )
        }
    }

    private val binding by viewBinding(InstrumentOverviewMarginDialogBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag chooses between the available and not-available string pairs and the matching
        // icon; the short block below mirrors this one.
        binding.longTrade.also {
            if (screen.obbeBexUIState.isForLongTrade) {
                it.text = getString(R.string.instrument_overview_margin_trade_long_available)
                it.contentDescription =
                    getString(R.string.instrument_overview_margin_trade_long_available_description)
            } else {
                it.text = getString(R.string.instrument_overview_margin_trade_long_not_available)
                it.contentDescription =
                    getString(R.string.instrument_overview_margin_trade_long_not_available_description)
            }
            it.setAvailabilityIcon(screen.obbeBexUIState.isForLongTrade)
        }
        binding.shortTrade.also {
            if (screen.obbeBexUIState.isForShortTrade) {
                it.text = getString(R.string.instrument_overview_margin_trade_short_available)
                it.contentDescription =
                    getString(R.string.instrument_overview_margin_trade_short_available_description)
            } else {
                it.text = getString(R.string.instrument_overview_margin_trade_short_not_available)
                it.contentDescription =
                    getString(R.string.instrument_overview_margin_trade_short_not_available_description)
            }
            it.setAvailabilityIcon(screen.obbeBexUIState.isForShortTrade)
        }
        // dismiss() does not go through onCancel, so closing with this button sends no dismissed
        // event; only cancelling, such as a back press or outside tap, sends it.
        setThrottledClickListener({ dismiss() }, binding.about)

        // Sent on every onViewCreated, so a recreated view logs the step again.
        viewModel.logStepStarted(
            analyticsCommonParams,
            hasMarginTag,
        )
    }

    override fun onCancel(dialog: DialogInterface) {
        viewModel.logDismissed(
            analyticsCommonParams,
            hasMarginTag,
        )
        super.onCancel(dialog)
    }

    /**
     * Sets only the start drawable at its intrinsic size and clears the other three. The icon is
     * tinted with the theme's brand colour when available and its critical colour otherwise. If
     * the drawable cannot be loaded, the start slot is left empty.
     */
    private fun TextView.setAvailabilityIcon(isAvailable: Boolean) {
        setCompoundDrawablesWithIntrinsicBounds(
            if (isAvailable) {
                DrawableLoader.getDrawable(context, R.drawable.ds_ic_36_checkmark)?.apply {
                    setTint(ThemeAttrs.resolveColor(R.attr.ds_iconBrand, context))
                }
            } else {
                DrawableLoader.getDrawable(context, R.drawable.ds_ic_36_circle_cross)?.apply {
                    setTint(ThemeAttrs.resolveColor(R.attr.ds_iconCritical, context))
                }
            },
            null,
            null,
            null,
        )
    }
}
