package ex.binding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView
import inv.feature.feed.composite.impl.presentation.view.FadeTextView

/**
 * Views of the feed's instrument chip cell (feed_composite_instrument_chip_cell): the card root,
 * its content row, the logo, the price change line and the name.
 */
class InstrumentChipHolder(
    val card: MaterialCardView,
    val layout: LinearLayout,
    val image: DesignInstrumentLogoWithBadgeView,
    val info: TextView,
    val name: FadeTextView,
) : ViewBinding {
    override fun getRoot(): MaterialCardView = card
}
