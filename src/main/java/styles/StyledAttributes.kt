package styles

import android.content.res.TypedArray

/**
 * Checks on styled attributes read from a TypedArray.
 */
object StyledAttributes {

    /**
     * Fails when the attribute at [index] has no value, so a style without it is caught early.
     */
    @JvmStatic
    fun requireAttribute(array: TypedArray, index: Int) {
        require(array.hasValue(index)) { "Attribute not defined in set." }
    }
}
