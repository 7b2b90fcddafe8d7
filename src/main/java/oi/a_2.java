package oi;

import java.text.DecimalFormat;

/**
 * The axis label formatter used when none is set: grouped digits with [b] decimals.
 */
public class a_2 implements b_2 {

    public final int b;
    private final DecimalFormat format;

    public a_2(int decimals) {
        this.b = decimals;
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        for (int i = 0; i < decimals; i++) {
            pattern.append(i == 0 ? ".0" : "0");
        }
        this.format = new DecimalFormat(pattern.toString());
    }

    @Override
    public String a(float value) {
        return format.format(value);
    }
}
