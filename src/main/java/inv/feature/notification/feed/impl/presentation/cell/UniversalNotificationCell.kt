/*
 * Builds the feed's cells for universal push notifications: each is a card with an icon, title and
 * message, plus zero, one or two action buttons. The sealed base copies a MainParams bundle into
 * its fields, picks the icon from the subtype and uses the shared card layout. Each subclass adds
 * its button titles and actions, compares itself field by field in isSameItem and fills the card
 * binding in bind2. Button texts are cut to 30 characters by shortenTitle, and a tap passes the
 * clicked view and that button's action to onLegacyClick. The card's accessibility description
 * joins the base description with the full, uncut button titles.
 */
package inv.feature.notification.feed.impl.presentation.cell

import android.view.View
import app.notification.binding.bindCard
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.notification.actions.CyvoNiaAction
import app.notification.binding.CardDialogBinding
import holders.ActionHolder
import notificationcell.NotificationCell
import inv.library.push.api.domain.model.entity.UniversalPush
import java.time.LocalDateTime
import ru.melrano.investor.R
import androidx.activity.s_2

/**
 * Sealed, so the only variants are the three nested ones, chosen by how many buttons a
 * notification has; the shared card layout, the clickable state and the binding type come from
 * here.
 */
internal sealed class UniversalNotificationCell(params: MainParams) : BindableItem<ViewBinding>(0), ActionHolder, NotificationCell {

    /**
     * These properties are copied from params once, at construction; dateTime and text expose
     * sentAt and message under the NotificationCell names.
     */
    val sentAt = params.sentAt

    override val dateTime: LocalDateTime
        get() = sentAt

    override val title = params.title

    val message = params.message

    override val text: CharSequence
        get() = message

    val campaignId = params.campaignId

    val subtype = params.subtype

    override val bodyAction: CyvoNiaAction? = params.bodyAction

    val contentDescription = params.contentDescription

    override fun getLayoutRes(): Int = R.layout.nf_card

    override fun isClickable(): Boolean = true

    /**
     * Computed at construction, so a cell with any subtype other than CAMPAIGN or IPO_ISO throws
     * IllegalStateException as soon as it is built. This must stay below subtype, because
     * initializers run in order and subtype is still unset before its own line.
     */
    val iconRes = when (subtype) {
        UniversalPush.Subtype.CAMPAIGN -> R.drawable.nf_marketing
        UniversalPush.Subtype.IPO_ISO -> R.drawable.nf_trading
        else -> throw IllegalStateException("Неизвестный тип универсального уведомления")
    }

    /**
     * Every variant binds the same card layout, which is why each bind2 can cast its binding to
     * CardDialogBinding.
     */
    override fun createBinding(view: View): ViewBinding = CardDialogBinding.bind(view)

    class NoButtonsNotificationCell(
        params: MainParams
    ) : UniversalNotificationCell(params) {
        // Treats two cells as the same item only if their exact class matches and every content
        // field listed below is equal.
        override fun isSameItem(other: BindableItem<*>): Boolean {
            if (this === other) return true

            // Checked before the cast below, so the cast cannot throw ClassCastException.
            if (this::class.java != other::class.java) return false

            other as NoButtonsNotificationCell

            if (sentAt != other.sentAt) return false
            if (title != other.title) return false
            if (message != other.message) return false
            if (subtype != other.subtype) return false
            if (bodyAction != other.bodyAction) return false
            if (campaignId != other.campaignId) return false

            return true
        }

        // The no-button variant fills the card and its description, and changes no divider, button
        // or spacing views.
        override fun bind2(viewBinding: ViewBinding, position: Int) {
            viewBinding as CardDialogBinding
            viewBinding.bindCard(iconRes, title, message)
            viewBinding.cardView.contentDescription = contentDescription
        }
    }

    class OneButtonNotificationCell(
        params: MainParams,
        buttonTitle: String,
        @JvmField
        val buttonAction: CyvoNiaAction?
    ) : UniversalNotificationCell(params) {
        /**
         * Kept as a CharSequence so it compares and shortens the same way as the other text
         * fields.
         */
        val buttonTitle: CharSequence = buttonTitle

        override fun isSameItem(other: BindableItem<*>): Boolean {
            if (this === other) return true

            if (this::class.java != other::class.java) return false

            other as OneButtonNotificationCell

            if (sentAt != other.sentAt) return false
            if (title != other.title) return false
            if (message != other.message) return false
            if (subtype != other.subtype) return false
            if (bodyAction != other.bodyAction) return false
            if (buttonTitle != other.buttonTitle) return false
            if (buttonAction != other.buttonAction) return false
            if (campaignId != other.campaignId) return false

            return true
        }

        override fun bind2(viewBinding: ViewBinding, position: Int) {
            viewBinding as CardDialogBinding
            viewBinding.bindCard(iconRes, title, message)
            viewBinding.divider.visibility = View.VISIBLE
            viewBinding.oneButtonContainer.visibility = View.VISIBLE
            with(viewBinding.button) {
                // The button shows at most 30 characters, and its accessibility label uses the
                // same cut text.
                text = buttonTitle.shortenTitle()
                contentDescription = this@OneButtonNotificationCell.getContext2().getString(
                    R.string.nf_button_description, buttonTitle.shortenTitle()
                )
                // The action may be null and is passed on as it is, together with the clicked
                // view.
                setOnClickListener {
                    onLegacyClick(it, buttonAction)
                }
            }
            // The bottom spacer is hidden whenever buttons are shown.
            viewBinding.bottomSpace.visibility = View.GONE
            // The card's description uses the full button title, not the 30-character cut shown on
            // the button.
            viewBinding.cardView.contentDescription = getContext2().getString(
                R.string.nf_content_description_with_one_button,
                contentDescription,
                buttonTitle
            )
        }
    }

    class TwoButtonsNotificationCell(
        params: MainParams,
        firstButtonTitle: String,
        @JvmField
        val firstButtonAction: CyvoNiaAction?,
        secondButtonTitle: String,
        val secondButtonAction: CyvoNiaAction?
    ) : UniversalNotificationCell(params) {
        val firstButtonTitle: CharSequence = firstButtonTitle

        val secondButtonTitle: CharSequence = secondButtonTitle

        override fun isSameItem(other: BindableItem<*>): Boolean {
            if (this === other) return true

            if (this::class.java != other::class.java) return false

            other as TwoButtonsNotificationCell

            if (sentAt != other.sentAt) return false
            if (title != other.title) return false
            if (message != other.message) return false
            if (subtype != other.subtype) return false
            if (bodyAction != other.bodyAction) return false
            if (firstButtonTitle != other.firstButtonTitle) return false
            if (firstButtonAction != other.firstButtonAction) return false
            if (secondButtonTitle != other.secondButtonTitle) return false
            if (secondButtonAction != other.secondButtonAction) return false
            if (campaignId != other.campaignId) return false

            return true
        }

        override fun bind2(viewBinding: ViewBinding, position: Int) {
            viewBinding as CardDialogBinding
            viewBinding.bindCard(iconRes, title, message)
            viewBinding.divider.visibility = View.VISIBLE

            // Long titles don't fit side by side, so the buttons are stacked
            if (firstButtonTitle.length > 17 || secondButtonTitle.length > 17) {
                // A title longer than 17 characters in either button switches both to the stacked
                // layout. For example, titles of 18 and 5 characters are stacked, while titles of
                // 17 and 17 go side by side.
                viewBinding.twoLongButtonsGroup.visibility = View.VISIBLE
                with(viewBinding.higherButton) {
                    text = firstButtonTitle.shortenTitle()
                    contentDescription = this@TwoButtonsNotificationCell.getContext2().getString(
                        R.string.nf_button_description, firstButtonTitle.shortenTitle()
                    )
                    setOnClickListener {
                        onLegacyClick(it, firstButtonAction)
                    }
                }
                with(viewBinding.lowerButton) {
                    text = secondButtonTitle.shortenTitle()
                    contentDescription = this@TwoButtonsNotificationCell.getContext2().getString(
                        R.string.nf_button_description, secondButtonTitle.shortenTitle()
                    )
                    setOnClickListener {
                        onLegacyClick(it, secondButtonAction)
                    }
                }
            } else {
                // Both titles fit in 17 characters here, so the left and right buttons share one
                // row.
                viewBinding.twoButtonsGroup.visibility = View.VISIBLE
                with(viewBinding.leftButton) {
                    text = firstButtonTitle.shortenTitle()
                    contentDescription = this@TwoButtonsNotificationCell.getContext2().getString(
                        R.string.nf_button_description, firstButtonTitle.shortenTitle()
                    )
                    setOnClickListener {
                        onLegacyClick(it, firstButtonAction)
                    }
                }
                with(viewBinding.rightButton) {
                    text = secondButtonTitle.shortenTitle()
                    contentDescription = this@TwoButtonsNotificationCell.getContext2().getString(
                        R.string.nf_button_description, secondButtonTitle.shortenTitle()
                    )
                    setOnClickListener {
                        onLegacyClick(it, secondButtonAction)
                    }
                }
            }
            viewBinding.bottomSpace.visibility = View.GONE
            // The card's description lists both full button titles after the base description, in
            // first-then-second order.
            viewBinding.cardView.contentDescription = getContext2().getString(
                R.string.nf_content_description_with_two_buttons,
                contentDescription,
                firstButtonTitle,
                secondButtonTitle
            )
        }
    }

    /**
     * A data class, so two bundles are equal when every field is equal; it carries the fields that
     * all three variants share.
     */
    data class MainParams(
        val sentAt: LocalDateTime,
        val title: CharSequence,
        val message: CharSequence,
        val bodyAction: CyvoNiaAction?,
        val campaignId: String,
        val subtype: UniversalPush.Subtype,
        val contentDescription: String
    )

    companion object {
        /**
         * take(30) returns shorter input unchanged. A 45-character title becomes its first 30
         * characters.
         */
        internal fun CharSequence.shortenTitle() = take(30)
    }
}
