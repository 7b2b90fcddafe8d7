/*
 * Shared state of two continuation lists, pending and ready, together with an open flag that
 * starts as true. The lock field is a dedicated monitor object for guarding these fields.
 */
package snapshot;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ContinuationQueue {
    public final Object lock = new Object();
    public List<Continuation<Unit>> pending = new ArrayList();
    public List<Continuation<Unit>> ready = new ArrayList();
    public boolean open = true;
}
