/*
 * Turns a TextbookModel into the ordered rows of TextbookViewState. Title and TotalProgress always
 * come first, then the model's previews, then its section header if present, then the course
 * section's header and previews if that section exists. Banner previews become rows through
 * bannerRepository. Topic previews are built here, with the picture for the current theme and a
 * gift mark that also depends on a feature toggle.
 */
package textbookdata

import android.content.Context
import app.features.FeatureToggles
import app.settings.ThemeSettings
import mapper.BannerRepository
import textbook.PreviewItem
import textbook.TextbookModel
import textbookmodel.CoursePreview
import textbookstate.TextbookViewState
import ui.ViewModelScopes

/**
 * Lays out a loaded textbook as the rows of its screen: the title, the total progress of lessons
 * and tests, then the previews (banners through [bannerRepository]), the section header and the
 * course section's previews. Topic pictures are taken in the current theme's variant.
 */
class Textbook(
    private val themeSettings: ThemeSettings,
    private val context: Context,
    private val bannerRepository: BannerRepository,
    private val toggles: FeatureToggles,
) {

    fun convert(model: TextbookModel): TextbookViewState {
        val items = mutableListOf<CoursePreview>(CoursePreview.Title)
        items += CoursePreview.TotalProgress(
            lessonProgress = model.finishedLessons,
            lessonTotal = model.totalLessons,
            testsProgress = model.finishedTests,
            testsTotal = model.totalTests,
        )
        // mapNotNull drops any preview for which toRow yields null; only the banner branch can do
        // so, through bannerRepository.
        items += model.contentPreview.mapNotNull(::toRow)
        // The header needs a non-null sectionHeader. sectionText may be null and is passed on as
        // the subtitle.
        model.sectionHeader?.let { items += CoursePreview.SectionHeader(it, model.sectionText) }
        // The course section's previews are added even when its header is null.
        model.courses?.let { section ->
            section.sectionHeader?.let { items += CoursePreview.SectionHeader(it, section.sectionText) }
            items += section.contentPreview.mapNotNull(::toRow)
        }
        return TextbookViewState(items)
    }

    /**
     * A giftAvailable of null or false gives no gift, and true still needs isTextbookGiftsEnabled.
     * The numeric contentId becomes the row's string id.
     */
    private fun toRow(item: PreviewItem): CoursePreview? = when (item) {
        is PreviewItem.BannerPreviewItem -> bannerRepository.toBanner(item)
        is PreviewItem.TopicPreviewItem -> CoursePreview.TopicPreview(
            id = item.contentId.toString(),
            title = item.header,
            subtitle = item.subheader,
            imageUrl = if (isDarkTheme()) item.imageLinkDark else item.imageLinkLight,
            drawable = null,
            progress = item.finishedContent,
            total = item.totalContent,
            hasGift = item.giftAvailable == true && toggles.isTextbookGiftsEnabled(),
        )
    }

    /**
     * When the theme follows the system, the context decides; otherwise the always-dark setting
     * does.
     */
    private fun isDarkTheme(): Boolean = if (themeSettings.isSystemDependentThemeEnabled()) {
        ViewModelScopes.isDarkTheme(context)
    } else {
        themeSettings.isDarkThemeAlwaysEnabled()
    }
}
