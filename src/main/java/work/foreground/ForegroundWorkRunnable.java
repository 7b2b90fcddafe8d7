/*
 * Looks up the work spec for workSpecId, first in the registry's f map and then in its g map,
 * while holding the registry's l lock. If a spec is found and its b() returns true, the spec is
 * put into service.f under a key built from its a and t fields. It is then added to service.g, and
 * that set is passed to h.d.
 */
package work.foreground;

import androidx.work.impl.foreground.a_2;

import f5.f0_2;
import f5.p;

import n5.l_2;
import n5.t_2;

public final class ForegroundWorkRunnable implements Runnable {
    public final a_2 service;
    public final String workSpecId;

    public ForegroundWorkRunnable(final a_2 service, final String workSpecId) {
        this.service = service;
        this.workSpecId = workSpecId;
    }

    @Override
    public void run() {
        p workRegistry = this.service.a.f;
        t_2 workSpec = null;
        String workSpecId = this.workSpecId;
        synchronized (workRegistry.l) {
            f0_2 holder = (f0_2) workRegistry.f.get(workSpecId);
            if (holder == null) {
                holder = (f0_2) workRegistry.g.get(workSpecId);
            }
            if (holder != null) {
                workSpec = holder.e_3;
            }
        }

        // A missing spec, or one whose b() returns false, ends the run without changing the
        // service.
        if (workSpec == null || !workSpec.b()) {
            return;
        }

        // The map put, the set add and the h.d call all happen under the service.c lock, so no
        // other holder of that lock sees them half done.
        synchronized (this.service.c) {
            this.service.f.put(new l_2(workSpec.a, workSpec.t), workSpec);
            this.service.g.add(workSpec);
            a_2 processor = this.service;
            processor.h.d(processor.g);
        }
    }
}
