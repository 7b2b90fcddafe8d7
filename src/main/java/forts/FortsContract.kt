/*
 * Holds the display strings for one contract row plus a badge type, with value equality over all
 * five properties and a debug string.
 */
package forts

import app.util.TextUtils2
import inv.design.components.icons.BadgeType

internal class FortsContract(
        val logoSymbol: String,
        val title: String,
        val subtitle: String,
        val varMargin: String
) {

    /**
     * Set to DEFAULT for every instance, so it never makes two contracts differ in equals or
     * hashCode.
     */
    val badgeType: BadgeType = BadgeType.DEFAULT

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FortsContract) return false

        if (logoSymbol != other.logoSymbol) return false
        if (badgeType != other.badgeType) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (varMargin != other.varMargin) return false

        return true
    }

    /**
     * Folds in the fields in the same order as equals: times 31 after logoSymbol and badgeType,
     * then TextUtils2.hashCombine with 31 for title and subtitle, and varMargin added last with no
     * multiply.
     */
    override fun hashCode(): Int {
        var result = logoSymbol.hashCode() * 31
        result = (result + badgeType.hashCode()) * 31
        result = TextUtils2.hashCombine(title, result, 31)
        result = TextUtils2.hashCombine(subtitle, result, 31)
        result = varMargin.hashCode() + result
        return result
    }

    override fun toString(): String {
        return "FortsContractVO(logoSymbol=$logoSymbol, badgeType=$badgeType, title=$title, subtitle=$subtitle, varMargin=$varMargin)"
    }

}
