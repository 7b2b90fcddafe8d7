package palette

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.currency3.UiFeatureHelpers
import ru.pellalor.nova.composecore.theming.NovaTokens

/** The icon color over a dark header image. */
val accentIconColor: Color
    @Composable get() = UiFeatureHelpers.getNovaColor(NovaTokens.IconConstant)

/** The icon color over a light header image. */
val defaultIconColor: Color
    @Composable get() = UiFeatureHelpers.getNovaColor(NovaTokens.IconPrimary)

/** The color of [token] in the current theme. */
@Composable
fun tokenColor(token: NovaTokens): Color = UiFeatureHelpers.getNovaColor(token)
