package inv.design.compose.appbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.currency3.UiFeatureHelpers
import ru.pellalor.nova.composecore.theming.NovaTokens

/** The color of a Nova token in the current theme, for the app bar pieces. */
@Composable
internal fun getNovaColor(token: NovaTokens): Color = UiFeatureHelpers.getNovaColor(token)
