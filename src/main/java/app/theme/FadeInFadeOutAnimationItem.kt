/*
 * Holds a key together with a composable that wraps content. Equality, hashing and the text form
 * are all built from both fields.
 */
package app.theme

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable

@ExperimentalMaterialApi
internal class FadeInFadeOutAnimationItem<T>(
  val transition: @Composable (content: @Composable () -> Unit) -> Unit,
  val key: T
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FadeInFadeOutAnimationItem<*>) return false

    // Both the key and the transition must match for two items to be equal; a null key equals only
    // another null key.
    if (key != other.key) return false
    if (transition != other.transition) return false

    return true
  }

  override fun hashCode(): Int {
    // A null key hashes to 0 before the transition's hash is mixed in.
    var result = key?.hashCode() ?: 0
    result = 31 * result + transition.hashCode()
    return result
  }

  override fun toString(): String {
    return "FadeInFadeOutAnimationItem(key=$key, transition=$transition)"
  }

}
