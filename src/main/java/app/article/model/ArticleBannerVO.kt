package app.article.model

import androidx.annotation.DimenRes
import ru.melrano.investor.R
import tutorialitems.TutorialBannerItem

/**
 * verticalMarginRes must be a dimen resource id. It defaults to the extra-small margin.
 */
data class ArticleBannerVO(
    override val id: Int?,
    override val title: String,
    override val subtitle: String,
    override val iconUrl: String,
    override val backgroundColor: Int?,
    override val actionLink: String,
    override val isClosable: Boolean,
    @DimenRes
    override val verticalMarginRes: Int = R.dimen.ds_margin_xsmall,
) : TutorialBannerItem
