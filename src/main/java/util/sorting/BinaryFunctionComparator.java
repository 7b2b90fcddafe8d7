/*
 * Adapts a Kotlin two-argument function into a Comparator by calling it and converting the Number
 * it returns to int; every mode value takes the same call.
 */
package util.sorting;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class BinaryFunctionComparator implements Comparator {
    public final int mode;
    public final Function2 comparison;

    public BinaryFunctionComparator(int mode, Function2 comparison) {
        this.mode = mode;
        this.comparison = comparison;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        int mode = this.mode;
        Function2 comparison = this.comparison;
        switch (mode) {
            case 0:
                // A result that is not a Number throws ClassCastException, and a Long is truncated
                // by intValue: 4294967297L becomes 1.
                return ((Number) comparison.invoke(left, right)).intValue();
            default:
                return ((Number) comparison.invoke(left, right)).intValue();
        }
    }
}
