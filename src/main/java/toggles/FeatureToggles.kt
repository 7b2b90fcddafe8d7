package toggles

/**
 * The market screens' switches, read from the feature-toggle resolver under the group "Market".
 */
interface FeatureToggles {

    /** Whether regular selections open from a link. */
    fun isRegularSelectionEnabled(): Boolean

    /** Whether thematic selections open from a link. */
    fun isThematicSelectionEnabled(): Boolean

    /** Whether the stock list narrows by the chosen stock type. */
    fun isStockTypeQuickFilterEnabled(): Boolean
}
