/*
 * Before handing k on to the instance held in b, calls c on each ancestor of the path, outermost
 * first. The upward walk stops at the first ancestor that e accepts.
 */
package app.io.chain;

import java.io.IOException;
import java.util.Iterator;

import kotlin.collections.ArrayDeque;

import filepath.a0_2;
import filepath.g0_2;
import filepath.m_2;
import filepath.u_2;

public final class ParentChainInterceptor extends m_2 {
    public ParentChainInterceptor(u_2 fileSystem) {
        super(fileSystem);
    }

    @Override
    public g0_2 k(a0_2 path) throws IOException {
        a0_2 parent = path.b();
        // A path with no parent skips the walk and goes straight to the delegate.
        if (parent != null) {
            // Walk up from the parent, collecting each ancestor outermost-first until e() accepts one.
            ArrayDeque arrayDeque = new ArrayDeque();
            a0_2 path3 = parent;
            while (true) {
                if (path3 == null) {
                    break;
                }
                if (e(path3)) {
                    break;
                }
                arrayDeque.addFirst(path3);
                path3 = path3.b();
            }
            // For example, if the parent is a/b/c and e accepts only a, the deque holds a/b then
            // a/b/c, and c runs on them in that order.
            Iterator it = arrayDeque.iterator();
            while (it.hasNext()) {
                c((a0_2) it.next());
            }
        }
        return this.b.k(path);
    }
}
