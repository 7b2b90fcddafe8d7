/*
 * Renders a themed Material3 button whose colors come from NovaTokens resolved through
 * getNovaColor, with one elevation value for every state and the label exposed as the content
 * description. The button is inactive while loading. Its body is either the caller's icon slot or
 * a single-line text that shimmers during loading.
 */
package ru.pellalor.nova.composecore.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import colors.getNovaColor
import dimens.NovaDimens
import ru.pellalor.nova.composecore.shimmer.shimmerDefault
import ru.pellalor.nova.composecore.theming.NovaTokens

/**
 * Every color is a NovaTokens value resolved when the button composes. A null border token means
 * no border for that state.
 */
@Composable
public fun NovaButton(
    text: String,
    onClick: () -> Unit,
    containerColor: NovaTokens,
    contentColor: NovaTokens,
    disabledContainerColor: NovaTokens,
    disabledContentColor: NovaTokens,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(NovaDimens.buttonCornerRadius),
    contentPadding: PaddingValues = PaddingValues(
        horizontal = NovaDimens.buttonHorizontalPadding,
        vertical = NovaDimens.buttonVerticalPadding
    ),
    borderColor: NovaTokens? = null,
    disabledBorderColor: NovaTokens? = null,
    enabled: Boolean = true,
    loading: Boolean = false,
    icon: (@Composable RowScope.() -> Unit)? = null,
) {
    // The label goes on the button node itself, so accessibility still gets it when an icon
    // replaces the text.
    val novaButtonDescription = modifier.semantics { contentDescription = text }
    // Passing NovaDimens.buttonElevation for every state keeps the button at one height when
    // pressed, focused, hovered or disabled.
    Button(
        onClick = onClick,
        modifier = novaButtonDescription,
        enabled = enabled && loading.not(),
        shape = shape,
        contentPadding = contentPadding,
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = NovaDimens.buttonElevation,
            pressedElevation = NovaDimens.buttonElevation,
            focusedElevation = NovaDimens.buttonElevation,
            hoveredElevation = NovaDimens.buttonElevation,
            disabledElevation = NovaDimens.buttonElevation
        ),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor.getNovaColor(),
            contentColor = contentColor.getNovaColor(),
            disabledContainerColor = disabledContainerColor.getNovaColor(),
            disabledContentColor = disabledContentColor.getNovaColor()
        ),
        border = when (enabled) {
            // The border follows enabled only, not loading. With enabled=true and loading=true,
            // the border keeps borderColor while the container switches to disabled colors.
            true -> borderColor?.let {
                BorderStroke(NovaDimens.buttonBorderWidth, borderColor.getNovaColor())
            }

            false -> disabledBorderColor?.let {
                BorderStroke(NovaDimens.buttonBorderWidth, disabledBorderColor.getNovaColor())
            }
        },
        content = {
            if (icon != null) {
                // The icon slot fully replaces the text, and the label is not drawn.
                icon.invoke(this)
            } else {
                // Like the border, the text color follows enabled only, so a loading button keeps
                // contentColor on its text.
                val color = when (enabled) {
                    true -> contentColor.getNovaColor()
                    false -> disabledContentColor.getNovaColor()
                }
                // The text's own semantics are replaced by just a test tag, so the label is
                // announced once, from the button node.
                Text(
                    modifier = Modifier
                        .shimmerDefault(
                            shimmerOn = loading,
                        ).clearAndSetSemantics { testTag = "button_text" },
                    text = text,
                    color = color,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = textStyle
                )
            }
        }
    )
}
