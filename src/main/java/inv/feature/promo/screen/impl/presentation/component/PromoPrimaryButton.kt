/*
 * Draws a full-width, accept-styled button with the button's text. On tap it first passes the
 * button's click action to onAction and then calls onClick.
 */
package inv.feature.promo.screen.impl.presentation.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.component.ClickAction
import app.component.PrimaryButton
import ru.pellalor.nova.composecore.buttons.cucumber.Cucumber
import ru.pellalor.nova.composecore.buttons.cucumber.CucumberStyle

@Composable
internal fun PromoPrimaryButton(
    button: PrimaryButton,
    onAction: (ClickAction) -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Both callbacks run on every tap, so onClick sees the click action already handled.
    Cucumber(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        text = button.text,
        style = CucumberStyle.Accept,
        onClick = {
            onAction(button.clickAction)
            onClick()
        },
    )
}
