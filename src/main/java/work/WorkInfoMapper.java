package work;

import java.math.BigDecimal;

import kotlin.jvm.functions.Function1;

/**
 * Value conversions of the form fields' value dispatchers, picked by kind. Kind 10: a decimal
 * field's amount as the plain number that its value listeners get (no grouping, a dot before the
 * fraction, no exponent).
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
