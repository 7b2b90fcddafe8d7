/*
 * Iterates a set lazily while skipping elements contained in a second set. It builds on Kotlin's
 * AbstractIterator, which calls computeNext each time another element is needed.
 */
package app.scroll3;

import java.util.Iterator;
import java.util.Set;

import kotlin.collections.AbstractIterator;

public final class ExcludingIterator<T> extends AbstractIterator<T> {
    
    public final Set<T> excluded;
    public final Iterator<T> iterator;
    
    public ExcludingIterator(Set<? extends T> set, Set<? extends T> excluded) {
        // The excluded set is checked anew at every step, so its contents at iteration time decide
        // what is skipped.
        this.excluded = (Set<T>) excluded;
        this.iterator = (Iterator<T>) set.iterator();
    }
    
    @Override
    public final void computeNext() {
        // Skips excluded elements until one passes. setNext hands that element out, and done ends
        // iteration once the source set is exhausted.
        while (iterator.hasNext()) {
            T next = iterator.next();
            if (!excluded.contains(next)) {
                setNext(next);
                return;
            }
        }
        done();
    }
}
