/*
 * Builds a full-screen error state with a centered image, a title and a subtitle, and below them
 * an elevated panel holding an accept button and an optional secondary button.
 * DesignErrorWithButtons passes its arguments unchanged to ImageWithTextBlock and ButtonsBlock and
 * stacks them in one column. Colors come from Nova tokens through UiFeatureHelpers, and text
 * styles come from LocalTextAppearance.
 */
package inv.design.compose.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.currency3.UiFeatureHelpers

import ru.pellalor.nova.composecore.buttons.cucumber.Cucumber
import ru.pellalor.nova.composecore.buttons.cucumber.CucumberStyle
import ru.pellalor.nova.composecore.theming.LocalTextAppearance
import ru.pellalor.nova.composecore.theming.NovaTokens

@Composable
fun DesignErrorWithButtons(
    image: Painter,
    title: String,
    subtitle: String,
    acceptText: String,
    onAcceptClick: () -> Unit,
    modifier: Modifier = Modifier,
    isSecondaryButtonVisible: Boolean = false,
    secondaryText: String? = null,
    onSecondaryClick: (() -> Unit)? = null,
) {
    // SpaceBetween with three children pins the first child to the top and the last to the bottom,
    // and it centers the middle child in the space between them.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This zero-height spacer is the top item, so SpaceBetween sets the image block midway
        // between the top edge and the buttons.
        Spacer(modifier = Modifier.fillMaxWidth())
        ImageWithTextBlock(image = image, title = title, subtitle = subtitle)
        ButtonsBlock(
            acceptText = acceptText,
            onAcceptClick = onAcceptClick,
            isSecondaryButtonVisible = isSecondaryButtonVisible,
            secondaryText = secondaryText,
            onSecondaryClick = onSecondaryClick
        )
    }
}

@Composable
fun ImageWithTextBlock(
    image: Painter,
    title: String,
    subtitle: String
) {
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription gives the image no accessibility label.
        Image(painter = image, contentDescription = null, modifier = Modifier)
        Spacer(modifier = Modifier.height(24.dp))
        // The title is drawn in TextPrimary with the title1 style, and TextAlign.Center keeps
        // wrapped lines centered.
        Text(
            text = title,
            modifier = Modifier,
            color = UiFeatureHelpers.getNovaColor(token = NovaTokens.TextPrimary),
            style = LocalTextAppearance.current.title1,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The subtitle is drawn in the quieter TextSecondary color with the body1 style.
        Text(
            text = subtitle,
            modifier = Modifier,
            color = UiFeatureHelpers.getNovaColor(token = NovaTokens.TextSecondary),
            style = LocalTextAppearance.current.body1,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun ButtonsBlock(
    acceptText: String,
    onAcceptClick: () -> Unit,
    isSecondaryButtonVisible: Boolean,
    secondaryText: String?,
    onSecondaryClick: (() -> Unit)?
) {
    // The 8dp elevation casts a shadow that sets the button panel apart from the content above it.
    Surface(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        color = UiFeatureHelpers.getNovaColor(token = NovaTokens.Background0),
        elevation = 8.dp
    ) {
        // When two buttons show, a spacing of -16dp pulls the second button 16dp up so it overlaps
        // the first.
        Column(
            verticalArrangement = if (isSecondaryButtonVisible) Arrangement.spacedBy((-16).dp)
            else Arrangement.Top
        ) {
            Cucumber(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                text = acceptText,
                style = CucumberStyle.Accept,
                onClick = { onAcceptClick() }
            )
            // The visibility flag alone decides whether the second button is drawn. A null
            // secondaryText then gives an empty label, and a null onSecondaryClick gives a button
            // that does nothing when tapped.
            if (isSecondaryButtonVisible) {
                Cucumber(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    text = secondaryText.orEmpty(),
                    style = CucumberStyle.AcceptTransparent,
                    onClick = { onSecondaryClick?.invoke() }
                )
            }
        }
    }
}
