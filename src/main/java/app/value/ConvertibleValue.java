/*
 * Wraps a string together with an int source and converts it on demand to a string, long, double
 * or boolean. Each numeric and boolean reader first checks source, then reads the text through
 * asString, trims it and parses it. Parse failures become IllegalArgumentException.
 */
package app.value;

import values.TypedValue2;

/**
 * String value that can be read as other types.
 * A source of 0 yields the type's default value.
 */
public final class ConvertibleValue implements TypedValue2 {

    public final String text;

    public final int source;

    public ConvertibleValue(
        final String text,
        final int source
    ) {
        this.text = text;
        this.source = source;
    }

    @Override
    public final String asString() {
        // A zero source takes precedence over the text, so even a null text returns here without
        // error. Only a nonzero source with a null text throws.
        if (source == 0) {
            return "";
        } else if (text != null) {
            return text;
        } else {
            throw new IllegalArgumentException(
                "Value is null, and cannot be converted to the desired type."
            );
        }
    }

    @Override
    public final long asLong() {
        if (source == 0) {
            return 0;
        }
        // Trimming lets " 42 " parse as 42. A null text with a nonzero source throws from asString
        // before any parse is tried.
        String valueText = asString().trim();
        try {
            return Long.valueOf(valueText);
        } catch (NumberFormatException nfe) {
            // The NumberFormatException is kept as the cause, and the message names the trimmed
            // text and the target type.
            throw new IllegalArgumentException(
                String.format(
                    "[Value: %s] cannot be converted to a %s.",
                    valueText,
                    "long"
                ),
                nfe
            );
        }
    }

    @Override
    public final double asDouble() {
        if (source == 0) {
            return 0;
        }
        final String valueText = asString().trim();
        try {
            return Double.valueOf(valueText);
        } catch (NumberFormatException nfe) {
            throw new IllegalArgumentException(
                String.format(
                    "[Value: %s] cannot be converted to a %s.",
                    valueText,
                    "double"
                ),
                nfe
            );
        }
    }

    @Override
    public final boolean asBoolean() throws IllegalArgumentException {
        if (source == 0) {
            return false;
        }

        final String valueText = asString().trim();

        // truePattern is tried first, so it wins if both patterns match. Text matching neither
        // pattern throws, while text matching only falsePattern falls through to false.
        if (BooleanPatterns.truePattern.matcher(valueText).matches()) {
            return true;
        }
        else if (!BooleanPatterns.falsePattern.matcher(valueText).matches()) {
            throw new IllegalArgumentException(
                String.format(
                    "[Value: %s] cannot be converted to a %s.",
                    valueText,
                    "boolean"
                )
            );
        }
        return false;
    }

    @Override
    public final int getSource() {
        return source;
    }
}
