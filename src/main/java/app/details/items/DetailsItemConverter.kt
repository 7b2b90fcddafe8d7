/*
 * Converts SaleConditions into the ordered SummaryItem list for a sale details screen. convert
 * always starts with a header, then calls buildConditions for the sorted condition rows and
 * disclaimerItem for the closing disclaimer. The redesignProgress flag decides where the
 * description, spacing and button go. A null isPreview makes the header's requireNotNull throw
 * IllegalArgumentException before any other item is built.
 */
package app.details.items

import android.content.Context
import app.format3.PathResolver
import app.promotion.ui.ActionInfo
import app.promotion.ui.SummaryItem
import app.promotions.flags.FeatureFlags
import converters.Converter
import app.promotion2.ConditionOrderComparator
import promotions.gift.sell.DisclaimerModel
import promotions.gift.sell.SaleConditions
import ru.melrano.investor.R

internal class DetailsItemConverter(
    val pathResolver: PathResolver,
    val featureFlags: FeatureFlags,
    val context: Context,
) : Converter<SaleConditions, List<SummaryItem>>() {

    fun buildConditions(
        src: SaleConditions,
    ): ArrayList<SummaryItem.ConditionItem> {
        // Sorting comes first, so ids, the first-row rule and the look-back at the previous
        // condition all use sorted positions.
        val list = src.conditions.sortedWith(ConditionOrderComparator())
        return list.mapIndexed { index, condition ->
            val cacheType = condition.type ?: ""
            // Ids are one-based sorted positions, so the third sorted condition gets "3".
            val id = (index + 1).toString()
            val isActive = condition.isCompleted
            // Only outside preview does an uncompleted first row become selectable; isPreview true
            // or null leaves this false.
            val firstItemShiftByDefault = src.isPreview == false && index == 0 && !isActive
            // A row is selectable when the row before it is completed and it is not. For example,
            // completion states true, true, false, false make only index 2 selectable, and all
            // false outside preview makes only index 0 selectable.
            val isSelectable = (list.getOrNull(index - 1)?.isCompleted == true && !isActive)
                    || firstItemShiftByDefault
            val isPreview = requireNotNull(src.isPreview)
            val progressPercent = condition.progressPercent
            val conditionButton = condition.button
            // A null giftsOrder gives null actions; otherwise each gift yields exactly one action,
            // in order.
            val actions = condition.giftsOrder?.map {
                // An icon needs ticker, class code and title together; a gift missing any of them
                // becomes an empty action carrying the condition button's deeplink, which may
                // itself be null.
                if (it.ticker != null && it.classCode != null && it.title != null) {
                    ActionInfo.IconAction(
                        it.title,
                        ticker = it.ticker,
                        classCode = it.classCode,
                        it.logoUrl,
                    )
                } else {
                    ActionInfo.EmptyAction(condition.button?.deeplink)
                }
            }
            SummaryItem.ConditionItem(
                cacheType,
                id,
                title = condition.title,
                subtitle = condition.subtitle,
                isActive,
                isSelectable,
                isPreview = isPreview,
                progressPercent = progressPercent,
                conditionButton,
                actions,
            )
        }.let {
            ArrayList(it)
        }
    }

    override fun convert(src: SaleConditions): List<SummaryItem> {
        val summaryItems = mutableListOf<SummaryItem>()
        summaryItems += SummaryItem.HeaderItem(
            src.imgUrl?.let { pathResolver.resolve(it) },
            title = src.title,
            subtitle = src.subtitle,
            isPreview = requireNotNull(src.isPreview),
        )
        // With the flag on, spacing and the description precede the conditions, and preview swaps
        // the disclaimer for a button; with it off, conditions come first and both button and
        // disclaimer always follow.
        val fd3 = featureFlags.redesignProgress
        val disclaimerModel = src.disclaimerFull
        val conditionButton = src.button
        val info = src.info
        // Alternative layout: spacing above the conditions, button only in preview mode
        if (fd3) {
            // Present info gives a small gap plus the description; absent info gives a medium gap
            // alone.
            if (info != null) {
                summaryItems += SummaryItem.SpaceItem(
                    context.resources.getDimensionPixelSize(R.dimen.ds_margin_xsmall)
                )
                summaryItems += SummaryItem.DescriptionItem(info)
            } else
                summaryItems += SummaryItem.SpaceItem(
                    context.resources.getDimensionPixelSize(R.dimen.ds_margin_medium)
                )
            summaryItems += this.buildConditions(src)
            if (requireNotNull(src.isPreview)) {
                summaryItems += SummaryItem.ButtonItem(
                    conditionButton,
                    requireNotNull(src.isPreview),
                )
                summaryItems += SummaryItem.SpaceItem(
                    context.resources.getDimensionPixelSize(R.dimen.sale_condition_content_bottom_padding)
                )
            } else {
                summaryItems += disclaimerItem(disclaimerModel)
            }
        } else {
            summaryItems += this.buildConditions(src)
            if (info != null) summaryItems += SummaryItem.DescriptionItem(info)
            summaryItems += SummaryItem.ButtonItem(
                conditionButton,
                requireNotNull(src.isPreview)
            )
            summaryItems += disclaimerItem(disclaimerModel)
        }
        return summaryItems
    }

    /**
     * With multiDisclaimer on, title and file key come from the model and are both null when it is
     * null; otherwise a fixed resource title is used with no file key.
     */
    fun disclaimerItem(disclaimer: DisclaimerModel?): SummaryItem.DisclaimerItem =
        if (featureFlags.multiDisclaimer) {
            SummaryItem.DisclaimerItem(
                disclaimer?.title, disclaimer?.fileKey
            )
        } else {
            SummaryItem.DisclaimerItem(
                context.getString(R.string.disclaimer_title), null
            )
        }
}
