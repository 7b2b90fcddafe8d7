package app.util2;

import com.google.firebase.perf.util.Timer;

import fb.m_2;

import app.analytics5.b_2;

import p9.l_2;

import ye.h_2;

import z0.s_2;

import z9.c0_2;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.result2.LoadResult;

/**
 * Moved unchanged out of MiscHelpers (app/util2/MiscHelpers.java): the listener and extractor
 * roles and the helpers that reach library classes under made-up names, so that MiscHelpers'
 * string and parcel helpers can join the build. emitFailure came too: Java can't construct the
 * value class LoadResult, so it waits for a Kotlin form. The constructor ignores its arguments.
 */
public final class MiscHelpersOutlines implements m_2.a_2, l_2 {
    public MiscHelpersOutlines(b_2.a_2 source, int id) {
    }

    public static void appendPackedLong(long value, StringBuilder sb, String str) {
        // The cast selects the append(Object) overload.
        sb.append((Object) s_2.j(value));
        sb.append(str);
    }

    public static void setDurationAndLog(Timer timer, we.b_2 builder, we.b_2 loggedBuilder) {
        // The builder gets the timer value before loggedBuilder is handed on.
        builder.j(timer.a());
        h_2.c(loggedBuilder);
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

    public static void emitFailure(LoadResult.Failure failure, MutableStateFlow flow) {
        flow.setValue(new LoadResult(failure));
    }
}
