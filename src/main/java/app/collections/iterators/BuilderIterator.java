/*
 * Lists a PersistentVectorBuilder's elements in both directions by reading its trie root and tail
 * array directly. A TrieIterator held in currentNode walks the trie part, and the tail is indexed
 * by position. Each call compares the saved modCount with the builder's and throws
 * ConcurrentModificationException when the builder was changed from outside. add, remove and set
 * write through the builder, then resync modCount and call rebuildPath so the trie walk matches
 * the new structure.
 */
package app.collections.iterators;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

import kotlin.ranges.RangesKt;

public final class BuilderIterator<T> extends BaseListIterator<T> {
    public final PersistentVectorBuilder<T> builder;
    public int modCount;
    /**
     * Index last returned by next or previous; -1 means there is no current element, so remove and
     * set are refused.
     */
    public int lastIndex;
    public TrieIterator<T> currentNode;

    public BuilderIterator(PersistentVectorBuilder<T> builder, int index) {
        super(index, builder.size());
        this.builder = builder;
        modCount = builder.getModCount();
        lastIndex = -1;
        rebuildPath();
    }

    public final void checkModCount() {
        if (modCount != builder.getModCount()) {
            throw new ConcurrentModificationException();
        }
    }

    @Override  // java.util.ListIterator
    public final void add(T t) {
        checkModCount();
        builder.add(index, t);
        index++;
        size = builder.size();
        modCount = builder.getModCount();
        // add leaves no current element, so a remove or set straight after it throws
        // IllegalStateException.
        lastIndex = -1;
        rebuildPath();
    }

    // Points the trie iterator at the builder's root, or drops it when the builder has no root
    public final void rebuildPath() {
        var root = builder.root;
        if (root == null) {
            currentNode = null;
            return;
        }
        // Number of elements held in the trie; the rest sit in the tail
        var shiftedSize = builder.size() - 1 & -32;
        // Example: size 70 gives 69 & -32 = 64, so the trie holds indexes 0 to 63 and the tail
        // holds 64 to 69; the cursor is clamped to 64 so the trie iterator never starts past its
        // own end.
        var coercedIndex = RangesKt.coerceAtMost(index, shiftedSize);
        // Each level consumes 5 index bits (32 children), so rootShift 5 gives height 2: the root
        // plus one leaf level.
        var trieHeight = builder.rootShift / 5 + 1;
        if (currentNode == null) {
            currentNode = new TrieIterator<>(root, coercedIndex, shiftedSize, trieHeight);
        } else {
            currentNode.index = coercedIndex;
            currentNode.size = shiftedSize;
            currentNode.height = trieHeight;
            if (currentNode.path.length < trieHeight) {
                currentNode.path = new Object[trieHeight];
            }
            currentNode.path[0] = root;
            // At the trie's end, the path is filled for the last trie element and atTail is set,
            // as the TrieIterator constructor does, so previous can step back into the trie.
            int atTail = coercedIndex == shiftedSize ? 1 : 0;
            currentNode.atTail = atTail != 0;
            currentNode.fillPath(coercedIndex - atTail, 1);
        }
    }

    @Override  // java.util.Iterator
    public final T next() {
        checkModCount();
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        lastIndex = index;
        // With no root, every element is in the tail and the cursor indexes it directly.
        if (currentNode == null) {
            var tail = builder.tail;
            int i = index;
            index = i + 1;
            return (T) tail[i];
        } else if (currentNode.hasNext()) {
            index++;
            return (T) currentNode.next();
        } else {
            // The trie is exhausted, so its element count is subtracted to index the tail; e.g.
            // trie size 64 and index 66 read tail[2].
            TrieIterator<T> trie = currentNode;
            PersistentVectorBuilder<T> persistentVectorBuilder = builder;
            int i2 = index;
            index = i2 + 1;
            var n = i2 - trie.size;
            return (T) persistentVectorBuilder.tail[n];
        }
    }

    @Override  // java.util.ListIterator
    public final T previous() {
        checkModCount();
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int i = index;
        lastIndex = i - 1;
        if (currentNode == null) {
            Object[] p = builder.tail;
            var n = index;
            index = n - 1;
            return (T) p[n - 1];
        }
        TrieIterator<T> trie = currentNode;
        PersistentVectorBuilder<T> persistentVectorBuilder = builder;
        int i2 = index;
        // Element index - 1 lies in the tail, and the trie iterator stays parked at its end; e.g.
        // index 65 with trie size 64 reads tail[0], and the following previous falls through to
        // the trie.
        if (i2 > trie.size) {
            Object[] p2 = persistentVectorBuilder.tail;
            index = i2 - 1;
            return (T) p2[i2 - 1 - trie.size];
        }
        index = i2 - 1;
        return (T) currentNode.previous();
    }

    @Override  // java.util.ListIterator
    public final void remove() {
        checkModCount();
        if (lastIndex == -1) {
            throw new IllegalStateException();
        }
        builder.remove(lastIndex);
        // After next, the removed element sat just before the cursor, so the cursor steps back
        // onto its slot; after previous, lastIndex equals index and the cursor stays.
        if (lastIndex < index) {
            this.index = lastIndex;
        }
        size = builder.size();
        // Resyncing after this iterator's own write keeps the next checkModCount from throwing.
        modCount = builder.getModCount();
        lastIndex = -1;
        rebuildPath();
    }

    @Override  // java.util.ListIterator
    public final void set(T t) {
        checkModCount();
        if (lastIndex == -1) {
            throw new IllegalStateException();
        }
        builder.set(lastIndex, t);
        // lastIndex is kept, so another set or a remove may follow.
        modCount = builder.getModCount();
        rebuildPath();
    }
}
