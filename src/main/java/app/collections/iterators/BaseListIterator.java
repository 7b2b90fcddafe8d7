package app.collections.iterators;

import java.util.ListIterator;

/**
 * Cursor base of the persistent vector's list iterators: index is the position of the next
 * element, size the number of elements the iterator walks. Subclasses read and move both directly.
 * Changing the list through the iterator is not supported unless a subclass overrides it.
 */
public abstract class BaseListIterator<E> implements ListIterator<E> {
    public int index;
    public int size;

    public BaseListIterator(int index, int size) {
        this.index = index;
        this.size = size;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public int nextIndex() {
        return this.index;
    }

    @Override
    public int previousIndex() {
        return this.index - 1;
    }

    @Override
    public void add(E element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void set(E element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
