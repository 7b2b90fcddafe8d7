/*
 * Builds a collapsing-toolbar screen: a scrim app bar with a back button, the header as the bar's
 * title slot, and a lazy list with the body above the footer. Three StateFlows from the holder set
 * the back icon's base color, the top padding and the bottom padding. The layout's collapse
 * callback writes its boolean back into state.isCollapsed, so the holder is both read and written
 * here. A back click forwards ClickAction.None to onAction.
 */
package inv.feature.promo.screen.impl.presentation.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.lerp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import density.pxToDp
import inv.design.compose.appbar.BaseCollapsingTopAppBar
import inv.design.compose.appbar.ScrimCollapsingAppBarLayout
import app.component.ClickAction
import palette.accentIconColor
import palette.defaultIconColor
import ru.pellalor.nova.composecore.theming.NovaTokens
import theme.tokenColor
import app.state2.StateFlowHolder

@Suppress("LongMethod", "CyclomaticComplexMethod")
@Composable
internal fun PromoCollapsingToolbarLayout(
    headerContent: @Composable () -> Unit,
    bodyContent: @Composable () -> Unit,
    footerContent: @Composable () -> Unit,
    onAction: (ClickAction) -> Unit,
    state: StateFlowHolder,
    modifier: Modifier = Modifier,
) {
    // Collected with the lifecycle, so updates arrive only while the lifecycle is active; a change
    // recomposes the bar and switches the start color of the tint blend.
    val useAccentIconColor by state.useAccentIconColor.collectAsStateWithLifecycle()
    // The value is in pixels and is converted with pxToDp where it is applied to the bar.
    val toolbarTopPadding by state.toolbarTopPadding.collectAsStateWithLifecycle()

    // At fraction 0 the back icon shows the accent or default color, at 1 it shows IconPrimary,
    // and at 0.5 it is halfway between; the bottom padding also arrives in pixels and pads the
    // whole layout.
    ScrimCollapsingAppBarLayout(
        modifier = modifier.padding(bottom = state.bottomPadding.collectAsStateWithLifecycle().value.pxToDp()),
        topAppBarContent = { _, fraction, contentModifier ->
            BaseCollapsingTopAppBar(
                modifier = contentModifier.padding(top = toolbarTopPadding.pxToDp()),
                // Blends the header icon color into the primary icon color by the given fraction
                onBackTintColorStyle = lerp(
                    if (useAccentIconColor) accentIconColor else defaultIconColor,
                    tokenColor(NovaTokens.IconPrimary),
                    fraction,
                ),
                onBackClick = {
                    onAction(ClickAction.None)
                },
            ) {}
        },
        topAppBarTitleContent = { _, _, _ ->
            headerContent()
        },
        content = {
            item {
                // Body and footer are separate lazy items, so the body always comes first and the
                // footer is laid out below it.
                bodyContent()
            }
            item {
                footerContent()
            }
        },
        onScrimIsTransparentPart = { collapsed ->
            state.isCollapsed.value = collapsed
        },
    )
}
