/*
 * A singleton RecyclerView adapter that renders one shared list of chat items, inflating one of
 * five row layouts chosen by each item's type ordinal and binding every row through a common
 * holder base class. It also acts as a sticky-header provider: date separators are the headers,
 * and an item's header is the next separator at or after it. Because the adapter is an object, its
 * item list is state shared by every RecyclerView it is attached to. Detaching moves alert and
 * highload notifications back to the top under new ids. DiffCallback compares list snapshots and
 * treats sticky notifications of the same type as one item even when their ids differ.
 */
package chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.views.LogoTitleCardBinding
import app.design.holders.MixedViewHolder
import chatviews.AudioPanelBinding
import chatviews.CaptionViews
import chatviews.ClientMessageBinding
import chat.model2.AlertNotification
import chat.model2.ChatItem
import chat.model2.DateSeparator
import chat.model2.HighloadNotification
import inv.feature.chat.impl.presentation.model.ChatItemType
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

object ChatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderProvider {

    /**
     * Backing list read by every position-based method; it is internal and mutable, so any code
     * that changes it must make the matching notify call on the adapter.
     */
    internal val items = ArrayList<ChatItem>()
    /**
     * Item types that DiffCallback lets match by type alone; the array's size, two, also caps how
     * many notifications onDetachedFromRecyclerView pulls out of the list.
     */
    internal val stickyTypes = arrayOf(ChatItemType.NOTIFICATION, ChatItemType.ALERT)
    internal val stableIds = HashSet<Long>()
    internal val seenTypes = HashSet<ChatItemType>()

    /**
     * Relies on every holder created below being a BaseChatViewHolder; any other holder makes the
     * cast throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseChatViewHolder).bind(items[position])
    }

    /**
     * Each branch inflates with attachToRoot false so RecyclerView can attach the row itself. It
     * then looks up every required child and throws NullPointerException naming the missing id's
     * resource if the layout lacks one. The root is cast to the layout class its binding expects.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is the ChatItemType ordinal returned by getItemViewType
        return when (viewType) {
            1 -> {
                val view = inflater.inflate(
                    R.layout.chat_client_message_item,
                    parent,
                    false
                )
                val text = ViewBindings.findChildViewById<TextView>(view, R.id.text)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.text)
                    )
                val time = ViewBindings.findChildViewById<TextView>(view, R.id.time)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.time)
                    )
                TextWithTimeViewHolder(
                    ClientMessageBinding(view as ConstraintLayout, text, time, 0)
                )
            }

            // The operator row adds a logo and a text container around the text, unlike the client
            // row above.
            0 -> {
                val view = inflater.inflate(
                    R.layout.chat_operator_message_item,
                    parent,
                    false
                )
                val logo = ViewBindings.findChildViewById<ImageView>(view, R.id.logo)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.logo)
                    )
                val text = ViewBindings.findChildViewById<TextView>(view, R.id.text)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.text)
                    )
                val textContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.text_container)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.text_container)
                    )
                val time = ViewBindings.findChildViewById<TextView>(view, R.id.time)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.time)
                    )
                MessageWithIconViewHolder(
                    MixedViewHolder(logo, textContainer, text, time, view as ConstraintLayout)
                )
            }

            // The separator's label id is the same one bindHeader fills on the sticky header view.
            2 -> {
                val view = inflater.inflate(
                    R.layout.chat_separator_item,
                    parent,
                    false
                )
                val label = ViewBindings.findChildViewById<TextView>(view, R.id.label)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.label)
                    )
                SimpleTextViewHolder(
                    CaptionViews(0, label, view as FrameLayout)
                )
            }

            3 -> {
                val view = inflater.inflate(
                    R.layout.chat_notification_item,
                    parent,
                    false
                )
                val notificationText = ViewBindings.findChildViewById<TextView>(view, R.id.notification_text)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.notification_text)
                    )
                TextOnlyViewHolder(
                    AudioPanelBinding(view as ConstraintLayout, notificationText, 0)
                )
            }

            // Alert card with an image, a title and a description; any other view type falls to
            // the UnsupportedOperationException branch.
            4 -> {
                val view = inflater.inflate(
                    R.layout.chat_alert_item,
                    parent,
                    false
                )
                val description = ViewBindings.findChildViewById<TextView>(view, R.id.chat_alert_description)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.chat_alert_description)
                    )
                val image = ViewBindings.findChildViewById<ImageView>(view, R.id.chat_alert_image)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.chat_alert_image)
                    )
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.chat_alert_title)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.chat_alert_title)
                    )
                SystemMessageViewHolder(
                    LogoTitleCardBinding(image, description, title, view as ConstraintLayout)
                )
            }

            else -> throw UnsupportedOperationException("Error creating View Holder: wrong view type ($viewType)!")
        }
    }

    /**
     * Scans from the start and removes at most two items that are AlertNotification or
     * HighloadNotification, in list order, leaving any later ones in place. The removed items are
     * reinserted at index 0 as copies whose ids are offset from the id of the item that is first
     * after removal: +1 for an alert, +2 for a highload. If the list is empty after removal,
     * nothing is reinserted and the notifications are dropped.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // move the sticky items to the top of the list under new ids derived from the first item
        val tmp = items.iterator()
        var count = 0
        val slice = ArrayList<ChatItem>()
        while (tmp.hasNext() && count < stickyTypes.size) {
            val u = tmp.next()
            if (u is AlertNotification || u is HighloadNotification) {
                tmp.remove()
                slice.add(u)
                ++count
            }
        }
        // it is read once, before any insert, so both copies take their ids from the same item; a
        // first id of 10 gives the alert id 11 and the highload id 12.
        items.firstOrNull()?.let {
            // Walking the slice backwards while always inserting at 0 keeps its order: slice
            // [alert, highload] ends up as items [alert, highload, ...].
            for (index in slice.lastIndex downTo 0) {
                when (val last = slice[index]) {
                    is AlertNotification -> {
                        items.add(
                            0,
                            AlertNotification(
                                id = it.id + 1,
                                type = last.type,
                                title = last.title,
                                text = last.text
                            )
                        )
                    }

                    is HighloadNotification -> {
                        items.add(
                            0,
                            HighloadNotification(
                                id = it.id + 2,
                                type = last.type,
                                text = last.text
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * onCreateViewHolder maps this ordinal back to a layout, so reordering the ChatItemType
     * constants changes which layout each type gets.
     */
    override fun getItemViewType(position: Int): Int =
        items[position].type.ordinal

    /**
     * getOrNull makes an out-of-range position report false instead of throwing.
     */
    override fun isHeader(itemPosition: Int): Boolean =
        items.getOrNull(itemPosition)?.type == ChatItemType.SEPARATOR

    /**
     * A position that is not a DateSeparator is ignored, and a null text leaves the label's
     * previous text in place. The !! throws if the header view has no R.id.label.
     */
    override fun bindHeader(view: View, headerPosition: Int) {
        val u = items[headerPosition] as? DateSeparator
        u?.let { si -> si.text?.let { view.findViewById<TextView>(R.id.label)!!.text = it } }
    }

    /**
     * Searches forward, so an item's header is the first separator at or after it: for items
     * [message, message, separator], position 0 gives 2. With no separator ahead it returns the
     * last index, which is -1 for an empty list.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        for (i in itemPosition until items.size)
            if (items[i] is DateSeparator) return i
        return items.size - 1
    }

    override fun getItemCount(): Int = items.size

    /**
     * The constructor takes the new list before the old one.
     */
    class DiffCallback(
        private val newItems: List<ChatItem>,
        private val oldItems: List<ChatItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        /**
         * Uses ChatItem equality to decide whether a matched row needs rebinding.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition] == newItems[newItemPosition]

        /**
         * Items match on equal ids, or when both have the same sticky type. An old alert with id 3
         * and a new alert re-ided to 11 on detachment still count as one item, so DiffUtil sees a
         * move or change rather than a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldItems[oldItemPosition]
            val new = newItems[newItemPosition]
            val idIsTheSame = old.id == new.id
            val isSticky = old.type in stickyTypes
            val typeIsTheSame = isSticky && new.type in stickyTypes && old.type == new.type
            return idIsTheSame || typeIsTheSame
        }
    }
}
