/*
 * Holds the money limits shown for a market: initial margin and current position values, their
 * content descriptions, and a flag for a zero initial margin. Two title properties are fixed at
 * construction. Equality and hashing cover all seven properties.
 */
package forts

import app.util.TextUtils2

internal class FortsLimits(
        val initialMarginValue: String,
        val currentPosValue: String,
        val initialMarginValueContentDescription: String,
        val initialMarginIsZero: Boolean,
        val currentPosValueContentDescription: String
) {

    /**
     * Both titles are the same constant in every instance, so their checks in equals and hashCode
     * never tell two instances apart.
     */
    val initialMarginTitle = ""
    val currentPosTitle = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FortsLimits) return false

        if (initialMarginTitle != other.initialMarginTitle) return false
        if (currentPosTitle != other.currentPosTitle) return false
        if (initialMarginValue != other.initialMarginValue) return false
        if (initialMarginIsZero != other.initialMarginIsZero) return false
        if (currentPosValue != other.currentPosValue) return false
        if (initialMarginValueContentDescription != other.initialMarginValueContentDescription) return false
        if (currentPosValueContentDescription != other.currentPosValueContentDescription) return false

        return true
    }

    /**
     * Fields are folded in the same order as in hashCode below: initialMarginTitle,
     * currentPosTitle, initialMarginValue, the flag, currentPosValue, then the two descriptions.
     */
    override fun hashCode(): Int {
        var result = initialMarginTitle.hashCode() * 31
        result = TextUtils2.hashCombine(currentPosTitle, result, 31)
        result = TextUtils2.hashCombine(initialMarginValue, result, 31)
        // The flag counts as 1 or 0 before the multiply: a running 10 becomes (10+1)*31 = 341 when
        // true and 310 when false.
        result = (result + if (initialMarginIsZero) 1 else 0) * 31
        result = TextUtils2.hashCombine(currentPosValue, result, 31)
        result = TextUtils2.hashCombine(initialMarginValueContentDescription, result, 31)
        // The last description is added without a multiply, as in the sibling classes.
        result = currentPosValueContentDescription.hashCode() + result
        return result
    }

    override fun toString(): String {
        return "FortsLimitsVO(initialMarginTitle=$initialMarginTitle, currentPosTitle=$currentPosTitle, initialMarginValue=$initialMarginValue, initialMarginIsZero=$initialMarginIsZero, currentPosValue=$currentPosValue, initialMarginValueContentDescription=$initialMarginValueContentDescription, currentPosValueContentDescription=$currentPosValueContentDescription)"
    }

}
