/*
 * Wraps a Kotlin Function1 as a java.util.function.Function. Its result is checked as a String for
 * variant 0 and as a BigDecimal for every other variant; a wrong type throws ClassCastException,
 * while null passes through.
 */
package app.order.sort;

import java.math.BigDecimal;
import java.util.function.Function;

import kotlin.jvm.functions.Function1;

public final class StringOrDecimalMapper implements Function {
    public final int variant;
    public final Function1 nameSource;

    public StringOrDecimalMapper(int i, Function1 function1) {
        this.variant = i;
        this.nameSource = function1;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 0:
                return (String) this.nameSource.invoke(obj);
            default:
                return (BigDecimal) this.nameSource.invoke(obj);
        }
    }
}
