package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.perf.util.Timer;

import fb.m_2;

import java.util.ArrayList;
import java.util.Map;

import app.analytics5.b_2;

import kotlinx.coroutines.flow.MutableStateFlow;

import p9.l_2;

import ye.h_2;

import z0.s_2;

import z9.c0_2;

import app.result2.LoadResult;

/**
 * Small shared helpers for string building and parcel reading. The constructor ignores its
 * arguments.
 */
public final class MiscHelpers implements m_2.a_2, l_2 {
    public MiscHelpers(b_2.a_2 source, int id) {
    }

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

    public static void appendPackedLong(long value, StringBuilder sb, String str) {
        // The cast selects the append(Object) overload.
        sb.append((Object) s_2.j(value));
        sb.append(str);
    }

    public static String appendBooleanChar(StringBuilder sb, boolean value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }

    public static void setDurationAndLog(Timer timer, we.b_2 builder, we.b_2 loggedBuilder) {
        // The builder gets the timer value before loggedBuilder is handed on.
        builder.j(timer.a());
        h_2.c(loggedBuilder);
    }

    public static void emitFailure(LoadResult.Failure failure, MutableStateFlow flow) {
        flow.setValue(new LoadResult(failure));
    }

    public static void appendFormatted(nj.b_2 formatter, int i, String str, StringBuilder sb, String suffix) {
        sb.append(formatter.c(i, str));
        sb.append(suffix);
    }

    @Override
    public p9.h_2[] b() {
        // A new one-element array is built on every call.
        return new p9.h_2[]{new c0_2()};
    }

    @Override
    public void invoke(Object obj) {
        ((b_2) obj).getClass();
    }
}
