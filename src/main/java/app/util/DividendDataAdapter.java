package app.util;

import java.math.BigDecimal;

import kotlin.jvm.functions.Function1;

/**
 * Value conversions of the form fields, picked by kind. Kind 12: a decimal field's amount as the
 * plain number that the workflow gets (no grouping, a dot before the fraction, no exponent). Kind 15:
 * a quantity field's whole number as its digits (ValueDispatcher kind 4, whose new value is its
 * toString).
 */
public final class DividendDataAdapter implements Function1<Object, Object> {

    public final int kind;

    public DividendDataAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 15) {
            return value.toString();
        }
        return ((BigDecimal) value).toPlainString();
    }
}
