/*
 * Groups small, medium and large shape values with defaults. Equality, hashing and the text form
 * compare and show all three.
 */
package app.theme

import androidx.compose.runtime.Immutable
import shapes.RoundedShapes
import shapes.ShapeValue

@Immutable
class Shapes(
  val small: ShapeValue = RoundedShapes.rounded(4),
  val medium: ShapeValue = RoundedShapes.rounded(4),
  val large: ShapeValue = RoundedShapes.rounded(0),
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Shapes) return false

    if (small != other.small) return false
    if (medium != other.medium) return false
    if (large != other.large) return false

    return true
  }

  override fun hashCode(): Int {
    // Hashes small, medium and large in the same order that equals compares them.
    var result = small.hashCode()
    result = 31 * result + medium.hashCode()
    result = 31 * result + large.hashCode()
    return result
  }

  override fun toString(): String {
    return "Shapes(small=$small, medium=$medium, large=$large)"
  }
}
