package valueformat

import android.widget.TextView
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelContentType
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelMarketData
import inv.network.entity.currency.CurrencyType
import ru.melrano.investor.R
import sollevel.format.SolleVelFormat

/**
 * Shows a selection row's percent value ([value] as the server sends it) in the style its sign
 * gives, as SolleVelFormat formats category values; [isAllTickersRequest] false marks a growth
 * value that shows with a plus. A value that can't be shown gives the short unknown placeholder.
 */
internal fun TextView.withDateParser(value: String, contentType: SolleVelContentType, isAllTickersRequest: Boolean?) {
    val formatted = SolleVelFormat.formatCategoryValue(
        value,
        SolleVelMarketData.Type.PERCENTS,
        CurrencyType.RUB,
        contentType,
        isAllTickersRequest
    )
    if (formatted == null) {
        text = resources.getString(R.string.unknown_value_short)
        setTextAppearance(R.style.TextAppearance_DS_Body1_Secondary)
    } else {
        text = formatted.value
        setTextAppearance(formatted.style)
    }
}
