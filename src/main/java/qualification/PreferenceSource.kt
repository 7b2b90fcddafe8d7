package qualification

/**
 * Where the user's qualified-investor flag is kept: the user preferences pass it through to
 * this source, and the qualification storage writes it here.
 */
interface PreferenceSource {
    fun isQualified(): Boolean

    fun setQualified(isQual: Boolean)
}
