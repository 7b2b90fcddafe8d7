/*
 * Binds one account to a design account card: its title, a combined subtitle, an optional tappable
 * description and an optional plus button. The card built in createBinding is read back through
 * the binding's second field in bind2. Both callbacks receive the account's id, not the whole
 * account. isSameItem lets a list adapter treat two cells as the same row when their accounts are
 * equal.
 */
package inv.feature.melmero.impl.presentation.cells.account

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import account.vo.AccountVO
import app.cells.BindableItem
import inv.design.components.card.DesignAccountCardView
import androidx.core.view.ViewCompat
import ru.melrano.investor.R
import ui.common.ClickableLinkSpan
import app.viewbinding.AccountCardPairBinding

internal class AccountCell(
    private val account: AccountVO,
    internal val onDescriptionClick: (String) -> Unit,
    @JvmField
    val onPlusClick: ((String) -> Unit)?,
) : BindableItem<AccountCardPairBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.order_account

    override fun createBinding(view: View): AccountCardPairBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The inflated root is itself the card, so the same instance fills both binding fields; a
        // root of any other type throws ClassCastException here.
        val card = view as DesignAccountCardView
        return AccountCardPairBinding(card, card)
    }

    override fun bind2(binding: AccountCardPairBinding, position: Int) {
        with(binding.secondCard) {
            setLeftTitle(account.title)
            setLeftTitleContentDescription(account.title)
            // When subtitleSecond is null it adds nothing, so only subtitle is shown and read out.
            val secondRowText = account.subtitle + account.subtitleSecond.orEmpty()
            setSubtitle(secondRowText)
            setSubtitleContentDescription(secondRowText)
            // The description view is looked up only when the account's description flag is true;
            // otherwise it stays null, the block below is skipped and the description is hidden.
            val descriptionView = if (account.description) findViewById<TextView>(
                R.id.description
            ) else null
            val descriptionIsVisible = descriptionView != null
            descriptionView?.run {
                movementMethod = LinkMovementMethod.getInstance()
                val descriptionText =
                    SpannableString(this@with.resources.getString(R.string.order_account_description_title))
                // The span runs from 0 to the string's length, so a tap anywhere on the text calls
                // onDescriptionClick with this account's id; the LinkMovementMethod set above is
                // what routes taps to the span.
                val clickableSpan = ClickableLinkSpan { onDescriptionClick(account.id) }
                descriptionText.setSpan(
                    clickableSpan,
                    0,
                    descriptionText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setDescription(descriptionText, R.attr.ds_textColorBrand)
                setDescriptionContentDescription(descriptionText.toString())

                // Exposes the clickable span to accessibility services, so the link can be
                // activated without a direct touch.
                ViewCompat.enableAccessibleClickableSpanSupport(this)
            }
            setDescriptionIsVisible(descriptionIsVisible)

            val accountId = account.id
            setOnPlusButtonClickListener { onPlusClick?.invoke(accountId) }
            // The button is shown only when a callback was supplied; with a null callback it stays
            // hidden and its listener does nothing.
            setPlusButtonIsVisible(onPlusClick != null)
            setPlusButtonContentDescription(resources.getString(R.string.replenish_account))
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        return when {
            other === this -> true
            // An exact class match is required, so a subclass instance never counts as the same
            // item; otherwise equality of the two AccountVO values decides.
            other.javaClass != AccountCell::class.java -> false
            else -> (other as AccountCell).account == account
        }
    }
}
