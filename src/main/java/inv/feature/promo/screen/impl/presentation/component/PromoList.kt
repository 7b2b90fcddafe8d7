/*
 * Renders a promo list as a full-width column: an optional title, then one row per item that pairs
 * a leading marker with the item's content. The list's type picks the marker: DASHED draws a small
 * dot, NUMBERED draws the item's one-based position, and NONE draws nothing. Dividers appear under
 * items only when the list enables them, and never under the last item.
 */
package inv.feature.promo.screen.impl.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import colors.tokenColor
import inv.feature.promo.screen.impl.presentation.component.PromoList
import ru.pellalor.nova.composecore.text.body2Secondary
import ru.pellalor.nova.composecore.text.title1Primary
import ru.pellalor.nova.composecore.theming.NovaTokens

@Composable
internal fun PromoList(
    list: PromoList,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null title emits nothing, so its 28dp top and 12dp bottom padding are not reserved
        // either.
        list.title?.let { title ->
            title1Primary(
                text = title,
                modifier = Modifier
                    .padding(start = 16.dp, top = 28.dp, end = 16.dp, bottom = 12.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
            )
        }
        list.items.forEachIndexed { index, item ->
            val isLast = index == list.items.lastIndex
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The marker comes before the content in the row, so with NONE the content starts
                // at the row's start edge.
                MarkItem(
                    type = list.type,
                    index = index,
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // For example, with showDividers on and three items, the items at indices 0
                    // and 1 get a divider and index 2 does not.
                    PromoListItem(
                        item = item,
                        divider = list.showDividers && !isLast,
                    )
                }
            }
        }
    }
}

@Composable
internal fun MarkItem(
    type: PromoList.Type,
    index: Int,
) {
    when (type) {
        PromoList.Type.DASHED -> {
            // The two padding calls add up: 8dp horizontal plus 8dp start gives 16dp before the
            // dot, 8dp after it, and 8dp above it.
            Box(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .padding(start = 8.dp, top = 8.dp),
            ) {
                // The dot is a 6dp circle inside its own padding, so its top edge sits 16dp below
                // the row's top.
                Surface(
                    modifier = Modifier
                        .padding(start = 12.dp, top = 8.dp, end = 10.dp, bottom = 8.dp)
                        .size(6.dp),
                    shape = CircleShape,
                    color = tokenColor(NovaTokens.IconSecondary),
                ) {}
            }
        }

        PromoList.Type.NUMBERED -> {
            // The 30dp minimum width, with the number centred, keeps numbers of different widths
            // in the same column so item content stays aligned.
            Box(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .padding(start = 6.dp, top = 8.dp)
                    .wrapContentHeight()
                    .widthIn(min = 30.dp),
                contentAlignment = Alignment.TopCenter,
            ) {
                // The index starts at zero, so the first item shows "1".
                body2Secondary(
                    text = "${index + 1}",
                )
            }
        }

        PromoList.Type.NONE -> {}
    }
}
