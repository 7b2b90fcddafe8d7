/*
 * Moves both ways through the elements of a 32-way trie of Object arrays, keeping in path the
 * array at each level on the way to index: path[0] is the root and path[height - 1] is the leaf.
 * next and previous refill only the levels whose 5-bit index group rolled over. When index equals
 * size, atTail is set and path still points to the last element, so previous returns that element
 * without walking the trie.
 */
package app.collections.iterators;

import java.util.NoSuchElementException;

public final class TrieIterator<E> extends BaseListIterator<E> {
    public boolean atTail;
    public Object[] path;
    public int height;

    public TrieIterator(Object[] root, int index, int size, int height) {
        super(index, size);
        this.height = height;
        this.path = new Object[height];
        this.atTail = index == size;
        Object[] rootPath = this.path;
        rootPath[0] = root;
        int offset = 0;
        if (this.atTail) {
            offset = 1;
        }
        fillPath(index - offset, 1);
    }

    public final E currentElement() {
        int i = index & 31;
        Object obj = this.path[height - 1];
        return (E) ((Object[]) obj)[i];
    }

    // Walks down from level i, storing the child arrays that lead to the given index
    public final void fillPath(int index, int i) {
        // Level i uses shift (height - i) * 5; e.g. with height 3, starting from level 1 reads
        // bits 10-14 and then bits 5-9.
        int myIndex = (height - i) * 5;
        while (i < this.height) {
            Object obj = path[i - 1];
            path[i] = ((Object[]) obj)[(index >> myIndex) & 31];
            myIndex -= 5;
            i++;
        }
    }

    @Override  // java.util.Iterator
    public final E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        final E currentElement = currentElement();
        index++;
        int i = 0;
        if (index == size) {
            atTail = true;
            return currentElement;
        }
        // Zero low 5-bit groups mark boundaries just crossed; in a height-3 trie, 31 to 32 refills
        // level 2 only, and 1023 to 1024 refills levels 1 and 2.
        while (((index >> i) & 31) == 0) {
            i += 5;
        }
        if (i > 0) {
            fillPath(index, height - (i / 5));
        }
        return currentElement;
    }

    @Override  // java.util.ListIterator
    public final E previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        index--;
        if (atTail) {
            atTail = false;
            return currentElement();
        }
        int i = 0;
        // Groups equal to 31 mark a boundary crossed backward; e.g. 32 to 31 refills only the leaf
        // level.
        while (((index >> i) & 31) == 31) {
            i += 5;
        }
        if (i > 0) {
            fillPath(index, height - (i / 5));
        }
        return currentElement();
    }
}
