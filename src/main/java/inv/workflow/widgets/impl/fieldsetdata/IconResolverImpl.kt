/*
 * Resolves an IconNames request to an IconConfig by trying the injected icons map first, then the
 * built-in non-coloring and coloring icon maps, then a fallback drawable. Tint colors come from
 * iconColors, looked up by the icon's getResName(). When no color matches, the icon gets an empty
 * int array instead. provideIcon returns GONE when the dark name is null or empty, while
 * provideIconOrNull can return null.
 */
package inv.workflow.widgets.impl.fieldsetdata

import androidx.annotation.DrawableRes
import style.field.IconConfig
import style.field.IconNames
import style.field.IconProvider
import style.field.KeyedStyle
import java.util.Locale
import ru.pellalor.nova.icons.coloringIconMap
import ru.melrano.investor.R

internal class IconResolverImpl(
    private val icons: Map<String, IconConfig?> = emptyMap(),
    private val iconColors: Map<String, Int> = emptyMap(),
    private val defaultIconRes: Int = R.drawable.ds_ic_24_other
) : IconProvider {

    companion object {
        internal const val DS_PREFIX = "ds_"
    }

    /**
     * Normalizes the dark name before lookup, so "DS_Card" becomes "ds_card" and then "card".
     * Non-coloring entries win over coloring ones, and only coloring hits get a color from
     * getResName().
     */
    private fun defaultIcons(icon: IconNames) =
        icon.getDarkResName()?.lowercase(Locale.ENGLISH)?.removePrefix(DS_PREFIX)?.let {
            WF_NOT_COLORING_ICON_MAP[it] ?: coloringIconMap.value[it]
                ?.let { res -> generateIcon(res, icon.getResName()) }
        }

    private fun generateIcon(@DrawableRes res: Int, colorKey: String?) =
        colorKey?.let { iconColors[it] }?.let { IconConfig(res, it) } ?: IconConfig(intArrayOf(), res)

    private fun getExternalIcon(map: Map<String, IconConfig?>, icon: IconNames) =
        map[icon.getDarkResName()]?.let {
            // Configs that disable the color filter, use a custom tint or are warnings pass
            // through unchanged; any other config is rebuilt from its iconRes alone.
            if (!it.useColorFilter || it.mUseCustomTint || it.isWarning) it
            else it.mutateIfNeededWith(icon.getResName())
        }

    private fun IconConfig.mutateIfNeededWith(colorKey: String?) =
        generateIcon(iconRes, colorKey)

    override fun getIcon(name: String) = provideIcon(KeyedStyle(name, null))

    override fun provideIcon(icon: IconNames) = when {
        icon.getDarkResName().isNullOrEmpty() -> IconConfig.GONE
        else -> getExternalIcon(icons, icon) ?: defaultIcons(icon) ?: IconConfig(intArrayOf(), defaultIconRes)
    }

    override fun provideIconOrNull(icon: IconNames) =
        getExternalIcon(icons, icon) ?: defaultIcons(icon)
}
