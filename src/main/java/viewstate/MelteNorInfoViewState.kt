package viewstate

import app.clicks2.ResourceText

/**
 * Title and value row with an optional hint and a divider shown by default.
 */
data class MelteNorInfoViewState(
    val title: ResourceText,
    val value: ResourceText,
    val hint: ResourceText? = null,
    val isDividerVisible: Boolean = true
) {
    /**
     * For Java callers that pass a default mask after the values, as Kotlin's default arguments do:
     * bit 4 takes the default hint (none), bit 8 the default divider (shown).
     */
    constructor(title: ResourceText, value: ResourceText, hint: ResourceText?, isDividerVisible: Boolean, defaults: Int) : this(
        title,
        value,
        if (defaults and 4 != 0) null else hint,
        if (defaults and 8 != 0) true else isDividerVisible,
    )
}
