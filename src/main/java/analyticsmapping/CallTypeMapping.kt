package analyticsmapping

import inv.feature.margintrade.detail.impl.domain.model.MarginStatus
import inv.feature.obbebex.detail.impl.analytics.ObbeBexDetailAnalyticsPlugin.CallType

/**
 * An agreement's margin status as the detail analytics' CallType parameter; an agreement whose
 * status has not arrived yet counts as UNKNOWN.
 */
fun MarginStatus?.toCallType(): CallType = when (this) {
    MarginStatus.NORMAL -> CallType.NORMAL
    MarginStatus.REQUIREMENT -> CallType.REQUIREMENT
    MarginStatus.CLOSE -> CallType.CLOSE
    MarginStatus.UNKNOWN, null -> CallType.UNKNOWN
}
