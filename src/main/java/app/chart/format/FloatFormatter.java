/*
 * Contract that turns a float chart value into display text.
 */
package app.chart.format;

public interface FloatFormatter {
    String format(float value);
}
