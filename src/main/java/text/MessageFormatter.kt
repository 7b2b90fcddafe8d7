package text

import androidx.compose.ui.graphics.Color
import ru.pellalor.nova.composecore.theming.NovaTokens

/**
 * Builds the entries of the dark Nova color table for Java callers, which hold a Compose color as
 * its packed long value; the entry carries the boxed Color that the theme reads.
 */
object MessageFormatter {

    /** The color comes first and the token second; the pair is keyed by the token. */
    @JvmStatic
    fun colorEntry(color: Long, token: NovaTokens): Pair<NovaTokens, Color> = token to Color(color.toULong())

    /** The boxed Color of a packed color value. */
    @JvmStatic
    @JvmName("color")
    fun color(color: Long): Color? = Color(color.toULong())

    /** Color.Unspecified as its packed value. */
    @JvmStatic
    fun unspecified(): Long = Color.Unspecified.value.toLong()
}
