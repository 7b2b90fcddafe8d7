package inv.feature.infoservice.sollevel.impl.presentation.adapter

import android.view.View
import android.widget.TextView
import app.binding.views.CardBinding
import app.ui.binding3.MultiViewBinding
import app.ui.binding3.TextPairBinding
import app.ui.binding7.TypedRootBinding
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView
import layout.binding.SelectableRootBinding

// The views of the shared bindings under the names the selection adapters' rows give them.

/** analytic_selection_text_item: the text blocks, then the "read full" control. */
internal val MultiViewBinding.tvBlocks: TextView get() = secondaryView as TextView

/** analytic_selection_bond_item: logo, name, offer or maturity date, yield. */
internal val CardBinding.logo: DesignInstrumentLogoWithBadgeView get() = firstView as DesignInstrumentLogoWithBadgeView
internal val CardBinding.tvInstrumentName: TextView get() = secondView as TextView
internal val CardBinding.tvOffer: TextView get() = thirdView as TextView
internal val CardBinding.tvValue: TextView get() = fourthView as TextView

/** analytic_selection_authors_item: one TextView serves as both. */
internal val TextPairBinding.tvTitle: TextView get() = titleText
internal val TextPairBinding.tvSubtitle: TextView get() = subtitleText

/** analytic_selection_detail_button_item: the root is the button. */
internal val TypedRootBinding.content: View get() = second

/** analytic_selection_detail_block_text_item: the block's text, then its subtitle. */
internal val SelectableRootBinding.mainText: TextView get() = firstView as TextView
internal val SelectableRootBinding.subtitle: TextView get() = secondView as TextView
