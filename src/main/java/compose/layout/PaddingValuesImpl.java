/*
 * Fixed padding values, stored once and read back. Start and end are swapped for any layout
 * direction other than Ltr. equals, hashCode and toString all work over the four values in the
 * order start, top, end, bottom.
 */
package compose.layout;

import androidx.compose.ui.unit.LayoutDirection;
import androidx.fragment.app.d0_2;

import app.hash.HashCombiner;

import unit.Dp;

public final class PaddingValuesImpl implements PaddingValues {

    public final float top;
    public final float start;
    public final float end;
    public final float bottom;

    /**
     * Arguments come in the order start, top, end, bottom, which differs from the order the fields
     * are declared in.
     */
    public PaddingValuesImpl(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    @Override
    public final float calculateBottomPadding() {
        return this.bottom;
    }

    @Override
    public final float calculateEndPadding(LayoutDirection layoutDirection) {
        // With start 4 and end 8, the end padding is 8 in Ltr and 4 otherwise;
        // calculateStartPadding does the reverse.
        if (layoutDirection == LayoutDirection.Ltr) {
            return this.end;
        } else {
            return this.start;
        }
    }

    @Override
    public final float calculateStartPadding(LayoutDirection layoutDirection) {
        if (layoutDirection == LayoutDirection.Ltr) {
            return this.start;
        } else {
            return this.end;
        }
    }

    @Override
    public final float calculateTopPadding() {
        return this.top;
    }

    @Override
    public final boolean equals(Object other) {
        // Null or any other PaddingValues type is unequal, even with the same four values. Fields
        // are compared with Dp.equalsDp.
        if (!(other instanceof PaddingValuesImpl)) {
            return false;
        }
        PaddingValuesImpl paddingValuesImpl = (PaddingValuesImpl) other;
        return Dp.equalsDp(this.start, paddingValuesImpl.start) && Dp.equalsDp(this.top, paddingValuesImpl.top) && Dp.equalsDp(this.end, paddingValuesImpl.end) && Dp.equalsDp(this.bottom, paddingValuesImpl.bottom);
    }

    @Override
    public final int hashCode() {
        // The hash starts from start times 31. d0_2.a then folds in top and end with 31, and the
        // hash of bottom is added last.
        int hashCode = Float.hashCode(this.start) * 31;
        int hashCode2 = d0_2.a(this.top, hashCode, 31);
        return Float.hashCode(this.bottom) + d0_2.a(this.end, hashCode2, 31);
    }

    @Override
    public final String toString() {
        // Each HashCombiner.append call gets a value, the builder and the label of the next field.
        // Bottom is formatted with Dp.toDpString before the closing parenthesis.
        StringBuilder append = new StringBuilder("PaddingValues(start=");
        HashCombiner.append(this.start, append, ", top=");
        HashCombiner.append(this.top, append, ", end=");
        HashCombiner.append(this.end, append, ", bottom=");
        return append.append(Dp.toDpString(this.bottom)).append(')').toString();
    }
}
