/*
 * Keeps a ChipGroup of price chips in step with a list of subscription items, one chip per item in
 * list order. updateChips walks the list by index and appends or inserts chips built by
 * createChip, then trims any chips past the list's end. Each chip keeps its price as its tag for
 * that comparison, and its close icon reports the item's id, price and change type to
 * onChipRemoved.
 */
package app.subscription.ui

import android.view.ViewGroup
import app.clicks2.ThrottledClickListener
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import inv.feature.subscription.api.domain.model.ChangeTypeModel
import inv.util.format.Money
import java.math.BigDecimal
import ru.melrano.investor.R
import subscription.model.SubscriptionPropsModel
import unnamed.FunctionLibrary

class SubscriptionChipBuilder(
    private val currency: String,
    @JvmField val onChipRemoved: (String, BigDecimal, ChangeTypeModel) -> Unit,
) {

    private fun createChip(
        parent: ViewGroup,
        instrumentId: String,
        price: BigDecimal,
        changeType: ChangeTypeModel,
    ): Chip {
        // The layout root must be a Chip or this cast throws; it is inflated unattached, and
        // updateChips adds it to the group itself.
        return (FunctionLibrary.inflate(parent, R.layout.chip_instrument_subscription, parent, false) as Chip).apply {
            text = Money(price, currency).format()
            when (changeType) {
                ChangeTypeModel.DECREASE -> setChipIconResource(R.drawable.ic_24_arrow_down_circle)
                ChangeTypeModel.INCREASE -> setChipIconResource(R.drawable.ic_24_arrow_up_circle)
                else -> chipIcon = null
            }
            // updateChips casts this tag back to BigDecimal, so every chip in the group has to be
            // made here.
            tag = price
            setOnCloseIconClickListener(
                ThrottledClickListener {
                    onChipRemoved(instrumentId, price, changeType)
                }
            )
        }
    }

    fun updateChips(
        parent: ChipGroup,
        list: List<SubscriptionPropsModel>,
    ) {
        for (i in list.indices) {
            val item = list[i]
            if (i >= parent.childCount) {
                parent.addView(
                    createChip(
                        parent,
                        item.instrumentId,
                        item.price,
                        item.changeType
                    )
                )
            } else {
                val chip = parent.getChildAt(i)
                val chipPrice = chip.tag as BigDecimal
                // Only price is compared, with BigDecimal equals, so 1.0 and 1.00 differ, and a
                // new id or change type alone keeps the old chip. On a mismatch the new chip goes
                // in at i and the old one shifts on: chips [10, 20] with list [10, 15, 20] become
                // [10, 15, 20], and i = 2 then matches.
                if (chipPrice != item.price) {
                    parent.addView(
                        createChip(
                            parent,
                            item.instrumentId,
                            item.price,
                            item.changeType
                        ),
                        i,
                    )
                }
            }
        }

        // Inserts push stale chips to the tail, where this cut drops them: chips [10, 20, 30] with
        // list [10, 30] grow to [10, 30, 20, 30] and lose the last two.
        val chipsToRemove = parent.childCount - list.size
        if (chipsToRemove > 0) {
            parent.removeViews(list.size, chipsToRemove)
        }
    }
}
