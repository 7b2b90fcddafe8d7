/*
 * Immutable banner model that satisfies TutorialBannerItem by returning each private constructor
 * value from the matching interface getter. The private properties mean callers read it only
 * through the interface.
 */
package app.article.model

import androidx.annotation.DimenRes
import ru.melrano.investor.R
import app.tutorial.TutorialBannerItem

data class ArticleBannerVO(
    private val id: Int?,
    private val title: String,
    private val subtitle: String,
    private val iconUrl: String,
    private val backgroundColor: Int?,
    private val actionLink: String,
    private val isClosable: Boolean,
    @DimenRes
    private val verticalMarginRes: Int = R.dimen.ds_margin_xsmall,
) : TutorialBannerItem {

    override fun getId(): Int? = id

    override fun getTitle(): String = title

    override fun getSubtitle(): String = subtitle

    override fun getIconUrl(): String = iconUrl

    override fun getBackgroundColor(): Int? = backgroundColor

    override fun getActionLink(): String = actionLink

    override fun isClosable(): Boolean = isClosable

    /**
     * This is a dimension resource id, not a pixel size, and it is ds_margin_xsmall unless the
     * constructor is given another.
     */
    override fun getVerticalMarginRes(): Int = verticalMarginRes
}
