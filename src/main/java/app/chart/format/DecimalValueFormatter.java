/*
 * Formats floats with digit grouping and a number of decimals fixed at construction.
 */
package app.chart.format;

import java.text.DecimalFormat;

public final class DecimalValueFormatter implements FloatFormatter {
    public final DecimalFormat formatter;
    public int decimalPlaces = 0;

    public DecimalValueFormatter(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;

        StringBuffer buffer = new StringBuffer();
        // For 2 places the pattern becomes "###,###,###,##0.00", so 1234.5 prints as 1,234.50;
        // zero or negative places give no fraction part.
        for (int i = 0; i < decimalPlaces; i++) {
            if (i == 0) buffer.append(".");
            buffer.append("0");
        }

        formatter = new DecimalFormat("###,###,###,##0" + buffer.toString());
    }

    @Override
    public String format(float value) {
        String formattedValue = formatter.format(value);
        return formattedValue;
    }
}
