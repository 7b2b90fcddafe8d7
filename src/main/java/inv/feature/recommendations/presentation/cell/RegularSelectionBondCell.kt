/*
 * Shows one bond row of a regular selection from a CarouselItem.YieldDatedItem: a logo with badge,
 * the name, a credit rating bar, and a yield with a maturity or offer label. createBinding finds
 * the row's views and bind2 fills them. The rating is hidden when yieldDays is null, and the yield
 * pair is hidden when yieldAndCount is null. List diffing compares rows through isSameItem, which
 * looks at yieldAndCount and yieldDays, while equals and hashCode use only bondItem.title.
 */
package inv.feature.recommendations.presentation.cell

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.sollevel.CarouselItem
import app.sollevel.YieldDateType
import app.cells.BindableItem
import app.numeric.FractionalNumber
import app.rating.creditRatingRange
import androidx.viewbinding.ViewBindings
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView
import inv.design.view.RiceRatingBar
import ru.melrano.investor.R
import ui.binding.RegularSelectionBondCellBinding

class RegularSelectionBondCell(
    val bondItem: CarouselItem.YieldDatedItem,
) : BindableItem<RegularSelectionBondCellBinding>(0) {
    override fun getLayoutRes(): Int = R.layout.regular_selection_bond_list_item

    // Looks up every child view; the id of the first missing one is reported
    override fun createBinding(view: View): RegularSelectionBondCellBinding {
        // The root cast runs before any lookup, so a root that is not a ConstraintLayout fails
        // with ClassCastException rather than with the missing-view message.
        val root = view as ConstraintLayout
        var id = R.id.creditRating
        val creditRating: RiceRatingBar? = ViewBindings.findChildViewById(view, R.id.creditRating)
        if (creditRating != null) {
            id = R.id.icon
            val icon: DesignInstrumentLogoWithBadgeView? = ViewBindings.findChildViewById(view, R.id.icon)
            if (icon != null) {
                id = R.id.name
                val name: TextView? = ViewBindings.findChildViewById(view, R.id.name)
                if (name != null) {
                    id = R.id.yield_label
                    val yieldLabel: TextView? = ViewBindings.findChildViewById(view, R.id.yield_label)
                    if (yieldLabel != null) {
                        id = R.id.yield_value
                        val yieldValue: TextView? = ViewBindings.findChildViewById(view, R.id.yield_value)
                        if (yieldValue != null) {
                            return RegularSelectionBondCellBinding(root, creditRating, icon, name, yieldLabel, yieldValue)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun isClickable(): Boolean = true

    /**
     * The payload is the replacement cell itself rather than a description of the changed fields.
     */
    override fun getChangePayload(other: BindableItem<*>): Any? = other

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as RegularSelectionBondCell

        val itemYield = bondItem.yieldAndCount
        val otherYield = other.bondItem.yieldAndCount
        // This spells out nullable equality: two nulls match, a null against a value does not, and
        // two values match when they are equal. For example, null and null give true, while null
        // and a value give false.
        val yieldsAreEqual =
            when {
                itemYield == null -> otherYield == null
                otherYield != null -> itemYield == otherYield
                else -> false
            }

        if (!yieldsAreEqual) return false

        // Title is not compared here, so two rows with the same yield and yieldDays count as the
        // same item even for different bonds.
        if (bondItem.yieldDays != other.bondItem.yieldDays) return false

        return true
    }

    override fun bind2(
        binding: RegularSelectionBondCellBinding,
        position: Int,
    ) {
        with(binding) {
            name.text = bondItem.value

            // yieldDays drives the rating bar; when it is null, the bar is hidden rather than left
            // showing a previous row's value.
            val rating = bondItem.yieldDays
            if (rating != null) {
                creditRating.isVisible = true
                // Clamped into the credit rating range, then mirrored with xor 7
                creditRating.rating = rating.coerceIn(creditRatingRange) xor 7
            } else {
                creditRating.isVisible = false
            }

            // A null subtitle or value becomes an empty string, so loadLogo always receives
            // non-null text.
            icon.loadLogo(bondItem.subtitle.orEmpty(), bondItem.value.orEmpty(), true)
            icon.badgeType = bondItem.badge
            val value = bondItem.yieldAndCount
            with(binding) {
                if (value != null) {
                    yieldValue.isVisible = true
                    // All three branches produce the same text and differ only in style by sign:
                    // positive uses the brand style, negative the critical style, and zero the
                    // secondary style.
                    when {
                        FractionalNumber(value).isPositive() -> {
                            yieldValue.text = "${FractionalNumber(value)}%"
                            yieldValue.setTextAppearance(R.style.TextAppearance_DS_Body1_Brand)
                        }

                        FractionalNumber(value).isNegative() -> {
                            yieldValue.text = "${FractionalNumber(value)}%"
                            yieldValue.setTextAppearance(R.style.TextAppearance_DS_Body1_Critical)
                        }

                        else -> {
                            yieldValue.text = "${FractionalNumber(value)}%"
                            yieldValue.setTextAppearance(R.style.TextAppearance_DS_Body1_Secondary)
                        }
                    }

                    yieldLabel.isVisible = true
                    // A null yieldDateType sets no label text, although the label stays visible.
                    yieldLabel.text =
                        when (bondItem.yieldDateType) {
                            YieldDateType.MATURITY ->
                                yieldLabel.context.getString(R.string.regular_selection_bond_maturity_yield_label)

                            YieldDateType.OFFER ->
                                yieldLabel.context.getString(R.string.regular_selection_bond_offer_yield_label)

                            null -> null
                        }
                } else {
                    // Value and label are hidden together when there is no yield, so a reused row
                    // shows neither.
                    yieldValue.isVisible = false
                    yieldLabel.isVisible = false
                }
            }
        }
    }

    /**
     * equals and hashCode both use only bondItem.title, which keeps them consistent with each
     * other; two cells with the same title are equal whatever their yields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RegularSelectionBondCell

        if (bondItem.title != other.bondItem.title) return false

        return true
    }

    override fun hashCode(): Int = bondItem.title.hashCode()
}
