/*
 * Declares a single callback, onChanged, which receives a ColorSpaces scope.
 */
package compose.modifier.local;

public interface ModifierLocalListener extends androidx.compose.ui.b_2.b_3 {
    public void onChanged(ColorSpaces scope);
}
