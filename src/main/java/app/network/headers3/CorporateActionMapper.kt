/*
 * Converts corporate-action payout data into UI item models. Section.toSection builds a
 * SectionHeader from a section's title, subtitle and expand flag, and maps each field through
 * toItem, dropping any that map to null. toItem picks a model by the item's concrete type, and
 * returns null for unrecognised types and for items that lack their required text. Property info
 * of the drag type recurses through toItem to build a nested section.
 */
package app.network.headers3

import app.raldanex.ButtonItem
import app.raldanex.DefaultProvider
import app.raldanex.FieldItem
import app.raldanex.BannerButtonItem
import raldanex.Icon
import app.raldanex.ItemVO
import payoutsapi.RaldaNexItem
import app.raldanex.SectionHeader
import mappers.toIconColor
import mappers.toText
import inv.feature.corppayouts.data.Button
import inv.feature.corppayouts.data.HintBanner
import inv.feature.corppayouts.data.InfoType
import inv.feature.corppayouts.data.Property
import inv.feature.corppayouts.data.ScreenButton
import inv.feature.corppayouts.data.Section
import inv.feature.corppayouts.data.Spacer
import inv.feature.corppayouts.domain.HintBannerItem
import inv.feature.corppayouts.domain.HintBannerItem.HintBannerStyle

/**
 * A section whose fields all map to null still yields a header, with an empty item list.
 */
internal fun Section.toSection(): SectionHeader {
    return SectionHeader(
        title = title.title,
        title.subtitle,
        expand,
        fields.mapNotNull { it.toItem() }
    )
}

internal fun RaldaNexItem.toItem(): ItemVO? {
    // Each branch returns null when its required text is absent. HintBanner needs a value, Button
    // needs a name, and Property needs both a name and a value. A Button's subtitle is optional.
    return when (this) {
        is HintBanner ->
            nameValue?.value?.let {
                HintBannerItem(
                    value = it.toText(),
                    icon = icon?.let { Icon(color = toIconColor(it.color), name = it.name) },
                    style =
                        if (params["type"] == "warning") {
                            // The match is exact. For example, params["type"] = "warning" gives
                            // Warning, while "Warning" or a missing key gives Default.
                            HintBannerStyle.Warning
                        } else {
                            HintBannerStyle.Default
                        }
                )
            }
        is Button ->
            nameValue?.name?.let { name ->
                BannerButtonItem(
                    title = name.toText(),
                    subtitle = nameValue?.value?.toText(),
                    icon = icon?.let { Icon(color = toIconColor(it.color), name = it.name) }
                )
            }
        is Property ->
            nameValue?.name?.let { name ->
                nameValue?.value?.let { value ->
                    FieldItem(
                        name = name.toText(),
                        value = value.toText(),
                        tooltipText =
                            info?.let { info ->
                                when (info.infoType) {
                                    // Only STANDARD info yields a tooltip. DRAG info feeds
                                    // infoSheet below instead, so a property gets at most one of
                                    // the two.
                                    InfoType.STANDARD -> info.description
                                    else -> null
                                }
                            },
                        // A drag-up info becomes a nested, collapsed section
                        infoSheet =
                            info?.takeIf { it.infoType == InfoType.DRAG && it.fields.isNotEmpty() }
                                ?.let {
                                    // The nested fields go through toItem again, so a sheet can
                                    // hold properties that have their own sheets. The third
                                    // argument is fixed to false rather than taken from an expand
                                    // flag.
                                    SectionHeader(
                                        title = it.header,
                                        it.description,
                                        false,
                                        it.fields.mapNotNull { it.toItem() }
                                    )
                                }
                    )
                }
            }
        is Spacer -> DefaultProvider

        is ScreenButton -> nameValue.name?.let {
            // A screen button needs only a name, and its deeplink is passed through unchanged.
            ButtonItem(it.toText(), deeplink)
        }
        else -> null
    }
}
