package app.currency3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.Color
import ru.pellalor.nova.composecore.theming.LocalTokens
import ru.pellalor.nova.composecore.theming.NovaTokens

/**
 * Static helpers for Java callers.
 */
object UiFeatureHelpers {

    /**
     * The color of a Nova token in the current theme, as its packed value; Unspecified when the
     * theme has no entry for it.
     */
    /** The color of a Nova token in the current theme; Unspecified when the theme has none. */
    @Composable
    fun getNovaColor(token: NovaTokens): Color = LocalTokens.current[token] ?: Color.Unspecified

    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun getNovaColor(token: NovaTokens, composer: Composer): Long =
        (composer.consume(LocalTokens)[token] ?: Color.Unspecified).value.toLong()
}
