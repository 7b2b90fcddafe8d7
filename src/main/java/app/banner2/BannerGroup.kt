/*
 * Defines the closed set of entries a library section can list: groups of three, two or one item
 * banners, or a standalone Banner.
 */
package app.banner2

sealed interface BannerGroup {
    data class TripleGroup(
        val firstItem: ItemBannerModel,
        val secondItem: ItemBannerModel,
        val thirdItem: ItemBannerModel,
    ) : BannerGroup

    data class DoubleGroup(
        val firstItem: ItemBannerModel,
        val secondItem: ItemBannerModel,
    ) : BannerGroup

    data class SingleGroup(
        val item: ItemBannerModel,
    ) : BannerGroup

    /**
     * Unlike ItemBannerModel, a Banner must have a subtitle and both icon URLs, may lack an id,
     * and has a closable flag but no progress.
     */
    data class Banner(
        val id: Int?,
        val title: String,
        val subtitle: String,
        val iconUrlLight: String,
        val iconUrlDark: String,
        val backgroundColorLight: Int,
        val backgroundColorDark: Int,
        val actionLink: String,
        val isClosable: Boolean,
    ) : BannerGroup
}
