package colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.currency3.UiFeatureHelpers
import ru.pellalor.nova.composecore.theming.NovaTokens

/** The color of this Nova token in the current theme. */
@Composable
fun NovaTokens.getNovaColor(): Color = UiFeatureHelpers.getNovaColor(this)

/** The color of [token] in the current theme. */
@Composable
fun tokenColor(token: NovaTokens): Color = UiFeatureHelpers.getNovaColor(token)
