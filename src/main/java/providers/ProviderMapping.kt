package providers

import android.content.Context
import android.graphics.Color
import feed.vo.ProviderVO
import feed.vo.TextStyle
import feed.vo.TextVO
import inv.feature.feed.composite.api.composite.model.Provider

/**
 * The provider block of a publication as the cells show it. No provider gives null; a style whose
 * colours can't be read is left out, so the name keeps the theme's colour.
 */
fun Provider?.toProviderVO(context: Context): ProviderVO? {
    val provider = this ?: return null
    val style = provider.style?.let {
        runCatching {
            TextStyle(
                darkColor = Color.parseColor(it.darkThemeColor),
                lightColor = Color.parseColor(it.lightThemeColor),
            )
        }.getOrNull()
    }
    return ProviderVO(
        link = provider.link,
        name = TextVO(provider.name),
        logoUrl = provider.logoUrl,
        style = style,
    )
}
