/*
 * Computes a point between two positions as a fixed fraction of the distance from start to end,
 * ignoring the density.
 */
package app.theme

import androidx.compose.runtime.Immutable
import unnamed.Interpolation
import units.ScreenDensity

@Immutable
internal class FractionalThreshold : ThresholdCalculator {
  /**
   * Fixed at 0.5, so every instance is equal to every other and the result is the midpoint.
   */
  private val fraction: Float = 0.5f

  override fun threshold(density: ScreenDensity, start: Float, end: Float): Float {
    // With start 0 and end 100 this gives 50, and swapping the two also gives 50.
    return Interpolation.lerp(start, end, fraction)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FractionalThreshold) return false

    if (fraction != other.fraction) return false

    return true
  }

  override fun hashCode(): Int {
    return fraction.hashCode()
  }

  override fun toString(): String {
    return "FractionalThreshold(fraction=$fraction)"
  }
}
