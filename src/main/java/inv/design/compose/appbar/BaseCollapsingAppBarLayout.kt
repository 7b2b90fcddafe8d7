/*
 * Builds a screen where a large expandable app bar sits behind a lazy list and slides up as the
 * list scrolls, while a collapsed bar stays pinned on top. BaseCollapsingAppBarLayout turns the
 * list's scroll position into a progress value from 0 to 1. It keeps the measured heights of a
 * full-size spacer and of the collapsed bar in state, and uses them to size the list's leading
 * spacer item and to set the expandable bar's upward offset. InternalCollapsingAppBarLayout finds
 * the four children by layout id, measures them and stacks them. Measured heights come back
 * through onSizeChanged, so a size change causes a recomposition with new offsets.
 */
package inv.design.compose.appbar

import ah0.FakeSpacer
import ah0.pxToDp
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.OverscrollConfiguration
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import kotlin.math.max

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun BaseCollapsingAppBarLayout(
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    collapsedAppBar: @Composable (progress: Float, modifier: Modifier) -> Unit,
    expandableAppBar: @Composable (progress: Float, modifier: Modifier) -> Unit,
    onProgress: ((progress: Float) -> Unit)? = null,
    listContent: LazyListScope.() -> Unit,
) {
    val screenHeightDp = (LocalConfiguration.current.screenHeightDp)
    val listState = rememberLazyListState()
    var topBarMaxHeight by remember { mutableStateOf(0) }
    // Starts from the configuration's screen height until the fake spacer reports its measured
    // pixel height.
    var toolbarHeight by remember { mutableStateOf(screenHeightDp) }
    // 0 (expanded - top) - 1 (collapsed - scrolled)
    val firstItem = listState.layoutInfo.visibleItemsInfo.getOrNull(
        listState.firstVisibleItemIndex
    )
    val firstItemSize = firstItem?.size?.toFloat()
    val scroll = listState.firstVisibleItemScrollOffset
    // While the leading spacer item is first, progress is its scrolled fraction: a 400 px spacer
    // scrolled by 100 px gives 0.25. Once a later item is first, progress is 1. With no visible
    // items the divisor falls back to 1, and the clamp keeps the result in range.
    val progress = (if (listState.firstVisibleItemIndex > 0) {
        1f
    } else {
        scroll / (firstItemSize ?: 1f)
    }).coerceIn(0f, 1f)
    // Runs during composition, so the callback fires on every recomposition, even if the value has
    // not changed.
    onProgress?.invoke(progress)

    // For example, with toolbarHeight 600, topBarMaxHeight 150 and progress 0.5, a non-expanded
    // bar moves up by 450 × 0.5 = 225 px. An expanded bar would move up by 300 px.
    val ymove = pxToDp(
        (-(if (expanded) {
            toolbarHeight
        } else {
            (toolbarHeight - topBarMaxHeight)
        })
        * progress).toInt()
    )
    // Makes the first real list item start at the bottom edge of the expandable area, because the
    // list itself is placed below the collapsed bar.
    val spacerHeight = pxToDp(
        if (expanded) {
            toolbarHeight
        } else {
            (toolbarHeight - topBarMaxHeight)
        }
    )
    InternalCollapsingAppBarLayout(
        modifier = Modifier
            .fillMaxSize()
            .then(modifier),
        expanded = expanded,
        content = {
            expandableAppBar(
                progress,
                Modifier
                    .fillMaxSize()
                    .offset(y = ymove)
                    .layoutId("expandable_appbar"),
            )

            //Fake expandable content
            FakeSpacer(
                Modifier
                    .layoutId("expandable_content_fake_spacer")
                    .fillMaxSize()
                    .onSizeChanged {
                        // The spacer is measured at the expandable bar's height, so toolbarHeight
                        // follows that bar's height.
                        toolbarHeight = it.height
                    }
            )

            //Scrollable list with ghost
            CompositionLocalProvider(
                LocalOverscrollConfiguration provides OverscrollConfiguration(
                    drawPadding = PaddingValues(top = spacerHeight)
                )
            ) {
                LazyColumn(
                    modifier = Modifier
                        .layoutId("scrollable_List")
                        .fillMaxSize(),
                    state = listState,
                ) {
                    // This spacer is list item 0, whose size and scroll offset drive the progress.
                    item {
                        FakeSpacer(
                            Modifier
                                .layoutId("scrollable_list_fake_spacer")
                                .height(spacerHeight)
                                .fillMaxWidth()
                        )
                    }
                    listContent()
                }
            }

            //Collapsed appbar
            collapsedAppBar(
                progress,
                Modifier
                    .layoutId("collapsed_appbar")
                    .onSizeChanged {
                        // Keeps the largest height seen, so the value never shrinks when the bar
                        // gets smaller.
                        topBarMaxHeight = max(topBarMaxHeight, it.height)
                    }
            )
        },
    )
}

@Composable
internal fun InternalCollapsingAppBarLayout(
    modifier: Modifier,
    expanded: Boolean,
    content: @Composable () -> Unit,
) {
    Layout(
        measurePolicy = MeasurePolicy { measurables, constraints ->
            require(measurables.size == 4)
            val expandableAppBar = measurables.firstOrNull { it.layoutId == "expandable_appbar" }
                ?: throw IllegalArgumentException("Required value was null.")
            val expandableContentSpacer =
                measurables.firstOrNull { it.layoutId == "expandable_content_fake_spacer" }
                    ?: throw IllegalArgumentException("Required value was null.")
            val scrollableList = measurables.firstOrNull { it.layoutId == "scrollable_List" }
                ?: throw IllegalArgumentException("Required value was null.")
            val collapsedAppBar = measurables.firstOrNull { it.layoutId == "collapsed_appbar" }
                ?: throw IllegalArgumentException("Required value was null.")

            // The bars take the heights of their content: the layout fills its parent, whose
            // fixed height would otherwise be forced on each of them. The expandable bar is at least
            // as high as the collapsed one (an empty box, as a loading state's, would leave a gap
            // under the bars of less than nothing).
            val childConstraints = constraints.copy(minHeight = 0, maxHeight = Constraints.Infinity)
            // Measured first because its height limits the other children.
            val collapsedAppBarPlaceable = collapsedAppBar.measure(childConstraints)
            val expandableAppBarPlaceable = expandableAppBar.measure(
                childConstraints.copy(minHeight = collapsedAppBarPlaceable.height)
            )
            // Caps the list at the parent height minus the collapsed bar, so it fills the space
            // under that bar.
            val scrollableListPlaceable = scrollableList.measure(childConstraints.copy(maxHeight = constraints.maxHeight - collapsedAppBarPlaceable.height))
            // With fillMaxSize, the spacer takes the expandable bar's full height, and that is the
            // value reported back as toolbarHeight.
            val expandableContentSpacerPlaceable = expandableContentSpacer.measure(childConstraints.copy(maxHeight = expandableAppBarPlaceable.height))

            // When expanded, the expandable bar starts below the collapsed bar; otherwise it
            // starts at the top, behind it.
            val offset = if (expanded) {
                collapsedAppBarPlaceable.height
            } else {
                0
            }
            layout(constraints.maxWidth, constraints.maxHeight) {
                expandableContentSpacerPlaceable.place(0, 0)
                expandableAppBarPlaceable.place(
                    y = offset,
                    x = 0
                )
                scrollableListPlaceable
                    .place(0, collapsedAppBarPlaceable.height)
                // Placed last, so it is drawn above the list and the expandable bar.
                collapsedAppBarPlaceable.place(0, 0)
            }
        },
        modifier = modifier,
        content = content
    )
}
