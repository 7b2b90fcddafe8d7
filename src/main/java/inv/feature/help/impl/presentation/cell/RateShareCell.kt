/*
 * Shows a rate card and a share card, each forwarding taps to its own callback and given a
 * delegate built with Button's class name. createBinding looks up the rate card first, then the
 * share card, and names the first one missing.
 */
package inv.feature.help.impl.presentation.cell

import app.accessibility3.ContentDescriptionDelegate
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import binding.RateShareHolder
import app.cells.BindableItem
import androidx.viewbinding.ViewBindings
import ru.pellalor.nova.components.cards.DesignCardB1
import ru.melrano.investor.R
import androidx.core.view.ViewCompat

class RateShareCell(
    @JvmField val onRateClick: () -> Unit,
    @JvmField val onShareClick: () -> Unit) : BindableItem<RateShareHolder>(0) {
    override fun getLayoutRes(): Int = R.layout.help_rate_share_cell
    val hasStableIds = true

    override fun createBinding(view: View): RateShareHolder {
        // missingId follows the lookup in progress: with a rate card but no share card, the
        // exception names R.id.share_card.
        var missingId = R.id.rate_card
        val rateCard = ViewBindings.findChildViewById(view, R.id.rate_card) as DesignCardB1?
        if (rateCard != null) {
            missingId = R.id.share_card
            val shareCard = ViewBindings.findChildViewById(view, R.id.share_card) as DesignCardB1?
            if (shareCard != null) {
                return RateShareHolder(view as ConstraintLayout, rateCard, shareCard)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(holder: RateShareHolder, position: Int) {
        // Both cards get the same subtitle style value and accessibility delegate; only the click
        // callback differs.
        holder.rateCard.run {
            setSubtitleTextStyle(0)
            // Set on every bind, replacing any listener left from an earlier item on a reused
            // view.
            setOnClickListener { onRateClick() }
            ViewCompat.setAccessibilityDelegate(this, ContentDescriptionDelegate(Button::class.java.name))
        }

        holder.shareCard.run {
            setSubtitleTextStyle(0)
            setOnClickListener { onShareClick() }
            ViewCompat.setAccessibilityDelegate(this, ContentDescriptionDelegate(Button::class.java.name))
        }
    }
}
