/*
 * Builds the price-change notification from a localized title, a deeplink to the changed
 * instrument's detail screen under the market authority, the high-importance price channel and
 * summary id 2. It also attaches co-handle extras tagged with notification type 595 and the
 * deeplink action.
 */
package inv.library.push.impl.presentation.factory

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import deeplink2.DeepLinks
import inv.library.push.api.domain.model.entity.PriceChange
import app.notification.model.Notification
import notificationfactory.NotificationFactory
import ru.melrano.investor.R

class PriceChangeNotificationFactory(
    private val ctx: Context,
) : NotificationFactory<PriceChange> {

    override fun createNotification(
        uniqueId: String,
        message: String,
        data: PriceChange,
    ): Notification {
        val name = ctx.getString(R.string.notification_price_changing)
        // The path becomes DETAIL_INSTRUMENT followed by the instrument id, so instrument "abc"
        // yields the path /DETAIL_INSTRUMENT/abc. appendPath encodes each segment, so a slash
        // inside the id stays within one segment.
        val deeplink = DeepLinks.createBaseBuilder().apply {
            authority(AUTHORITY_MARKET)
            appendPath(PATH_DETAIL_INSTRUMENT)
            appendPath(data.instrumentId)
        }
            .build()

        val buttonExtras = buildCoHandleExtras(uniqueId, PRICE_CHANGE_NOTIFICATIONS_TYPE, ACTION_DEEPLINK)

        return Notification(
            message, name, "", CHANNEL_PRICE_CHANGE,
            NotificationManagerCompat.IMPORTANCE_HIGH, name, deeplink, SUMMARY_PRICE_CHANGE_ID,
            extras = buttonExtras
        )
    }

    private companion object {
        const val PRICE_CHANGE_NOTIFICATIONS_TYPE = 595

        const val CHANNEL_PRICE_CHANGE = "channel_price_changing"

        const val AUTHORITY_MARKET = "market"
        const val PATH_DETAIL_INSTRUMENT = "DETAIL_INSTRUMENT"

        const val SUMMARY_PRICE_CHANGE_ID = 2
    }
}
