/*
 * Handles a click on a notification feed cell in two steps. First it sends an analytics event
 * chosen by the cell type; for universal notifications the event also depends on the clicked
 * action. Then, for ActionHolder cells, it executes an action against the fragment. The analytics
 * object comes from the fragment's viewModel, and tracking finishes before any action runs.
 */
package app.cyvonia

import android.net.Uri
import android.view.View
import app.cells.BindableItem
import app.cells.ItemClickListener
import links.isDeeplink
import app.notification.actions.CyvoNiaAction
import app.notification.cells.ActionHolder
import inv.feature.notification.feed.impl.analytics.ActionMetric
import inv.feature.notification.feed.impl.analytics.ButtonType
import inv.feature.notification.feed.impl.analytics.PushType
import inv.feature.notification.feed.impl.presentation.cell.PriceChangeCell
import inv.feature.notification.feed.impl.presentation.cell.TradingCell
import inv.feature.notification.feed.impl.presentation.cell.UniversalNotificationCell
import inv.feature.notification.feed.impl.presentation.fragment.CyvoNiaFragment
import inv.library.push.api.domain.model.entity.UniversalPush

/** Обработчик кликов. */
class CellClickHandler(private val feedFragment: CyvoNiaFragment) : ItemClickListener {

    /**
     * A CyvoNiaAction payload replaces the cell's bodyAction in both steps, while a null payload
     * makes both fall back to bodyAction.
     */
    override fun onItemClick(cell: BindableItem<*>, view: View?, payload: Any?) {
        // The with block makes trackDeeplinkPush and trackPushClick resolve on the analytics
        // object.
        with(feedFragment.viewModel.analytics) {
            // Cells of other types send no event but can still run an action below.
            when (cell) {
                is TradingCell -> {
                    trackDeeplinkPush(PushType.TRADING)
                }
                is PriceChangeCell -> trackDeeplinkPush(PushType.PRICE_CHANGE)
                is UniversalNotificationCell -> {
                    // Subtypes without a case here are reported as UNKNOWN.
                    val pushType = when (cell.subtype) {
                        UniversalPush.Subtype.TRADING -> PushType.TRADING
                        UniversalPush.Subtype.PRICE_CHANGE -> PushType.PRICE_CHANGE
                        UniversalPush.Subtype.CAMPAIGN -> PushType.CAMPAIGN
                        UniversalPush.Subtype.IPO_ISO -> PushType.IPO_SPO
                        else -> PushType.UNKNOWN
                    }
                    val action = cell.bodyAction
                    // Picks the metric and the button side, where null means the value is absent.
                    // For example, a null payload with a RedirectAction body whose uri is not a
                    // deeplink gives (EXTERNAL, null).
                    val (actionMetric, buttonType) = when {
                        payload == null && action is CyvoNiaAction.DialogAction -> {
                            Pair(ActionMetric.DEEPLINK, null)
                        }
                        payload == null && action is CyvoNiaAction.RedirectAction -> {
                            val isDeeplink = Uri.parse(action.uriString).isDeeplink()
                            Pair(
                                if (isDeeplink) ActionMetric.DEEPLINK else ActionMetric.EXTERNAL,
                                null
                            )
                        }
                        // A button tap with a redirect: firstOrSecondButton true gives LEFT, and
                        // false or null gives RIGHT.
                        payload != null && payload is CyvoNiaAction.RedirectAction -> {
                            val buttonType = if (payload.firstOrSecondButton == true) {
                                ButtonType.LEFT
                            } else {
                                ButtonType.RIGHT
                            }
                            // A blank uriString leaves the metric null, so the event is sent with
                            // only a button type, for example (null, LEFT).
                            val actionMetric = payload.uriString.takeIf { it.isNotBlank() }
                                ?.let { uriString -> Uri.parse(uriString) }
                                ?.let { uri ->
                                    val isDeeplink = uri.isDeeplink()
                                    if (isDeeplink) ActionMetric.DEEPLINK else ActionMetric.EXTERNAL
                                }
                            Pair(actionMetric, buttonType)
                        }
                        // A copy tap always records COPY, and the side follows the same rule as
                        // redirects.
                        payload != null && payload is CyvoNiaAction.CopyAction -> {
                            val actionMetric = ActionMetric.COPY
                            val buttonType = if (payload.firstOrSecondButton == true) {
                                ButtonType.LEFT
                            } else {
                                ButtonType.RIGHT
                            }
                            Pair(actionMetric, buttonType)
                        }
                        else -> Pair(null, null)
                    }
                    // Sent for every universal cell click, even when both values are null, such as
                    // with a payload of another type.
                    trackPushClick(pushType, cell.campaignId, actionMetric, buttonType)
                }
            }
        }
        // Runs after tracking, and cells that are not ActionHolder do nothing here.
        when (cell) {
            is ActionHolder -> {
                // A CyvoNiaAction payload takes precedence, and a null bodyAction means nothing
                // executes.
                when (payload) {
                    is CyvoNiaAction -> payload.execute(feedFragment)
                    else -> cell.bodyAction?.execute(feedFragment)
                }
            }
        }
    }
}
