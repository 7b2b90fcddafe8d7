/*
 * Shows the no-internet error screen by passing a no-Wi-Fi illustration, a title, a description
 * and two button labels from string resources to the shared DesignErrorWithButtons component. The
 * caller supplies both click handlers and an optional modifier.
 */
package inv.feature.promo.screen.impl.presentation.states

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import inv.design.compose.error.DesignErrorWithButtons
import ru.melrano.investor.R

@Composable
internal fun InternetErrorState(
    onUpdate: () -> Unit,
    onGoBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The primary button calls onUpdate. The secondary button is forced visible and calls
    // onGoBack.
    DesignErrorWithButtons(
        modifier = modifier,
        image = painterResource(id = R.drawable.ds_ill_256_no_wifi),
        title = stringResource(id = R.string.core_no_internet_title),
        subtitle = stringResource(id = R.string.core_no_internet_desc),
        acceptText = stringResource(id = R.string.update),
        secondaryText = stringResource(id = R.string.promo_screens_error_go_back),
        onAcceptClick = onUpdate,
        onSecondaryClick = onGoBack,
        isSecondaryButtonVisible = true
    )
}
