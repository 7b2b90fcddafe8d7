/*
 * Adapts a Kotlin Function1 to java.util.function.Function: kinds 0 and 1 both expect a BigDecimal
 * result, and any other kind expects an Integer.
 */
package app.portfolio.sort;

import java.math.BigDecimal;
import java.util.function.Function;

import kotlin.jvm.functions.Function1;

public final class DecimalMapper implements Function {

    public final int kind;
    public final Function1 mapper;

    public DecimalMapper(int kind, Function1 mapper) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public Object apply(Object item) {
        return switch (kind){
            case 0 -> (BigDecimal) mapper.invoke(item);
            case 1 -> (BigDecimal) mapper.invoke(item);
            // A result of another type throws ClassCastException; null passes through.
            default -> (Integer) mapper.invoke(item);
        };
    }
}
