/*
 * Adapts a Kotlin two-argument function into a raw Comparator, so a lambda can order objects
 * wherever a Comparator is expected.
 */
package efs.workflow.listeners;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

/**
 * Сравнение объектов с помощью переданной функции
 */
public final class FunctionComparator implements Comparator {
    public final Function2 comparison;


    public FunctionComparator(final Function2 comparison) {
        this.comparison = comparison;
    }


    @Override
    public final int compare(final Object obj1, final Object obj2) {
        // The function must return a Number; its intValue is the result, so 2.7 counts as 2.
        return ((Number) comparison.invoke(obj1, obj2)).intValue();
    }
}
