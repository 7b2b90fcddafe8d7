/*
 * Adapts a Kotlin Function1 or a TemporalUnit to java.util.function.Function; the variant chooses
 * how apply treats its input and the stored object.
 */
package app.order.sort;


import java.math.BigDecimal;
import java.time.temporal.TemporalUnit;
import java.util.function.Function;

import kotlin.jvm.functions.Function1;
import com.fasterxml.jackson.datatype.jsr310.util.DurationUnitConverter;

public final class FunctionAdapter2 implements Function {
    public final int variant;
    public final Object function;

    public FunctionAdapter2(Object function, int i) {
        this.variant = i;
        this.function = function;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.variant;
        Object obj3 = this.function;
        switch (i) {
            case 0:
                return (BigDecimal) ((Function1) obj3).invoke(obj);
            case 1:
                return (Integer) ((Function1) obj3).invoke(obj);
            default:
                // Any variant other than 0 or 1 treats the stored object as the unit and the input
                // as a Long amount, so 90 with seconds gives a 90-second Duration. A null input
                // fails on unboxing.
                return java.time.Duration.of((Long) obj, (TemporalUnit) obj3);
        }
    }
}
