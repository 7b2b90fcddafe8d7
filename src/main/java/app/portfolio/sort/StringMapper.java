/*
 * Adapts a Kotlin Function1 to java.util.function.Function: kinds 0 and any value above 1 expect a
 * String result, while kind 1 expects BigDecimal.
 */
package app.portfolio.sort;

import java.math.BigDecimal;
import java.util.function.Function;

import kotlin.jvm.functions.Function1;

public final class StringMapper implements Function {

    public final int kind;
    public final Function1 mapper;

    public StringMapper(int kind, Function1 mapper) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public Object apply(Object item) {
        return switch (kind) {
            case 0 -> (String) mapper.invoke(item);
            case 1 -> (BigDecimal) mapper.invoke(item);
            // A result of the wrong type throws ClassCastException; null passes through.
            default -> (String) mapper.invoke(item);
        };
    }
}
