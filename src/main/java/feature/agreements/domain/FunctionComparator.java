package feature.agreements.domain;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

import briritia.BririTiaAccount;

public final class FunctionComparator<T> implements Comparator {
    public final Function1 selector;

    public FunctionComparator(Function1 selector) {
        this.selector = selector;
    }

    /**
     * Both arguments are cast to BririTiaAccount and the selector result to Integer, so other
     * types throw ClassCastException; compareValues orders null before any value.
     */
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        BririTiaAccount bririTiaAccount = (BririTiaAccount) first;
        Function1 selector = this.selector;
        return ComparisonsKt.compareValues((Integer) selector.invoke(bririTiaAccount), (Integer) selector.invoke((BririTiaAccount) second));
    }
}
