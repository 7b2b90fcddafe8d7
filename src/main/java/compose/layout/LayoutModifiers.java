/*
 * Builds a minimum-size modifier node for a ModifierScope from a width, a height and a bit mask.
 */
package compose.layout;

import androidx.compose.ui.platform.InspectableValueKt;

import modifier.ModifierScope;

public final class LayoutModifiers {

    public static androidx.compose.ui.b_2 sizeIn(ModifierScope $this$sizeIn, float minWidth, float minHeight, int mask) {
        // Bit 2 of the mask drops minWidth and bit 4 drops minHeight by setting them to NaN. Mask
        // 6 drops both and mask 0 keeps both.
        if ((mask & 2) != 0) {
            minWidth = Float.NaN;
        }
        if ((mask & 4) != 0) {
            minHeight = Float.NaN;
        }
        return new androidx.compose.foundation.layout.a_2($this$sizeIn, minWidth, minHeight, InspectableValueKt.a);
    }
}
