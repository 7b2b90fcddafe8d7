/*
 * Shows one instrument as a card with a logo, a name and an info line, all taken from an
 * InstrumentChipVO. createBinding looks up the child views by id and fails at once if any is
 * absent. bind2 then fills the texts, color and content descriptions and loads the logo. A tap on
 * the content container sends a CLICK event with an InstrumentClick.
 */
package inv.feature.feed.composite.impl.presentation.cell

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ex.binding.InstrumentChipHolder
import cells.CompositeCell
import com.google.android.material.card.MaterialCardView
import app.events.click.ClickEvent
import app.ui.shared.ViewBindingsKt.bindClickOnly
import fensavex.InstrumentChipVO
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView
import inv.feature.feed.composite.impl.presentation.view.FadeTextView
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

data class InstrumentChipCell(
    val data: InstrumentChipVO
) : CompositeCell<InstrumentChipHolder>(0) {

    override fun getLayoutRes(): Int = R.layout.feed_composite_instrument_chip_cell

    override fun createBinding(view: View): InstrumentChipHolder {
        // Tracks the id being looked up so a missing view can be reported by name
        var id = R.id.content_container
        // Lookups run in the order content_container, image, info, name. The first one that
        // returns null ends the chain, and id then names that view in the exception.
        val layout = ViewBindings.findChildViewById(view, R.id.content_container) as LinearLayout?
        if (layout != null) {
            id = R.id.image
            val image = ViewBindings.findChildViewById(view, R.id.image) as DesignInstrumentLogoWithBadgeView?
            if (image != null) {
                id = R.id.info
                val info = ViewBindings.findChildViewById(view, R.id.info) as TextView?
                if (info != null) {
                    id = R.id.name
                    val name = ViewBindings.findChildViewById(view, R.id.name) as FadeTextView?
                    if (name != null) {
                        // The root view itself must be the MaterialCardView; any other root type
                        // fails with a ClassCastException rather than with the message below.
                        val holder = InstrumentChipHolder(
                            card = view as MaterialCardView,
                            layout = layout,
                            image = image,
                            info = info,
                            name = name
                        )

                        // The fade settings are applied once, when the binding is created, not
                        // again on each bind.
                        name.apply {
                            setFadeAttr(R.attr.ds_background0)
                            fadeLength = 3
                            maxLength = 12
                        }

                        return holder
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind2(binding: InstrumentChipHolder, position: Int) {

        // The handler receives the instrument URL from bindClickOnly and pairs it with the isin of
        // this cell's data.
        bindClickOnly(binding.layout, data.instrumentUrl) { _, instrumentUrl ->
            dispatchEvent(
                "CLICK",
                listOf(ClickEvent.InstrumentClick(instrumentUrl, data.isin))
            )
        }

        binding.name.apply {
            text = data.name
            contentDescription = data.nameDesc
        }

        binding.info.apply {
            text = data.info
            // The info color comes from the data, so each instrument can show a different color on
            // its info line.
            setTextColor(data.infoColor)
            contentDescription = data.infoDesc
        }

        // The white border is always requested, whatever the instrument.
        binding.image.loadLogo(
            url = data.logoUrl,
            tickerInitials = data.name,
            needWhiteBorder = true,
        )
    }
}
