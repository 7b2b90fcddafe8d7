/*
 * Wraps a Kotlin two-argument function as a Comparator, returning the function's Number result as
 * an int; modes 0, 1 and any other value all make the same call.
 */
package util.sorting;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class ModeFunctionComparator implements Comparator {
    public final int mode;
    public final Function2 comparison;

    public ModeFunctionComparator(int mode, Function2 comparison) {
        this.mode = mode;
        this.comparison = comparison;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        int mode = this.mode;
        Function2 comparison = this.comparison;
        switch (mode) {
            case 0:
                // Only the sign matters to sorting, but 2147483648L becomes -2147483648 after
                // intValue, so its sign reverses.
                return ((Number) comparison.invoke(left, right)).intValue();
            case 1:
                return ((Number) comparison.invoke(left, right)).intValue();
            default:
                return ((Number) comparison.invoke(left, right)).intValue();
        }
    }
}
