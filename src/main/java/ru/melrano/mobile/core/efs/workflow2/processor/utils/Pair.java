package ru.melrano.mobile.core.efs.workflow2.processor.utils;

/**
 * Two values together, as the workflow's binders and the amount field's caret handling pass them:
 * first and second.
 */
public class Pair<F, S> extends android.util.Pair<F, S> {

    public Pair(F first, S second) {
        super(first, second);
    }

    public static <A, B> Pair<A, B> create(A first, B second) {
        return new Pair<>(first, second);
    }
}
