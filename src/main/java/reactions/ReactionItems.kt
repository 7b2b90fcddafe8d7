package reactions

import android.content.Context
import androidx.core.content.ContextCompat
import app.ui.shared.ReactionIconsKt
import feed.vo.TextVO
import fensavex.ReactionVO
import inv.feature.feed.composite.api.composite.model.ReactionsToolbar
import inv.feature.feed.composite.impl.presentation.cell.ReactionCardCell
import ru.melrano.investor.R
import ui.common.ThemeAttrs

/**
 * One reaction card per reaction of the toolbar, for the publication [itemId]. The reaction the
 * user gave is the selected one; it is highlighted and shows its active icon.
 */
fun ReactionsToolbar.toReactionItems(context: Context, itemId: String): List<ReactionCardCell> =
    reactions.map { reaction ->
        val isSelected = reaction.type == myReaction
        ReactionCardCell(
            ReactionVO(
                pubId = itemId,
                type = reaction.type,
                activeIconUrl = reaction.activeIconUrl,
                inactiveIconUrl = reaction.inactiveIconUrl,
                count = reaction.count,
                name = TextVO(reaction.name),
                isSelected = isSelected,
                defaultReaction = ReactionIconsKt.reactionIcons[reaction.type] ?: R.drawable.feed_composite_ic_24_like,
                backgroundColor = ContextCompat.getColor(
                    context,
                    if (isSelected) R.color.feed_composite_filter_select_highlight else R.color.feed_composite_filter_unselect_highlight,
                ),
                textColor = if (isSelected) {
                    ContextCompat.getColor(context, R.color.ds_text_color_constant)
                } else {
                    ThemeAttrs.resolveColor(R.attr.ds_textColorPrimary, context)
                },
            )
        )
    }

/** The toolbar's reaction cards for the publication [publicationId], as the reactions toolbar shows them. */
fun ReactionsToolbar.toolbarCells(context: Context, publicationId: String): List<ReactionCardCell> =
    toReactionItems(context, publicationId)
