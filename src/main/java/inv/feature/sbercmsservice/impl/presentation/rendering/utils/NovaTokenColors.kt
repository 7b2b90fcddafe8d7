package inv.feature.sbercmsservice.impl.presentation.rendering.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.currency3.UiFeatureHelpers
import ru.pellalor.nova.composecore.theming.NovaTokens

/** The color of this token in the current theme. */
@Composable
fun NovaTokens.toColor(): Color = UiFeatureHelpers.getNovaColor(this)
