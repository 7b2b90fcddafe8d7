package app.mapper;

import java.math.BigDecimal;

import kotlin.jvm.functions.Function1;

/**
 * Value conversions of the form fields' presenters, picked by kind. Kind 11: a money field's
 * amount as the plain number that the workflow reads (no grouping, a dot before the fraction, no
 * exponent).
 */
public final class WorkInfoMapper implements Function1<Object, Object> {

    public final int kind;

    public WorkInfoMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return ((BigDecimal) value).toPlainString();
    }
}
