package ru.melrano.mobile.core.efs.workflow2.validators;

import android.util.Pair;

import kotlin.jvm.functions.Function2;

/**
 * Orders validation entries by their order number (the pair's first value); a missing number counts as 0.
 */
final class WorkflowValidateResultBuilder$build$1 implements Function2<Object, Object, Integer> {
    static final WorkflowValidateResultBuilder$build$1 INSTANCE = new WorkflowValidateResultBuilder$build$1();

    @Override
    public Integer invoke(Object left, Object right) {
        return Integer.compare(order(left), order(right));
    }

    private static int order(Object entry) {
        Object first = ((Pair) entry).first;
        return first instanceof Integer ? (Integer) first : 0;
    }
}
