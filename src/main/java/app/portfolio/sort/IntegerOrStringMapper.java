/*
 * Adapts a Kotlin Function1 to java.util.function.Function: kind 0 expects an Integer result,
 * while kind 1 and any other kind expect a String.
 */
package app.portfolio.sort;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

public final class IntegerOrStringMapper implements Function {

    public final int kind;
    public final Function1 mapper;

    public IntegerOrStringMapper(int kind, Function1 mapper){
        this.kind = kind;
        this.mapper = mapper;
    }
    @Override
    public Object apply(Object item) {
        return switch (kind){
            case 0 -> (Integer) mapper.invoke(item);
            case 1 -> (String) mapper.invoke(item);
            // A result of the wrong type throws ClassCastException; null passes any cast.
            default -> (String) mapper.invoke(item);
        };
    }



}
