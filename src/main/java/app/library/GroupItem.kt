/*
 * Items that make up the library screen's content list. Banner exposes its private fields through
 * TutorialBannerItem getters. Each group variant holds exactly one, two or three ItemBannerVO
 * cards.
 */
package app.library

import app.tutorial.TutorialBannerItem
import ru.melrano.investor.R

sealed interface GroupItem {
    /**
     * Data-class equality and copy include the private fields. verticalMarginRes defaults to the
     * extra-small margin dimension resource.
     */
    data class Banner(
        internal val id: Int?,
        private val title: String,
        private val subtitle: String,
        private val iconUrl: String,
        private val backgroundColor: Int?,
        private val actionLink: String,
        private val isClosable: Boolean,
        private val verticalMarginRes: Int = R.dimen.ds_margin_xxsmall,
    ): GroupItem, TutorialBannerItem {

        override fun getIconUrl(): String = iconUrl

        override fun getVerticalMarginRes(): Int = verticalMarginRes

        override fun getActionLink(): String = actionLink

        override fun isClosable(): Boolean = isClosable

        override fun getBackgroundColor(): Int? = backgroundColor

        /**
         * id is internal, but this getter exposes it publicly through the interface.
         */
        override fun getId(): Int? = id

        override fun getTitle(): String = title

        override fun getSubtitle(): String = subtitle
    }

    data class SingleGroup(
        val item: ItemBannerVO,
    ): GroupItem

    data class DoubleGroup(
        val firstItem: ItemBannerVO,
        val secondItem: ItemBannerVO,
    ): GroupItem

    data class TripleGroup(
        val firstItem: ItemBannerVO,
        val secondItem: ItemBannerVO,
        val thirdItem: ItemBannerVO,
    ): GroupItem

}
