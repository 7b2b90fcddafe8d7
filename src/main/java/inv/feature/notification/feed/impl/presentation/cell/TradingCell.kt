/*
 * Notification card for a trading event. It shows a fixed trading icon with the title and
 * subtitle, and exposes the subtitle and timestamp through NotificationCell. The body action is a
 * redirect deep link chosen once at construction from Params. When the notification-bar flag is
 * on, every category goes to the operations screen with tab 1. Otherwise, declined buy or sell
 * orders open that operation's details by account and id, and all other categories open the
 * portfolio. Item identity compares the timestamp, both texts and the whole Params.
 */
package inv.feature.notification.feed.impl.presentation.cell

import android.view.View
import app.notification.binding.bindCard
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.notification.actions.CyvoNiaAction.RedirectAction
import app.notification.binding.CardDialogBinding
import app.notification.holder.ActionHolder
import notificationcell.NotificationCell
import deeplink2.DeepLinks
import inv.library.push.api.domain.model.entity.TradingMessageCategory
import java.time.LocalDateTime
import ru.melrano.investor.R
import androidx.activity.s_2

class TradingCell(
    private val timestamp: LocalDateTime,
    title: String,
    subtitle: String,
    private val params: Params,
    private val contentDescription: String
) : BindableItem<ViewBinding>(0), ActionHolder, NotificationCell {

    /**
     * As a data class, Params gives structural equality to isSameItem, so a change in flag,
     * category, account or id makes a different item.
     */
    data class Params(
        val category: TradingMessageCategory,
        val accountName: String,
        val objectId: String,
        val isTradingOperationsInNotificationBarEnabled: Boolean
    )

    override val title: CharSequence = title

    private val subtitle: CharSequence = subtitle

    override val text: CharSequence
        get() = subtitle

    override val dateTime: LocalDateTime
        get() = timestamp

    override fun getLayoutRes(): Int = R.layout.nf_card

    override fun isClickable(): Boolean = true

    /**
     * This branch ignores the category, account name and object id.
     */
    override val bodyAction = if (params.isTradingOperationsInNotificationBarEnabled) {
        RedirectAction(DeepLinks.createBaseBuilder().apply {
            authority("operation")
            // The tab number is sent as the text "1".
            appendQueryParameter("numberTab", 1.toString())
        }.build())
    } else {
        // Declined orders open the operation details, everything else opens the portfolio
        val productDeepLinkType = when (params.category) {
            // Exactly these four decline categories map to operation details; every other enum
            // value falls through to portfolio.
            TradingMessageCategory.BUY_DECLINE,
            TradingMessageCategory.SELL_DECLINE,
            TradingMessageCategory.BUY_DECLINE_USER,
            TradingMessageCategory.SELL_DECLINE_USER -> {
                "operation"
            }
            else -> "portfolio"
        }

        // Only "operation" and the else branch occur, because the category switch above produces
        // just two values.
        when (productDeepLinkType) {
            "operation" -> {
                RedirectAction(DeepLinks.createBaseBuilder().apply {
                    authority("operation")
                    appendPath("DETAIL_OPERATION")
                    // For example, account "A" and object id "7" add agreementName=A and
                    // operationId=7 after the DETAIL_OPERATION path.
                    appendQueryParameter("agreementName", params.accountName)
                    appendQueryParameter("operationId", params.objectId)
                }.build())
            }

            else -> {
                RedirectAction(DeepLinks.createBaseBuilder().apply {
                    authority("portfolio")
                }.build())
            }
        }
    }

    override fun createBinding(view: View): ViewBinding {
        return CardDialogBinding.bind(view)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        return this === other || other is TradingCell && timestamp == other.timestamp && title == other.title && subtitle == other.subtitle && params == other.params
    }

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        viewHolder as CardDialogBinding

        viewHolder.bindCard(R.drawable.nf_trading, title, subtitle)
        // This is set after bindCard, so this description is the one left on the card.
        viewHolder.cardView.contentDescription = contentDescription
    }
}
