package formatting;

import unit.Dp;

/**
 * A step of a generated toString over dp values.
 */
public final class DpFormatting {

    private DpFormatting() {
    }

    /** Appends the dp value, then the label of the next field. */
    public static void appendDp(float value, StringBuilder builder, String nextLabel) {
        builder.append(Dp.b(value));
        builder.append(nextLabel);
    }
}
