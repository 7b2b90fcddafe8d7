package voting

import app.clicks2.ResourceText
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.design.components.icons.BadgeType

/**
 * Хранение параметров для отображения App Bar-а на просмотре результатов голосования
 */
data class VotingResultAppBarViewState(
    val bgStyle: DesignProductCollapsingAppBarLayout.BackgroundStyle,
    val logoBagde: BadgeType,
    val logoUrl: String,
    val logoName: String,
    val status: ResourceText,
    val statusStyle: DesignProductCollapsingAppBarLayout.BadgeStyle,
    val title: ResourceText,
    val subtitleType: ResourceText,
    val subtitleName: ResourceText,
)
