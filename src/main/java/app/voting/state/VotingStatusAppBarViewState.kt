package app.voting.state

import app.clicks2.ResourceText
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.design.components.icons.BadgeType

/**
 * status and title accept only ResourceText.ResIdText, and subtitleName only ResourceText.PlainText, while
 * subtitleType accepts any ResourceText.
 */
data class VotingStatusAppBarViewState(
    val bgStyle: DesignProductCollapsingAppBarLayout.BackgroundStyle,
    val logoBagde: BadgeType,
    val logoUrl: String,
    val logoName: String,
    val status: ResourceText.ResIdText,
    val statusStyle: DesignProductCollapsingAppBarLayout.BadgeStyle,
    val title: ResourceText.ResIdText,
    val subtitleType: ResourceText,
    val subtitleName: ResourceText.PlainText,
)
