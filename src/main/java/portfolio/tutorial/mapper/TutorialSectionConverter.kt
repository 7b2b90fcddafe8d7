/*
 * Turns a portfolio tutorial section into banner data. The current dark or light theme of the
 * context picks both the background color string and the banner image. Title, description and
 * deeplink are passed through unchanged.
 */
package portfolio.tutorial.mapper

import android.content.Context
import android.graphics.Color
import app.converter.Converter
import app.settings.ThemeSettings
import app.viewmodel.ViewModelScopes
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioTutorialSection
import portfolio.tutorial.model.TutorialBannerData

class TutorialSectionConverter constructor(
    private val context: Context,
    private val sessionTracker: ThemeSettings
) : Converter<PortfolioTutorialSection.Data, TutorialBannerData>() {

    override fun convert(data: PortfolioTutorialSection.Data): TutorialBannerData {
        sessionTracker.getAppTheme()
        val isDark = ViewModelScopes.isDarkTheme(context)

        val title = data.header
        val description = data.subheader
        // An unparseable color string gives a null bgColor instead of an exception.
        val bgColor = runCatching {
            Color.parseColor(if (isDark) data.backgroundColorDark else data.backgroundColorLight)
        }.getOrNull()
        val link = data.deeplink
        // Takes the first media file that is a BANNER IMAGE for the current theme, DARK or LIGHT.
        // If none matches, the URL is empty.
        val imageUrl = data.mediaFileInfo.find {
            it.target == "BANNER" && it.fileType == "IMAGE" && it.theme == if (isDark) "DARK" else "LIGHT"
        }?.link.orEmpty()

        return TutorialBannerData(
            bgColor = bgColor,
            title = title,
            description = description,
            deeplink = link,
            mediaFileUrl = imageUrl
        )
    }
}
