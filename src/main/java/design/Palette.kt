package design

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.currency3.UiFeatureHelpers
import ru.pellalor.nova.composecore.theming.NovaTokens

/** Colors of the promo header. */
object Palette {
    /** The background shown while an image loads or when there is none. */
    val placeholder: Color
        @Composable get() = UiFeatureHelpers.getNovaColor(NovaTokens.Background2)
}
