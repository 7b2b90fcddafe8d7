/*
 * Shows a first-investment promo card with a logo, a title and a subtitle, and reports itself as
 * clickable. createBinding looks up the three child views and fails fast with the ID of any
 * missing one. bind2 copies the cell's values into those views. isSameItem compares every
 * constructor value, including deepLink and cardType, which bind2 never shows.
 */
package inv.feature.portfolio.main.presentation.cell

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.cells.BindableItem
import app.ui.binding.FirstInvestmentBinding
import inv.feature.portfolio.pref.api.domain.model.FirstInvestmentCardType
import ru.melrano.investor.R

internal class FirstInvestmentCell(
    @DrawableRes
    val logoRes: Int,
    val title: CharSequence,
    val subtitle: CharSequence,
    val deepLink: Uri,
    val cardType: FirstInvestmentCardType
) : BindableItem<FirstInvestmentBinding>(0) {

    override fun getLayoutRes(): Int {
        return R.layout.portfolio_item_first_investment
    }

    override fun createBinding(view: View): FirstInvestmentBinding {
        // id tracks the ID being looked up, so the thrown message names the first view not found,
        // e.g. tv_title when only that one is absent.
        var id = R.id.logo
        val logo = ViewBindings.findChildViewById<ImageView>(view, id)
        if (logo != null) {
            id = R.id.tv_subtitle
            val tvSubtitle = ViewBindings.findChildViewById<TextView>(view, id)
            if (tvSubtitle != null) {
                id = R.id.tv_title
                val tvTitle = ViewBindings.findChildViewById<TextView>(view, id)
                if (tvTitle != null) {
                    // The root must be a ConstraintLayout, or the cast throws.
                    return FirstInvestmentBinding(logo, tvSubtitle, tvTitle, view as ConstraintLayout)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(viewBinding: FirstInvestmentBinding, position: Int) {
        viewBinding.run {
            logo.setImageResource(logoRes)
            // Qualified with the cell label because, inside run, the binding's title and subtitle
            // views shadow the cell's properties.
            title.text = this@FirstInvestmentCell.title
            subtitle.text = this@FirstInvestmentCell.subtitle
        }
    }

    /**
     * The cells differ if any one of the five values differs, so a changed deepLink or cardType
     * alone yields a different item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (other::class.java != FirstInvestmentCell::class.java) return false
        other as FirstInvestmentCell
        if (logoRes != other.logoRes) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (deepLink != other.deepLink) return false
        if (cardType != other.cardType) return false
        return true
    }

    override fun isClickable(): Boolean {
        return true
    }
}
