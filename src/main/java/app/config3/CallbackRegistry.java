/*
 * Process-wide list of callbacks that ConfigInstance.initialize invokes, in list order, after
 * setup.
 */
package app.config3;

import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackRegistry extends if_.a_2 {
    public static final CopyOnWriteArrayList<if_.a_2.a_3> callbacks =
        new CopyOnWriteArrayList<if_.a_2.a_3>();
}
