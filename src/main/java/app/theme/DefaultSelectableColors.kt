/*
 * Exposes four fixed colors of a selectable control as observable values. Each method uses the
 * selected flag to choose between a checked and an unchecked color. Equality and hashing cover all
 * four colors.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import graphics.ColorStyle
import snapshot.ValueState

@Immutable
internal class DefaultSelectableColors(
  private val checkedColor: ColorStyle,
  private val checkedDisabledColor: ColorStyle,
  private val uncheckedColor: ColorStyle,
  private val uncheckedDisabledColor: ColorStyle,
) : SelectableColors {
  @Composable
  override fun selectedColor(selected: Boolean): ValueState<ColorStyle> {
    // Wraps the chosen color in a ValueState: selected true gives checkedColor, false gives
    // uncheckedColor.
    return androidx.activity.s_2.S(
      if (selected) checkedColor else uncheckedColor
    )
  }

  @Composable
  override fun unselectedColor(selected: Boolean): ValueState<ColorStyle> {
    // Uses the same selected flag to choose between the two disabled colors, so this method never
    // returns checkedColor or uncheckedColor.
    return androidx.activity.s_2.S(
      if (selected) checkedDisabledColor else uncheckedDisabledColor
    )
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as DefaultSelectableColors

    if (checkedColor != other.checkedColor) return false
    if (checkedDisabledColor != other.checkedDisabledColor) return false
    if (uncheckedColor != other.uncheckedColor) return false
    return uncheckedDisabledColor == other.uncheckedDisabledColor
  }

  override fun hashCode(): Int {
    // Folds the four colors with multiplier 31 in the same order that equals compares them, so
    // equal instances hash alike.
    var result = checkedColor.hashCode()
    result = 31 * result + checkedDisabledColor.hashCode()
    result = 31 * result + uncheckedColor.hashCode()
    result = 31 * result + uncheckedDisabledColor.hashCode()
    return result
  }
}
