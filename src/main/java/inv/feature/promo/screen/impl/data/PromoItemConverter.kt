/*
 * Turns a CMS component group into a screen model, choosing the model by the group's styleId.
 * Asset category groups become an AssetCard, list content types become a PromoList, and container
 * styles ("promo-body", "promo-bottom", "promo-main") hand their children back to the passed
 * ComponentConverter. That converter in turn reaches back here for nested groups. Required
 * children are looked up by styleId through the private helpers at the end and throw when absent,
 * and styleIds no branch handles go to throwUnsupported.
 */
package inv.feature.promo.screen.impl.data

import inv.feature.promo.screen.impl.domain.model.AssetCard
import inv.feature.promo.screen.impl.presentation.component.PromoList
import inv.feature.sbercmsservice.api.domain.models.component.Component
import promo.content.ComponentConverter
import promo.content.PromoButtonMapper
import promo.content.PromoCategoryIds
import promo.content.PromoDependencies
import promo.content.PromoListTypes
import promo.content.PromoPlaceholderB
import mapping.findImageUrl
import mapping.findTextOrButtonValue
import promo.content.getTextOrThrow
import mapping.styleId
import mapping.textValue
import mapping.throwUnsupported
import app.component.Box
import app.component.CollapsingToolbar
import app.component.ExpandableTextButton
import app.component.ImageButton2
import app.component.Marker
import app.component.PromoHeaderComponent
import app.component.VerticalColumn
import kotlin.ranges.coerceAtMost

/**
 * assetMapper supplies the image resolver and its own button mapper for asset card clicks, while
 * the constructor buttonMapper serves only the "promo-button" branch.
 */
internal class PromoItemConverter(
    private val sectionMapper: PromoPlaceholderB,
    private val assetMapper: PromoDependencies,
    private val buttonMapper: PromoButtonMapper
) {

    /**
     * Branches are tried top to bottom, so a styleId found in PROMO_CATEGORY_IDS never reaches the
     * later ones. Only stock, fund and bond have AssetCard details, so any other category id
     * throws. A badge text matching no Badge value falls back to EMPTY, just like a missing badge.
     * For "promo-main", header and body are required but bottom is optional. Each of them is
     * converted through converter, not through this method directly.
     */
    fun convert(group: Component.ComponentGroup, converter: ComponentConverter): Marker =
        when (group.styleId) {
            in PromoCategoryIds.PROMO_CATEGORY_IDS ->
                AssetCard(
                    details =
                    when (group.styleId) {
                        "promo-stock",
                        "promo-fund" ->
                            AssetCard.Details.Forecast(
                                priceValue = findTextOrButtonValue("forecastPrice", group.children),
                                priceCurrency = findTextOrButtonValue("forecastTextPrice", group.children),
                                perсent = findTextOrButtonValue("forecastInPercent", group.children),
                                perсentComment = findTextOrButtonValue("forecastTextPercent", group.children),
                            )

                        "promo-bond" ->
                            AssetCard.Details.Bond(
                                dateValue = findTextOrButtonValue("maturityDate", group.children),
                                dateComment = findTextOrButtonValue("maturityDateText", group.children),
                                perсent = findTextOrButtonValue("profitableness", group.children),
                                perсentComment = findTextOrButtonValue("profitablenessText", group.children),
                            )

                        else -> group.throwUnsupported()
                    },
                    imageUrl = group.children.firstChildOrNull<Component.ImageComponent>("logoUrlSmall")
                        ?.url
                        ?.let { assetMapper.promoRepository.resolve(it) },
                    title = getTextOrThrow("name", group.children),
                    description = getTextOrThrow("ticker", group.children),
                    priceValue = findTextOrButtonValue("lastPrice", group.children),
                    priceCurrency = findTextOrButtonValue("lastPriceText", group.children),
                    clickAction =
                    group.children.firstChildOrThrow<Component.Button>("deeplinkButton")
                        .let { assetMapper.buttonMapper.buildButtonAction(it, false) },
                    badge =
                    findTextOrButtonValue("badge", group.children)?.let { badgeValue ->
                        AssetCard.Badge.values().firstOrNull { it.value == badgeValue }
                            ?: AssetCard.Badge.EMPTY
                    } ?: AssetCard.Badge.EMPTY
                )

            in PromoListTypes.PROMO_CONTENT_TYPES -> {
                // The title is dropped so that cells pair up correctly, and it is read separately
                // from the unfiltered children. For example, [sectionTitle, A, B, C] leaves [A, B,
                // C]. A table then chunks this into (A, B) and (C, null). A non-Text first cell
                // becomes an empty string.
                val children = group.children.filterNot { it.styleId == "sectionTitle" }
                // Table and profit lists get vertical spacing and type NONE. Bullet and counter
                // lists get DASHED and NUMBERED, without spacing.
                PromoList(
                    title = findTextOrButtonValue("sectionTitle", group.children),
                    items = when (group.styleId) {
                        "promo-table" -> children.chunked(2) { cells ->
                            PromoList.Item.BasicItem(
                                (cells[0] as? Component.Text)?.textValue.orEmpty(),
                                (cells.getOrNull(1) as? Component.Text)?.textValue
                            )
                        }

                        "promo-profitList" -> children.chunked(2) { chunk ->
                            PromoList.Item.BasicItem(
                                getTextOrThrow("titleList", chunk),
                                (chunk.getOrNull(1) as? Component.Text)?.textValue
                            )
                        }

                        "promo-bulletList",
                        "promo-counterList" ->
                            buildList {
                                // A title takes the following subtitle with it, if there is one
                                var index = 0
                                // The loop walks a window of at most two children. For example,
                                // [t1, s1, t2, t3] gives chunk [t1, s1] with a subtitle, so index
                                // becomes 2. Next, [t2, t3] has no subtitle, so index becomes 3.
                                // Then [t3] gives index 4 and the loop stops. The items are (t1,
                                // s1), (t2, null) and (t3, null).
                                while (index < children.size) {
                                    // Capping at children.size keeps the final window to one
                                    // element when only one child remains.
                                    val chunk = children.subList(index, (index + 2).coerceAtMost(children.size))
                                    // A subtitle counts only inside the current window. A
                                    // "subTitle" child that is not a Text makes the lookup throw
                                    // instead of returning null.
                                    val subTitle = chunk.firstChildOrNull<Component.Text>("subTitle")
                                    // Each window must hold a "titleList" text, otherwise
                                    // getTextOrThrow throws.
                                    add(
                                        PromoList.Item.BasicItem(
                                            getTextOrThrow("titleList", chunk),
                                            subTitle?.textValue
                                        )
                                    )
                                    // Stepping by 2 consumes the subtitle together with its title,
                                    // so it is not read again as the start of the next window.
                                    index += if (subTitle == null) 1 else 2
                                }
                            }

                        else -> group.throwUnsupported()
                    },
                    type = when (group.styleId) {
                        "promo-bulletList" -> PromoList.Type.DASHED
                        "promo-counterList" -> PromoList.Type.NUMBERED
                        else -> PromoList.Type.NONE
                    },
                    isVerticalSpacing = group.styleId == "promo-profitList"
                            || group.styleId == "promo-table",
                )
            }

            "promo-header" ->
                PromoHeaderComponent(
                    findImageUrl("image", group.children),
                    title = findTextOrButtonValue("imageTitle", group.children),
                    findTextOrButtonValue("imageSubTitle", group.children),
                )

            "promo-body" ->
                VerticalColumn(
                    converter.convertAll(group.children),
                )

            "promo-bottom" ->
                Box(
                    children = converter.convertAll(group.children)
                )

            "promo-main" ->
                CollapsingToolbar(
                    header = group.children.firstChildOrThrow<Component>("promo-header")
                        .let(converter::convert),
                    body = group.children.firstChildOrThrow<Component>("promo-body")
                        .let(converter::convert),
                    bottom = group.children.firstOrNull { it.styleId == "promo-bottom" }?.let(converter::convert),
                )

            "promo-condition" ->
                ExpandableTextButton(
                    getTextOrThrow("conditionButton", group.children),
                    getTextOrThrow("textConditions", group.children),
                )

            "promo-button" ->
                ImageButton2(
                    imageUrl = findImageUrl("iconOnButton", group.children),
                    getTextOrThrow("promoButton", group.children),
                    clickAction = group.children.firstChildOrThrow<Component.Button>("promoButton")
                        .let { buttonMapper.buildButtonAction(it, true) }
                )

            else -> group.throwUnsupported()
        }

}

/**
 * Returns the first child whose styleId equals id. Later children with the same id are ignored.
 */
private inline fun <reified T : Component> List<Component>.firstChildOrNull(id: String): T? {
    val component = firstOrNull { it.styleId == id }
    // A missing child is allowed, but a matching child of the wrong type fails with
    // IllegalArgumentException rather than being silently treated as absent.
    require(component == null || component is T) {
        "Компонент с id = $id не может быть приведен к типу ${T::class}"
    }
    // After the check above, this yields null only when no child matched.
    return component as? T
}

/**
 * This throws IllegalArgumentException when no child has the id. The message lists every child's
 * styleId, in order, to show what was actually present.
 */
private inline fun <reified T : Component> List<Component>.firstChildOrThrow(id: String): T =
    requireNotNull(firstChildOrNull<T>(id)) {
        "Компонент с id = $id не найден среди компонентов ${map { it.styleId }.joinToString(",")}"
    }
