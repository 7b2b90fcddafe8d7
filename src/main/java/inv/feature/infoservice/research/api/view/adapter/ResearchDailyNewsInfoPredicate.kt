/*
 * Delegate filter that accepts only ResearchDailyNewsInfo, so null and other types fall through.
 */
package inv.feature.infoservice.research.api.view.adapter

import inv.feature.infoservice.research.api.model.presentation.ResearchDailyNewsInfo

internal object ResearchDailyNewsInfoPredicate : (Any?) -> Boolean {

    override fun invoke(item: Any?): Boolean =
        item is ResearchDailyNewsInfo
}
