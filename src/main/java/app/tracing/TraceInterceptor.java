/*
 * Wraps a component's creation call so it runs between Trace.beginSection and Trace.endSection,
 * showing up in Android system traces under the given section name.
 */
package app.tracing;

import android.os.Trace;

import md.b_2;
import md.e;
import md.s_2;

public final class TraceInterceptor implements e {
    public final String sectionName;
    public final b_2 wrapped;

    public TraceInterceptor(String sectionName, b_2 wrapped) {
        this.sectionName = sectionName;
        this.wrapped = wrapped;
    }

    // Runs the wrapped component's factory inside a named trace section
    @Override
    public final Object e(s_2 container) {
        String name = this.sectionName;
        b_2 component = this.wrapped;
        try {
            Trace.beginSection(name);
            return component.f.e(container);
        } finally {
            // Ending in finally closes the section even when the delegated call throws, keeping
            // begin and end calls paired on the thread.
            Trace.endSection();
        }
    }
}
