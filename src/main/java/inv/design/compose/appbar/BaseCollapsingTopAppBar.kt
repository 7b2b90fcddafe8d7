/*
 * Lays out a top app bar as a row that fills its parent's width and height, with children centered
 * vertically. A back-arrow icon always comes first and the caller's row content follows. A null
 * tint or description falls back to the primary icon token and the shared back string.
 */
package inv.design.compose.appbar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.pellalor.nova.composecore.theming.NovaTokens
import ru.melrano.investor.R

@Composable
internal fun BaseCollapsingTopAppBar(
    modifier: Modifier = Modifier,
    onBackClick: (() -> Unit)? = null,
    onBackTintColorStyle: Color? = null,
    onBackContentDescription: String? = null,
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = modifier.fillMaxHeight().fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tint is passed by position as the second argument, so it depends on the parameter
        // order of drawBaseAppBarIcon.
        drawBaseAppBarIcon(
            painter = painterResource(R.drawable.ds_ic_24_arrow_left),
            onBackTintColorStyle ?: getNovaColor(NovaTokens.IconPrimary),
            contentDescription = onBackContentDescription ?: stringResource(R.string.ds_back),
            onClick = onBackClick
        )
        // Caller content shares this RowScope after the icon, so it can use row weight and
        // alignment modifiers.
        content()
    }
}
