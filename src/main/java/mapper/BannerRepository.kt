package mapper

import android.content.Context
import android.graphics.Color
import app.features.FeatureToggles
import app.settings.ThemeSettings
import textbook.PreviewItem
import textbookmodel.CoursePreview
import ui.ViewModelScopes

/**
 * Makes the banner rows of the textbook and course lists: none while banners are switched off,
 * else the banner with the picture and colour of the current theme (the dark ones when the dark
 * theme is always on or, following the system, the device is in night mode). A colour that
 * doesn't parse is left out.
 */
class BannerRepository(
    private val context: Context,
    private val themeSettings: ThemeSettings,
    private val toggles: FeatureToggles,
) {

    fun toBanner(item: PreviewItem.BannerPreviewItem): CoursePreview.Banner? {
        if (!toggles.isTextBookBannersEnabled()) return null
        val isDark = if (themeSettings.isSystemDependentThemeEnabled()) {
            ViewModelScopes.isDarkTheme(context)
        } else {
            themeSettings.isDarkThemeAlwaysEnabled()
        }
        return CoursePreview.Banner(
            bannerId = item.contentId,
            header = item.header,
            subheader = item.subheader,
            imageUrl = if (isDark) item.imageLinkDark else item.imageLinkLight,
            color = runCatching {
                Color.parseColor(if (isDark) item.backgroundColorDark else item.backgroundColorLight)
            }.getOrNull(),
            deeplink = item.deeplink,
            closable = item.isClosable,
        )
    }
}
