/*
 * Renders an account card showing a title with the agreement number, a formatted amount and a
 * top-up button. createBinding checks each required child view by id in a fixed order and throws,
 * naming the first one missing. isSameItem matches cells by class and state so the list can pair
 * items across updates. bind2 fills the texts and decides whether the button is shown and
 * clickable.
 */
package inv.feature.corpactionscoreui.presentation.cells

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import bindings.AccountBinding
import app.cells.BindableItem
import com.google.android.material.card.MaterialCardView
import app.clicks.SecondaryClickListener
import app.money2.format
import ru.melrano.investor.R
import app.clicks2.ClickListeners.setThrottledClickListener
import viewstate.AccountViewState

class MelteNorAccountCell(
    val state: AccountViewState,
    val showDivider: Boolean
) : BindableItem<AccountBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.corp_action_account_item

    override fun createBinding(rootView: View): AccountBinding {
        // id is advanced before each lookup, so on failure it holds the id that was not found.
        // container, titlesGroup and top_barrier are only checked for presence; they are not
        // passed to the binding.
        var id = R.id.container
        if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) != null) {
            id = R.id.titlesGroup
            if (ViewBindings.findChildViewById<LinearLayout>(rootView, id) != null) {
                id = R.id.top_barrier
                if (ViewBindings.findChildViewById<Barrier>(rootView, id) != null) {
                    id = R.id.topSubtitle
                    val subtitle = ViewBindings.findChildViewById<TextView>(rootView, id)
                    if (subtitle != null) {
                        id = R.id.topTitle
                        val title = ViewBindings.findChildViewById<TextView>(rootView, id)
                        if (title != null) {
                            id = R.id.topupBtn
                            val topUpButton = ViewBindings.findChildViewById<MaterialCardView>(rootView, id)
                            if (topUpButton != null) {
                                return AccountBinding(rootView as MaterialCardView, subtitle, title, topUpButton)
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup fails. For example, if topSubtitle is absent, id
        // is R.id.topSubtitle and the message names that resource.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * showDivider is not compared, so two cells with equal state but different showDivider count
     * as the same item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        return this === other || (
            this.javaClass == other.javaClass &&
                this.state == (other as MelteNorAccountCell).state
            )
    }

    override fun bind2(binding: AccountBinding, position: Int) = with(binding) {
        title.text = resources.getString(R.string.corp_action_account_title, state.agreementNumber)
        subtitle.text = state.amount.format(2, 1)
        topUpButton.run {
            // Despite its name, showDivider here controls whether the top-up button is visible and
            // gets a click listener.
            if (showDivider) {
                visibility = View.VISIBLE
                setThrottledClickListener(SecondaryClickListener(this@MelteNorAccountCell, 5), this)
            } else {
                visibility = View.GONE
            }
        }
    }
}
