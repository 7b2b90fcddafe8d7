/*
 * Named value holding an int, float, String or boolean, with the type code deciding which field
 * toString prints. The int and float constructors set codes 902 and 901. The copy constructor
 * duplicates all six fields, so it keeps whatever code the source has.
 */
package app.ui.semantics;

import app.util.TextUtils2;

public final class SemanticsValue {

    public final String name;
    public final int type;
    /**
     * Fields that a constructor does not set keep these defaults: Integer.MIN_VALUE, NaN, null and
     * false.
     */
    public int intValue = Integer.MIN_VALUE;
    public float floatValue = Float.NaN;
    public String stringValue = null;
    public boolean booleanValue;

    public SemanticsValue(SemanticsValue copyFrom) {
        this.name = copyFrom.name;
        this.type = copyFrom.type;
        this.intValue = copyFrom.intValue;
        this.floatValue = copyFrom.floatValue;
        this.stringValue = copyFrom.stringValue;
        this.booleanValue = copyFrom.booleanValue;
    }

    public SemanticsValue(String name, int value) {
        this.name = name;
        this.type = 902;
        this.intValue = value;
    }

    public SemanticsValue(String name, float value) {
        this.name = name;
        this.type = 901;
        this.floatValue = value;
    }

    public final String toString() {
        String str = this.name + ':';
        int i = this.type;
        if (i == 901) {
            return str + this.floatValue;
        }
        if (i == 902) {
            // Code 902 prints '#' and eight hex digits. For example, 255 becomes "ff", is padded
            // to "00000000ff" and is cut to "000000ff", while -1 already fills eight digits as
            // "ffffffff".
            String hexString = Integer.toHexString(this.intValue);
            StringBuilder sb = new StringBuilder(str + '#');
            String strConcat = "00000000".concat(hexString);
            sb.append(strConcat.substring(strConcat.length() - 8));
            return sb.toString();
        }
        if (i == 903) {
            return str + this.stringValue;
        }
        if (i == 900) {
            return str + this.intValue;
        }
        if (i != 905) {
            if (i == 904) {
                return str + this.booleanValue;
            }
            // Any code other than 900 to 905 prints four question marks after the name.
            return TextUtils2.concat(str, "????");
        }
        return str + this.floatValue;
    }
}
