/*
 * Adds list formatting to HTML text as a span attribute handler. Ordered items get a number prefix
 * and a 16dp indent, and unordered items get an indent and a bullet. A counter of ordered lists
 * and an item index persist across calls, so numbering depends on the order in which items arrive.
 */
package inv.feature.sbercmsservice.impl.presentation.rendering.html

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.text.style.LeadingMarginSpan
import app.text.identity.DensityUtils
import logging.Logger2
import html.spans.AttributeHandler
import html.spans.StyleAttributeParser

class ListStyleApplierImpl : AttributeHandler {
    /**
     * Number of ordered lists seen; compared with the trailing number of an "ol" value to detect a
     * new list.
     */
    private var orderedListCount = 0
    /**
     * Number last given to an ordered item; it restarts at 1 for each new list.
     */
    private var orderedItemIndex = 0

    override fun onAttribute(
        allAttributes: Map<String, String>,
        text: SpannableStringBuilder,
        tag: String,
        attribute: Map.Entry<String, String>,
        isInOpeningTag: Boolean,
    ) {
        // Only opening tags are styled; the newline pseudo-tags are skipped.
        if (tag != "\n \n" && tag != "\n" && isInOpeningTag) {
            if (attribute.value.split(" ").firstOrNull() == "ol") {
                val orderedListCountOutdated = try {
                    // Example: with count 0, "ol 1" starts a list (index 1, count 1); a second "ol
                    // 1" then continues it as item 2.
                    attribute.value.split(" ").lastOrNull()?.toInt() != orderedListCount
                } catch (e: NumberFormatException) {
                    Logger2.root.warn("Unable to parse current ordered list count, $e")
                    // An unparsable trailing token counts as the same list, so numbering
                    // continues.
                    false
                }
                if (orderedListCountOutdated) {
                    orderedItemIndex = 1
                    orderedListCount++
                } else if (!orderedListCountOutdated) {
                    orderedItemIndex++
                }
                // The number goes before the indent span so that the indent covers the prefix too.
                text.insert(0, "$orderedItemIndex. ")
                text.setSpan(
                    LeadingMarginSpan.Standard(DensityUtils.dpToPx(16)),
                    0,
                    text.length,
                    0
                )
            } else if (attribute.value == "ul") {
                text.setSpan(
                    LeadingMarginSpan.Standard(DensityUtils.dpToPx(16)),
                    0,
                    text.length,
                    0
                )
                // The bullet uses a color attribute when present and the default bullet color
                // otherwise.
                val bulletSpan = if (allAttributes.containsKey("color")) {
                    BulletSpan(DensityUtils.dpToPx(8), StyleAttributeParser.parseColor(allAttributes))
                } else BulletSpan(DensityUtils.dpToPx(8))
                text.setSpan(
                    bulletSpan,
                    0,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
}
