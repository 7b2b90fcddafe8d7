/*
 * Builds the bottom top-up hint from the selected offer and a local visibility flag. combine
 * recomputes on every emission of either flow: it picks a text resource by the SCP condition
 * first, then by market type, and resolves the strings through Resources. The result is exposed as
 * LiveData running in viewModelScope.
 */
package inv.feature.briritia.impl.presentation.delegates.bottomhint

import app.funds.analytics.AddingFundsEvents
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.briritia.flags.AccountFlags
import hints.BottomHintItem
import inv.util.instruments.MarketType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import ru.melrano.investor.R
import androidx.lifecycle.viewModelScope
import payment2.ServiceLifecycle
import currency.state.CurrencyState
import scopes.ViewModelScopes

internal class BottomHintViewModel(
    private val useCase: CurrencyState,
    val router: ServiceLifecycle,
    private val config: AccountFlags,
    private val resources: Resources,
    private val settings: AddingFundsEvents
) : ViewModel() {

    /**
     * Seeded once from router.isReady() at construction; later it changes only when written, as
     * the fragment delegate's close action does.
     */
    val hintVisible = MutableStateFlow(router.isReady())

    val hint: LiveData<BottomHintItem> =
        useCase.offerSelectionFlow
            .combine(hintVisible) { agreement, visible ->
                // The SCP hint takes precedence over the market type hint when enabled
                val isScpHint = agreement?.agreement?.isScp == true && config.isScpRestricted()
                // A null offer or agreement counts as FORTS not available.
                val isFortsAvailable = agreement?.agreement?.isFortsAvailable ?: false
                val marketType = agreement?.account?.marketType
                // Only the SCP case can hide an otherwise visible hint: SCP with FORTS unavailable
                // gives false even when visible is true, SCP with FORTS available keeps it, and
                // non-SCP hints pass visible through.
                val hintVisible = visible && !(isScpHint && !isFortsAvailable)
                // Order matters: an SCP hint wins over any market type, and a null or unlisted
                // market type yields null, which falls through to an empty, invisible item.
                when {
                    isScpHint -> hintVisible to R.string.topup_hint_scp_text
                    marketType === MarketType.FOND -> hintVisible to R.string.topup_hint_fund_text
                    marketType === MarketType.FORTS -> hintVisible to R.string.topup_hint_forts_text
                    marketType === MarketType.OTC -> hintVisible to R.string.topup_hint_otc_text
                    marketType === MarketType.FX -> hintVisible to R.string.topup_hint_fx_text
                    else -> null
                }?.let { (visible, textRes) ->
                    BottomHintItem(
                        text = resources.getString(textRes),
                        title = resources.getString(R.string.market_types),
                        dialogText = resources.getString(
                            if (isScpHint) {
                                // Only the SCP hint gets its own dialog text; every market-type
                                // hint shares one.
                                R.string.topup_hint_scp_dialog_text
                            } else {
                                R.string.topup_hint_dialog_text
                            }
                        ),
                        visible = visible
                    )
                } ?: BottomHintItem(null, null, null, false)
            }
            .asLiveData(viewModelScope.coroutineContext)
}
