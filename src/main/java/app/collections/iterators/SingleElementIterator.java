/*
 * A list iterator over a one-element list holding value, starting at cursor i; next and previous
 * both return value and move the cursor, and they throw NoSuchElementException when hasNext or
 * hasPrevious refuses the move.
 */
package app.collections.iterators;

import java.util.NoSuchElementException;

public final class SingleElementIterator<E> extends BaseListIterator<E> {
    public final E value;

    public SingleElementIterator(E e, int i) {
        super(i, 1);
        this.value = e;
    }

    @Override  // java.util.Iterator
    public final E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        index++;
        return this.value;
    }

    @Override  // java.util.ListIterator
    public final E previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        index--;
        return this.value;
    }
}
