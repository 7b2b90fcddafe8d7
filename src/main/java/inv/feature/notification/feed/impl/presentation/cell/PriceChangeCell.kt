/*
 * Notification card for a price change of one instrument. It shows a fixed price icon with the
 * title and subtitle, and exposes the subtitle and timestamp through NotificationCell. Its body
 * action is a redirect deep link to that instrument's detail screen, built once when the cell is
 * constructed. Item identity covers the timestamp, both texts and the instrument id, but not the
 * content description.
 */
package inv.feature.notification.feed.impl.presentation.cell

import android.view.View
import app.notification.binding.bindCard
import app.cells.BindableItem
import androidx.viewbinding.ViewBinding
import app.notification.actions.CyvoNiaAction.RedirectAction
import app.notification.holder.ActionHolder
import notificationcell.NotificationCell
import app.notification.binding.CardDialogBinding
import deeplink2.DeepLinks
import java.time.LocalDateTime
import ru.melrano.investor.R
import androidx.activity.s_2

class PriceChangeCell(
    private val timestamp: LocalDateTime,
    title: String,
    subtitle: String,
    private val instrumentId: String,
    private val contentDescription: String
) : BindableItem<ViewBinding>(0), ActionHolder, NotificationCell {

    override val title: CharSequence = title

    private val subtitle: CharSequence = subtitle

    /**
     * The subtitle stays private; NotificationCell consumers see it only through text.
     */
    override val text: CharSequence
        get() = subtitle

    override val dateTime: LocalDateTime
        get() = timestamp

    override fun getLayoutRes(): Int = R.layout.nf_card

    override fun isClickable(): Boolean = true

    /**
     * The link uses authority market, then DETAIL_INSTRUMENT, then the instrument id as the last
     * path segment. Because it is evaluated at construction, a cell always points to the id it was
     * created with.
     */
    override val bodyAction = RedirectAction(DeepLinks.createBaseBuilder().apply {
        authority("market")
        appendPath("DETAIL_INSTRUMENT")
        appendPath(instrumentId)
    }.build())

    override fun createBinding(view: View): ViewBinding {
        return CardDialogBinding.bind(view)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        return this === other || other is PriceChangeCell && timestamp == other.timestamp && title == other.title && subtitle == other.subtitle && instrumentId == other.instrumentId
    }

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        viewHolder as CardDialogBinding

        viewHolder.bindCard(R.drawable.nf_price, title, subtitle)
        // This is set after bindCard, so this value is the one left on the card.
        viewHolder.cardView.contentDescription = contentDescription
    }
}
