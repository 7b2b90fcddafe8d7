package feed.vo

import androidx.annotation.ColorInt
import dev.drewhamilton.poko.Poko

/**
 * A provider's own colour, one for the dark theme and one for the light theme.
 */
@Poko class TextStyle(
    @ColorInt val darkColor: Int,
    @ColorInt val lightColor: Int,
)
