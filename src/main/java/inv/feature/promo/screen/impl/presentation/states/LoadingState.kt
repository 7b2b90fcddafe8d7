/*
 * Draws a skeleton placeholder while content loads. It uses a collapsing app bar layout whose
 * collapsed bar shows a back button and an empty spacer, and whose expandable area is an empty
 * box. The list holds a top gap and two shimmer bars of different widths.
 */
package inv.feature.promo.screen.impl.presentation.states

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import inv.design.compose.appbar.BaseCollapsingAppBarLayout
import inv.design.compose.appbar.BaseCollapsingTopAppBar
import inv.design.compose.shimmer.Shimmer

@Composable
internal fun LoadingState(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    rootModifier: Modifier = Modifier
) {
    // fillMaxSize is applied first and rootModifier is chained after it, so rootModifier styles
    // the whole layout. The separate modifier parameter reaches only the collapsed top bar.
    BaseCollapsingAppBarLayout(
        modifier = Modifier
            .fillMaxSize()
            .then(rootModifier),
        collapsedAppBar = { _, innerModifier ->
            BaseCollapsingTopAppBar(
                modifier = innerModifier.then(modifier),
                onBackClick = onBackClick,
                content = { Spacer(modifier = Modifier) }
            )
        },
        expandableAppBar = { _, innerModifier ->
            Box(
                modifier = Modifier
                    .then(innerModifier)
            )
        },
        listContent = {
            item {
                // An 8 dp square spacer acts as the gap above the shimmer bars.
                Spacer(modifier = Modifier.size(8.dp))
            }

            item {
                // The short and long bars stack vertically with no spacing between them.
                Column {
                    ShortTextShimmer()
                    LongTextShimmer()
                }
            }
        }
    )
}

@Composable
internal fun ShortTextShimmer() {
    // The bar is 157 dp by 8 dp. RoundedCornerShape(40) rounds the corners by 40 percent of the
    // shorter side, which is 3.2 dp at this height.
    Shimmer(
        modifier = Modifier
            .width(157.dp)
            .height(8.dp)
            .clip(RoundedCornerShape(40))
    )
}

@Composable
internal fun LongTextShimmer() {
    // This bar has the same height and corner rounding as ShortTextShimmer but is 228 dp wide, so
    // the two bars look like lines of different length.
    Shimmer(
        modifier = Modifier
            .width(228.dp)
            .height(8.dp)
            .clip(RoundedCornerShape(40))
    )
}
