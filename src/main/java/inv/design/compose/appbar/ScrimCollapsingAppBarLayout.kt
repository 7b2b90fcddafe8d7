/*
 * Wraps BaseCollapsingAppBarLayout and turns its scroll progress into a saved boolean and an
 * animated scrim fraction. Progress above 0.8 sets the flag, which animates scrimFraction toward 1
 * over 500 ms. Progress at or below 0.8 animates it back toward 0. The fraction drives both slots:
 * the collapsed bar gets an opaque background and 2 dp elevation only when the fraction is exactly
 * 1, and the expandable title fades with alpha 1 − fraction. The insets pad the top of the bar
 * content and the bottom of the whole layout.
 */
package inv.design.compose.appbar

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import ru.pellalor.nova.composecore.theming.NovaTokens

/**
 * Коллапсирующий app bar, который становится непрозрачным, когда уровень скрима превышает 0.8.
 */
@Composable
public fun ScrimCollapsingAppBarLayout(
    topAppBarContent: @Composable (
        height: Float,
        scrimFraction: Float,
        modifier: Modifier,
    ) -> Unit,
    topAppBarTitleContent: @Composable (
        height: Float,
        scrimFraction: Float,
        modifier: Modifier,
    ) -> Unit,
    content: LazyListScope.() -> Unit,
    modifier: Modifier = Modifier,
    topInset: Dp = 0.dp,
    bottomInset: Dp = 0.dp,
    onAppBarScrimLevelChanged: ((Float) -> Unit)? = null,
    onScrimIsTransparentPart: ((Boolean) -> Unit)? = null,
    scrimIsTransparentPart: Boolean = false,
) {
    // rememberSaveable keeps the flag through configuration changes and saved-state restoration,
    // so the bar keeps its current look instead of resetting to the initial one.
    var isAppBarTransparent by rememberSaveable {
        mutableStateOf(false)
    }
    // This runs on every recomposition of this function, so it reports the current flag each time
    // and not only when the flag changes.
    onScrimIsTransparentPart?.invoke(isAppBarTransparent)
    val scrimFraction: Float by animateFloatAsState(
        targetValue = if (isAppBarTransparent) 1.0f else 0.0f,
        animationSpec = tween(500)
    )
    BaseCollapsingAppBarLayout(
        expanded = scrimIsTransparentPart,
        modifier = modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .padding(bottom = bottomInset),
        collapsedAppBar = @Composable { height, modifier ->
            Surface(
                modifier = modifier,
                elevation = if (abs(scrimFraction) != 1f) 0.dp else 2.dp,
                color = if (abs(scrimFraction) != 1f) {
                    // While the animation is in progress, for example at fraction 0.6, the bar
                    // stays transparent and has no elevation.
                    getNovaColor(NovaTokens.BackgroundTransparent)
                } else {
                    getNovaColor(NovaTokens.Background1)
                },
                content = {
                    topAppBarContent(
                        height,
                        scrimFraction,
                        Modifier.padding(top = topInset)
                    )
                }
            )
        },
        expandableAppBar = { height: Float, modifier: Modifier ->
            val titleAlpha = 1 - scrimFraction
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .let { if (titleAlpha != 1f) it.graphicsLayer(alpha = titleAlpha, clip = true) else it },
                contentAlignment = Alignment.TopStart
            ) {
                // The title content gets a plain Modifier, because the slot modifier, the sizing
                // and the fade are all applied to the enclosing Box.
                topAppBarTitleContent(
                    height,
                    scrimFraction,
                    Modifier
                )
            }
        },
        onProgress = { value ->
            onAppBarScrimLevelChanged?.invoke(value)
            if (isAppBarTransparent != value > 0.8f) {
                // The state is written only when progress crosses the threshold. Going from 0.7 to
                // 0.85 sets it to true, while going from 0.85 to 0.9 leaves it alone, which avoids
                // repeated state writes and recompositions.
                isAppBarTransparent = value > 0.8f
            }
        },
        listContent = {
            content()
        }
    )
}
