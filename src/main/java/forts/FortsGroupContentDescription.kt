/*
 * Holds four accessibility strings that match a group's title, value, part and profit-and-loss
 * text, with value equality.
 */
package forts

import app.util.TextUtils2

internal class FortsGroupContentDescription(
        val title: String,
        val value: String,
        val part: String,
        val pnl: String

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FortsGroupContentDescription) return false

        if (title != other.title) return false
        if (value != other.value) return false
        if (part != other.part) return false
        if (pnl != other.pnl) return false

        return true
    }

    /**
     * title is multiplied by 31, value and part are folded in through TextUtils2.hashCombine, and
     * pnl is added at the end.
     */
    override fun hashCode(): Int {
        var result = title.hashCode() * 31
        result = TextUtils2.hashCombine(value, result, 31)
        result = TextUtils2.hashCombine(part, result, 31)
        result = pnl.hashCode() + result
        return result
    }

    override fun toString(): String {
        return "FortsGroupContentDescription(title=$title, value=$value, part=$part, pnl=$pnl)"
    }

}
