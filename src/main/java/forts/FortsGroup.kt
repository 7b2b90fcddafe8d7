/*
 * Holds a group summary: title, value, part, a profit-and-loss text and its content descriptions,
 * with value equality over all five.
 */
package forts

import app.display.DisplayText
import app.util.TextUtils2

internal class FortsGroup(
        val title: String,
        val value: String,
        val part: String,
        pnl: DisplayText.PortfolioIncomeText,
        val contentDescription: FortsGroupContentDescription
) {

    /**
     * Exposed as the wider DisplayText type, though only a PortfolioIncomeText can be passed in.
     */
    val pnl: DisplayText = pnl

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FortsGroup) return false

        if (title != other.title) return false
        if (value != other.value) return false
        if (part != other.part) return false
        // Compares through DisplayText's equals, so pnl decides equality only as far as that type
        // defines it.
        if (pnl != other.pnl) return false
        if (contentDescription != other.contentDescription) return false

        return true
    }

    /**
     * Same field order as equals. pnl is added and then multiplied by 31; contentDescription is
     * added last with no multiply.
     */
    override fun hashCode(): Int {
        var result = title.hashCode() * 31
        result = TextUtils2.hashCombine(value, result, 31)
        result = TextUtils2.hashCombine(part, result, 31)
        result = (result + pnl.hashCode()) * 31
        result = result + contentDescription.hashCode()
        return result
    }

    override fun toString(): String {
        return "FortsGroupVO(title=$title, value=$value, part=$part, pnl=$pnl, contentDescription=$contentDescription)"
    }

}
