/*
 * Restricts a text field to digits, period, comma, hyphen and three more dash characters given as
 * Unicode escapes, and passes the sign and decimal flags on to DigitsKeyListener.
 */
package app.input3;

import android.text.method.DigitsKeyListener;

public final class DigitsWithDashKeyListener extends DigitsKeyListener {


    public DigitsWithDashKeyListener(boolean signed, boolean decimal) {
        super(null, signed, decimal);
    }

    @Override
    public final char[] getAcceptedChars() {
        final char[] chars = "0123456789.,-\u2014\u2013\u2012".toCharArray();
        return chars;
    }

    @Override
    public final int getInputType() {
        final int inputType = 12290;
        return inputType;
    }

}
