/*
 * Serves two roles: as a Play services Task Continuation, then passes the completed task with the
 * stored cache expiration and map to the b_2 handler's b method and returns its result, while as
 * an fb.m_2.a_2 callback, invoke only casts its argument to k9.b_2 and calls getClass.
 */
package app.analytics5;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public final class ConfigFetchContinuation
implements fb.m_2.a_2, Continuation {
    public final Object payload;
    public final long cacheExpiration;
    /**
     * Holds the handler from the first constructor or the event from the second, and then() casts
     * it to b_2, so then() must only run on instances built with the first constructor or it
     * throws ClassCastException.
     */
    public final Object primary;

    public ConfigFetchContinuation(com.google.firebase.remoteconfig.internal.b_2 handler, long cacheExpiration, HashMap map) {
        this.primary = handler;
        this.cacheExpiration = cacheExpiration;
        this.payload = map;
    }

    public ConfigFetchContinuation(k9.b_2.a_2 event, Object payload, long value) {
        this.primary = event;
        this.payload = payload;
        this.cacheExpiration = value;
    }

    @Override
    public final void invoke(Object object) {
        ((k9.b_2)object).getClass();
    }

    @Override
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.b_2 handler = (com.google.firebase.remoteconfig.internal.b_2)this.primary;
        Map map = (Map)this.payload;
        int[] arrn = com.google.firebase.remoteconfig.internal.b_2.k;
        return handler.b(this.cacheExpiration, task, map);
    }
}
