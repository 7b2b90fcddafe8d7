/*
 * Takes the components of a Firebase ComponentRegistrar and returns them in their original order.
 * Each component with a non-null name is rebuilt with a TraceInterceptor in place of its creation
 * step, and unnamed components pass through unchanged.
 */
package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import md.b_2;
import md.f_2;

public final class TracingRegistrar implements f_2 {
    // Wraps every named component so that its creation is traced
    @Override
    public final List<b_2<?>> b(ComponentRegistrar registrar) {
        ArrayList arr = new ArrayList();
        Collection components = registrar.getComponents();
        Iterator iterator = components.iterator();

        while (iterator.hasNext()) {
            b_2 c = (b_2) iterator.next();
            String name = c.a;
            b_2 result;
            // Without a name there is no section label, so the component is kept as it is.
            if (name != null) {
                TraceInterceptor interceptor = new TraceInterceptor(name, c);
                // Every argument but the sixth is copied from the original; the interceptor keeps
                // the original so it can delegate to it.
                result = new b_2<>(
                        name, c.b, c.c,
                        c.d, c.e, interceptor, c.g
                );
            } else {
                result = c;
            }

            arr.add(result);
        }

        return (List<b_2<?>>) arr;
    }
}
