/*
 * Builds trading notifications whose deeplink depends on a feature toggle and the message
 * category. When the toggle for trading operations in the notification bar is on, every message
 * opens the operations tab. Otherwise, declined buy or sell orders open one operation's detail and
 * all other categories open the portfolio. Every branch shares the localized trading title, the
 * high-importance trading channel, summary id 3 and co-handle extras with notification type 596
 * and the deeplink action.
 */
package inv.library.push.impl.presentation.factory

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import deeplink2.DeepLinks
import inv.library.push.api.domain.model.entity.Trading
import inv.library.push.api.domain.model.entity.TradingMessageCategory
import inv.library.push.api.pushservice.toggles.PushServiceToggle
import app.notification.model.Notification
import notificationfactory.NotificationFactory
import ru.melrano.investor.R

class TradingNotificationFactory(
    private val ctx: Context,
    private val pushServiceToggle: PushServiceToggle
) : NotificationFactory<Trading> {

    override fun createNotification(
        uniqueId: String,
        message: String,
        data: Trading,
    ): Notification {
        val name = ctx.getString(R.string.notification_trading)
        // The extras are built once, before the branch, so every variant carries the same message
        // id, type and action.
        val buttonExtras = buildCoHandleExtras(uniqueId, TRADING_NOTIFICATIONS_TYPE, ACTION_DEEPLINK)

        // The toggle is read on each call and is not cached in the factory.
        return if (pushServiceToggle.isTradingOperationsInNotificationBarEnabled) {
            createTradingOperationNotification(
                name, message, CHANNEL_TRADING,
                NotificationManagerCompat.IMPORTANCE_HIGH, buttonExtras
            )
        } else {
            // For example, category SELL_DECLINE maps to operation and takes the detail branch,
            // while any category outside the four decline values maps to portfolio.
            val authority = authorityBy(data.category)
            when (authority) {
                AUTHORITY_PORTFOLIO -> {
                    createNotification(
                        name, message, CHANNEL_TRADING,
                        NotificationManagerCompat.IMPORTANCE_HIGH, authority, buttonExtras
                    )
                }
                AUTHORITY_OPERATION -> {
                    createDetailedNotification(
                        name, message, CHANNEL_TRADING,
                        NotificationManagerCompat.IMPORTANCE_HIGH, authority, data, buttonExtras
                    )
                }
                else -> {
                    createNotification(
                        name, message, CHANNEL_TRADING,
                        NotificationManagerCompat.IMPORTANCE_HIGH, authority, buttonExtras
                    )
                }
            }
        }
    }

    /**
     * Builds a deeplink carrying only the given authority, and a null extras map becomes an empty
     * one.
     */
    private fun createNotification(
        name: String,
        message: String,
        channelId: String,
        importance: Int,
        authority: String,
        buttonExtras: Map<String, Any>?
    ): Notification = Notification(
        message, name, "", channelId, importance, name, DeepLinks.createBaseBuilder().apply {
            authority(authority)
        }.build(), SUMMARY_TRADING_ID, extras = buttonExtras.orEmpty()
    )

    private fun authorityBy(category: TradingMessageCategory): String = when (category) {
        // для отклонённых заявок открываем операции, а не портфель
        TradingMessageCategory.BUY_DECLINE,
        TradingMessageCategory.SELL_DECLINE,
        TradingMessageCategory.BUY_DECLINE_USER,
        TradingMessageCategory.SELL_DECLINE_USER -> AUTHORITY_OPERATION
        else -> AUTHORITY_PORTFOLIO
    }

    /**
     * The detail link adds a DETAIL_OPERATION path segment and passes the account name and the
     * object id as the agreementName and operationId query parameters.
     */
    private fun createDetailedNotification(
        name: String,
        message: String,
        channelId: String,
        importance: Int,
        authority: String,
        data: Trading,
        buttonExtras: Map<String, Any>?
    ): Notification = Notification(
        message, name, "", channelId, importance, name, DeepLinks.createBaseBuilder().apply {
            authority(authority)
            appendPath("DETAIL_OPERATION")
            appendQueryParameter(PARAM_AGREEMENT_NAME, data.accountName.toString())
            appendQueryParameter(PARAM_OPERATION_ID, data.objectId.toString())
        }.build(), SUMMARY_TRADING_ID, extras = buttonExtras.orEmpty()
    )

    /**
     * Deeplink на таб операций
     */
    private fun createTradingOperationNotification(
        name: String,
        message: String,
        channelId: String,
        importance: Int,
        buttonExtras: Map<String, Any>?
    ): Notification = Notification(
        message,
        name,
        "",
        channelId,
        importance,
        name,
        DeepLinks.createBaseBuilder().apply {
            // Unlike the detail link, this one has no path and no operation id, only the tab
            // number query parameter.
            authority(AUTHORITY_OPERATION)
            appendQueryParameter(NUMBER_TAB, 1.toString())
        }.build(),
        SUMMARY_TRADING_ID,
        extras = buttonExtras.orEmpty()
    )

    private companion object {
        // This number is sent in the extras as notificationType, while price-change notifications
        // use 595.
        const val TRADING_NOTIFICATIONS_TYPE = 596

        const val CHANNEL_TRADING = "channel_trading"
        const val SUMMARY_TRADING_ID = 3
        const val AUTHORITY_PORTFOLIO = "portfolio"
        const val AUTHORITY_OPERATION = "operation"
        const val PATH_DETAIL_OPERATION = "DETAIL_OPERATION"
        const val PARAM_AGREEMENT_NAME = "agreementName"
        const val PARAM_OPERATION_ID = "operationId"
        const val NUMBER_TAB = "numberTab"
    }
}
