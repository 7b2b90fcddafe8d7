/*
 * Works in two stages. toModel keeps both the light and the dark picture and colour of every item
 * and banner, with colours already parsed. convert picks one side later, by the night mode at the
 * time of the call. A colour string is parsed only once, in toModel, so the screen stage never
 * sees a bad colour string.
 */
package mapper

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import app.banner2.BannerGroup
import app.banner2.ItemBannerModel
import app.banner2.LibraryModel
import app.library.GroupItem
import app.library.ItemBannerVO
import app.library.LibraryVO
import inv.feature.tutorials.library.impl.data.model.LibraryBody
import inv.feature.tutorials.library.impl.data.model.LibraryElement
import inv.feature.tutorials.library.impl.data.model.LibraryPageContent

/**
 * Maps the library response to its model (groups of one, two or three items, and banners; a group
 * with fewer items than its kind, or an unsupported kind, is left out), and the model to what the
 * screen shows, in the colours and pictures of the current night mode.
 */
class LibraryMapper {

    /**
     * Groups take their items from the front of the list. A TwoElementGroup with three elements
     * keeps the first two. A TwoElementGroup with one element yields null, and mapNotNull removes
     * it.
     */
    internal fun toModel(body: LibraryBody): LibraryModel = LibraryModel(
        title = body.screenHeader,
        contentList = body.pageContent.mapNotNull { content ->
            when (content) {
                is LibraryPageContent.OneElementGroup -> content.elements.takeIf { it.isNotEmpty() }
                    ?.let { BannerGroup.SingleGroup(it[0].toItem()) }
                is LibraryPageContent.TwoElementGroup -> content.elements.takeIf { it.size >= 2 }
                    ?.let { BannerGroup.DoubleGroup(it[0].toItem(), it[1].toItem()) }
                is LibraryPageContent.ThreeElementGroup -> content.elements.takeIf { it.size >= 3 }
                    ?.let { BannerGroup.TripleGroup(it[0].toItem(), it[1].toItem(), it[2].toItem()) }
                is LibraryPageContent.Banner -> with(content.banner.common) {
                    // The id and the closable flag come from the optional specific part. Without
                    // that part, the id is null and isClosable is false. Subheader and picture
                    // links fall back to empty strings, while header and deeplink are passed as
                    // they are.
                    BannerGroup.Banner(
                        id = content.banner.specific?.contentId,
                        title = header,
                        subtitle = subheader.orEmpty(),
                        iconUrlLight = imageLinkLight.orEmpty(),
                        iconUrlDark = imageLinkDark.orEmpty(),
                        backgroundColorLight = parseColor(backgroundColorLight),
                        backgroundColorDark = parseColor(backgroundColorDark),
                        actionLink = deeplinkAndroid,
                        isClosable = content.banner.specific?.isClosable == true,
                    )
                }
                else -> null
            }
        },
    )

    /**
     * The result depends on the night mode at call time, so the same model can map to different
     * pictures and colours after the system theme changes.
     */
    fun convert(model: LibraryModel): LibraryVO {
        // Reads the configuration of the system resources, not of an activity or app context, so
        // any night mode that the app sets for itself is not seen here.
        val isDark = (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        // This when has no else branch, so a new BannerGroup kind won't compile until it gets a
        // branch here.
        return LibraryVO(
            title = model.title,
            contentList = model.contentList.map { group ->
                when (group) {
                    is BannerGroup.SingleGroup -> GroupItem.SingleGroup(group.item.toVO(isDark))
                    is BannerGroup.DoubleGroup -> GroupItem.DoubleGroup(group.firstItem.toVO(isDark), group.secondItem.toVO(isDark))
                    is BannerGroup.TripleGroup -> GroupItem.TripleGroup(
                        group.firstItem.toVO(isDark), group.secondItem.toVO(isDark), group.thirdItem.toVO(isDark),
                    )
                    is BannerGroup.Banner -> GroupItem.Banner(
                        id = group.id,
                        title = group.title,
                        subtitle = group.subtitle,
                        iconUrl = if (isDark) group.iconUrlDark else group.iconUrlLight,
                        backgroundColor = if (isDark) group.backgroundColorDark else group.backgroundColorLight,
                        actionLink = group.actionLink,
                        isClosable = group.isClosable,
                    )
                }
            },
        )
    }

    /**
     * Progress is a whole percent from integer division: 2 of 3 finished gives 200 / 3 = 66. A
     * total of zero or less gives 0, which avoids dividing by zero. With no progress block, the
     * progress stays null.
     */
    private fun LibraryElement.toItem() = ItemBannerModel(
        title = common.header,
        subtitle = common.subheader,
        iconUrlLight = common.imageLinkLight,
        iconUrlDark = common.imageLinkDark,
        backgroundColorLight = parseColor(common.backgroundColorLight),
        backgroundColorDark = parseColor(common.backgroundColorDark),
        actionLink = common.deeplinkAndroid,
        progress = progress?.let { if (it.totalContent > 0) it.finishedContent * 100 / it.totalContent else 0 },
    )

    /**
     * Chooses the dark or light picture and colour for one item. Title, subtitle, progress and
     * link pass through unchanged.
     */
    private fun ItemBannerModel.toVO(isDark: Boolean) = ItemBannerVO(
        title = title,
        subtitle = subtitle,
        imageUrl = if (isDark) iconUrlDark else iconUrlLight,
        progress = progress,
        deeplink = actionLink,
        backgroundColor = if (isDark) backgroundColorDark else backgroundColorLight,
    )

    /** A colour that doesn't parse is transparent. */
    private fun parseColor(color: String): Int = runCatching { Color.parseColor(color) }.getOrDefault(Color.TRANSPARENT)
}
