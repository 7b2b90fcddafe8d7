package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Map;

/**
 * Small shared helpers for string building and parcel reading.
 */
public final class MiscHelpers {

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Returns the whole builder as a string after appending, not just the appended part. The three
     * append helpers below do the same.
     */
    public static String appendStringChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Returns the advanced index, so a caller's loop counter moves by step for every item read.
     */
    public static int addFromParcel(Parcelable.Creator creator, Parcel parcel, ArrayList arrayList, int i, int step) {
        arrayList.add(creator.createFromParcel(parcel));
        return i + step;
    }

    public static String appendResource(app.resources.ResourceText resources, int resId, String defaultValue, StringBuilder sb, String str) {
        sb.append(resources.getText(resId, defaultValue));
        sb.append(str);
        return sb.toString();
    }

    public static String appendMapChar(StringBuilder sb, Map map, char c) {
        sb.append(map);
        sb.append(c);
        return sb.toString();
    }

    public static String appendBooleanString(StringBuilder sb, boolean value, String str) {
        sb.append(value);
        sb.append(str);
        return sb.toString();
    }

    public static String appendBooleanChar(StringBuilder sb, boolean value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }

    /** appendBooleanChar under the name that the toString methods call it by. */
    public static String appendBooleanCharAndGet(StringBuilder sb, boolean value, char c) {
        return appendBooleanChar(sb, value, c);
    }
}
