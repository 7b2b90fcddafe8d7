/*
 * On each new map from anchor offsets to values, works out where a swipeable state should settle
 * and moves it there. It first finds the anchors at or around the current offset. When there are
 * two, it chooses between them by comparing the stored threshold with veloThr, and otherwise by
 * the positional thresholds function. If the chosen anchor maps to a non-null value that state.b
 * accepts, it animates to that value; otherwise it calls state.a with currentAnchor.
 */
package app.theme

import app.util.CommonUtils2
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import kotlinx.coroutines.flow.FlowCollector

@ExperimentalMaterialApi
internal class SwipeStateCollector(private val state: SwipeableState<Any>, private val threshold: Float) : FlowCollector<Map<Float, Any?>> {
  override suspend fun emit(value: Map<Float, Any?>) {
    val currentAnchor = CommonUtils2.findKeyByValue(value, state.b())
    val offset = state.e.value
    val thresholds = state.m.value
    val veloThr = state.n.value
    val entries = value.keys
    // nearest anchors below and above the current offset
    val prevAnchor = entries.filter { it <= offset + 0.001 }.maxOrNull()
    val nextAnchor = entries.filter { it >= offset - 0.001 }.minOrNull()
    val markedAnchors = when {
      prevAnchor == null -> listOfNotNull(nextAnchor)
      nextAnchor == null -> listOf(prevAnchor)
      prevAnchor == nextAnchor -> listOf(prevAnchor)
      else -> listOf(prevAnchor, nextAnchor)
    }
    // pick the target anchor from the velocity and the positional thresholds
    val targetAnchor = when (markedAnchors.size) {
      // Only an empty map yields no anchors, and then the current anchor is kept.
      0 -> currentAnchor
      1 -> markedAnchors[0]
      else -> {
        val lower = markedAnchors[0]
        val upper = markedAnchors[1]
        // Direction comes from comparing currentAnchor with offset. Example: anchors 0 and 100,
        // current 0, offset 40. If threshold >= veloThr the result is 100; otherwise it is 100
        // only when 40 reaches thresholds(0, 100).
        if (currentAnchor <= offset) {
          if (threshold >= veloThr) {
            upper
          } else {
            if (offset < thresholds.invoke(lower, upper)) lower
            else upper
          }
        } else {
          if (threshold <= -veloThr) {
            lower
          } else {
            if (offset > thresholds.invoke(upper, lower)) upper
            else lower
          }
        }
      }
    }
    val animationSpec = state.a
    val targetValue = value[targetAnchor]
    if (targetValue != null && state.b.invoke(targetValue)) {
      state.animateTo(targetValue, animationSpec)
    } else {
      // Reached when the target anchor has no non-null value or state.b returns false.
      state.a(currentAnchor, animationSpec)
    }
  }
}
