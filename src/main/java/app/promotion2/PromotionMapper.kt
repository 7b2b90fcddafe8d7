/*
 * Converts a promotion data object into the domain Promotion, copying plain fields and parsing the
 * rest leniently. Attributes are sorted with a comparator and mapped by status into gift
 * instrument entries. The banner is built only when its feature flag is on. Action names and dates
 * that fail to parse become null instead of throwing. Banner and promocode image paths go through
 * the injected path resolver.
 */
package app.promotion2

import app.converter.Converter
import app.format3.PathResolver
import app.promotions.flags.FeatureFlags
import app.promotions.model.PromotionBannerModel
import inv.feature.promotions.api.domain.model.ButtonAction
import inv.feature.promotions.impl.data.model.PromotionDto
import inv.feature.promotions.impl.domain.model.GiftStatus
import promotions.gift.sell.GiftInstrumentInfo
import promotions.gift.sell.Promotion
import java.time.ZonedDateTime

internal class PromotionMapper(
    private val toggles: FeatureFlags,
    private val imageUrls: PathResolver
): Converter<PromotionDto, Promotion>() {

    override fun convert(o: PromotionDto): Promotion {
        val type = o.type
        val name = o.name
        // Only IN_PROGRESS and WITHDRAWAL attributes survive. An in-progress entry keeps cost and
        // count and passes the hint as the last positional argument, while a withdrawal entry
        // carries withdrawalCost and the named hint. Absent attributes and an empty result both
        // give a null flow.
        val flow = o.attributes?.let { attr ->
            attr.sortedWith(PromotionAttributeComparator())
                .mapNotNull { promotion ->
                    when(promotion.status) {
                        "IN_PROGRESS" -> {
                            GiftInstrumentInfo(
                                ticker = promotion.ticker,
                                classCode = promotion.classCode,
                                cost = promotion.cost,
                                count = promotion.count,
                                withdrawalCost = null,
                                hint = null,
                                status = GiftStatus.IN_PROGRESS,
                                promotion.hint
                            )
                        }
                        "WITHDRAWAL" -> {
                            GiftInstrumentInfo(
                                ticker = promotion.ticker,
                                classCode = promotion.classCode,
                                cost = null,
                                count = null,
                                withdrawalCost = promotion.withdrawalCost,
                                hint = promotion.hint,
                                status = GiftStatus.WITHDRAWAL,
                                null
                            )
                        }
                        else -> null
                    }
                }
        }.takeIf { it?.isNotEmpty() ?: false }
        val viewed = o.viewed
        // An unknown action name makes valueOf throw, which is caught and becomes null.
        val action = o.action?.let { runCatching { ButtonAction.valueOf(it) }.getOrNull() }
        val banner = if (toggles.bannerGiftsInPortfolio) {
            // A banner whose action is not a known ButtonAction is dropped entirely rather than
            // kept without an action.
            o.banner?.let { b ->
                val bannerAction = runCatching { ButtonAction.valueOf(b.action) }.getOrNull()
                    ?: return@let null
                PromotionBannerModel(
                    imageUrl = imageUrls.resolve(b.imgUrl),
                    title = b.title,
                    subtitle = b.subtitle,
                    action = bannerAction
                )
            }
        } else {
            null
        }
        val promocodeImageUrl = o.imgUrl?.let { imageUrls.resolve(it) }
        // Text that ZonedDateTime.parse rejects yields null instead of failing the whole
        // conversion; acceptDate below is handled the same way.
        val burnDateTime = runCatching { ZonedDateTime.parse(o.endDate) }.getOrNull()
        val burnTimeIndicator = o.burningTimeIndicator
        val acceptDate = runCatching { ZonedDateTime.parse(o.acceptDate) }.getOrNull()

        return Promotion(
            type,
            name,
            flow,
            viewed,
            action,
            banner,
            promocodeImageUrl,
            burnDateTime,
            burnTimeIndicator,
            acceptDate
        )
    }
}
