package mask

/**
 * A custom character of a text field's mask: [symbol] in the format takes one of
 * [allowedCharacters], and may be left empty when [optional].
 */
class MaskNotation(
    @JvmField val symbol: Char,
    @JvmField val allowedCharacters: String,
    @JvmField val optional: Boolean,
)
