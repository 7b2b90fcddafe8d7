/*
 * Shows the content-loading error screen through DesignErrorWithButtons, with a not-found
 * illustration, a load-error title and an update-screen subtitle. The caller supplies both click
 * handlers and an optional modifier.
 */
package inv.feature.promo.screen.impl.presentation.states

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import inv.design.compose.error.DesignErrorWithButtons
import ru.melrano.investor.R

@Composable
internal fun LoadingContentErrorState(
    onUpdate: () -> Unit,
    onGoBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The buttons match InternetErrorState: the same labels, the same handler wiring and a visible
    // secondary button.
    DesignErrorWithButtons(
        modifier = modifier,
        image = painterResource(id = R.drawable.ds_ill_256_not_found),
        title = stringResource(id = R.string.promo_screens_error_load),
        subtitle = stringResource(id = R.string.core_update_screen),
        acceptText = stringResource(id = R.string.update),
        secondaryText = stringResource(id = R.string.promo_screens_error_go_back),
        onAcceptClick = onUpdate,
        onSecondaryClick = onGoBack,
        isSecondaryButtonVisible = true
    )
}
