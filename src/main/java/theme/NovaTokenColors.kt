package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.currency3.UiFeatureHelpers
import ru.pellalor.nova.composecore.theming.NovaTokens

/** The color of [token] in the current theme. */
@Composable
fun tokenColor(token: NovaTokens): Color = UiFeatureHelpers.getNovaColor(token)

/** The color of this token in the current theme. */
@Composable
fun NovaTokens.toNovaColor(): Color = UiFeatureHelpers.getNovaColor(this)
