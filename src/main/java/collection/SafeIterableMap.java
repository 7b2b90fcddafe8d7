/*
 * Insertion-ordered map kept as a doubly linked list of Node entries, so entries can be removed
 * while iterating. Each iterator made by iterator() is stored as a RemovalListener in a weak map.
 * remove() notifies every listener before unlinking a node, so an iterator can move its cursor off
 * that node while its links are still intact. Lookup here is a linear scan by equals, and
 * subclasses may override find() to index nodes.
 */
package collection;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

    /**
     * Key and value are fixed at creation; only the list links change. hashCode uses the Map.Entry
     * formula: the key hash XOR the value hash.
     */
    public static final class Node<K, V> implements Map.Entry<K, V>{

        public final K mKey;

        public final V mValue;

        public Node<K, V> mNext;

        public Node<K, V> mPrevious;

        public Node(@NonNull K key, @NonNull V value) {
            mKey = key;
            mValue = value;
        }

        @NonNull
        @Override
        public K getKey() {
            return mKey;
        }

        @NonNull
        @Override
        public V getValue() {
            return mValue;
        }

        @Override
        public V setValue(@NonNull V value) {
            // Throws, so a value can only change by removing the key and adding it again.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @NonNull
        @Override
        public String toString() {
            return mKey + "=" + mValue;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Only another Node can be equal, so a different Map.Entry type with the same key and
            // value compares unequal.
            if (!(obj instanceof Node)) {
                return false;
            }
           Node node = (Node) obj;
            return mKey.equals(node.mKey) && mValue.equals(node.mValue);
        }

        @Override
        public int hashCode() {
            return mKey.hashCode() ^ mValue.hashCode();
        }
    }

    /**
     * Walks from start to end inclusive, stepping with forward(). backward() is used only to pull
     * mEnd back when the end node is removed. Subclasses choose the direction.
     */
    public abstract static class ListIteratorBase<K, V> extends RemovalListener<K, V> implements  Iterator {
        public Node<K, V> mNext;
        public Node<K, V> mEnd;

        public ListIteratorBase(Node<K, V> start, Node<K, V> end) {
            mEnd = end;
            mNext = start;
        }

        @Override
        public final boolean hasNext() {
            return mNext != null;
        }

        @Override
        public final Object next() {
            Node<K ,V> result = mNext;
            // Example: for A, B, C with end C, returning C sets mNext to null because C is mEnd. A
            // null mEnd also ends the walk at once.
            mNext  = mNext == mEnd || mEnd == null ? null : forward(mNext);
            return result;
        }

        public abstract Node<K, V> backward(Node<K,V> node);
        public abstract Node<K, V> forward(Node<K,V> node);
        /**
         * Called before the node is unlinked. Example with A, B, C, mNext B and mEnd C: removing C
         * pulls mEnd back to B, so B is still returned and ends the walk; removing B advances
         * mNext to C. If the removed node is both cursor and end, both are cleared and iteration
         * stops.
         */
        @Override
        public final void onEntryRemoved(Node<K, V> entry) {
            if (mEnd == entry && entry == mNext) {
                mNext = null;
                mEnd = null;
            }
            if (mEnd == entry) {
                mEnd = backward(mEnd);
            }
            if (mNext == entry) {
                mNext = mNext == mEnd || mEnd == null ? null : forward(mNext);
            }
        }
    }
    public static final class AscendingIterator<K, V> extends ListIteratorBase<K, V> {

        public AscendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        public Node<K, V> forward(Node<K, V> node) {
            return node.mNext;
        }

        @Override
        public Node<K, V> backward(Node<K, V> node) {
            return node.mPrevious;
        }
    }

    /**
     * Starts before the head and reads the current node's mNext at each step, so nodes appended
     * after it started are still reached. It gets removal callbacks only when registered in
     * mListeners.
     */
    public final class AdditionTrackingIterator extends RemovalListener<K, V> implements Iterator {

        /**
         * True before the first next(), and again after the current node is removed with no
         * predecessor; in that state the next step starts from mHead.
         */
        public boolean mJustBootstrapped = true;
        public Node<K, V> mCurrent;
        @Override
        public void onEntryRemoved(@NonNull Node<K, V> entry) {
            if (entry == mCurrent) {
                // Stepping back lets the next call continue at the removed node's successor,
                // because remove() relinks the predecessor to it.
                mCurrent = mCurrent.mPrevious;
                mJustBootstrapped = mCurrent == null;
            }
        }

        @Override
        public boolean hasNext() {
            if (mJustBootstrapped) {
               return mHead != null;
            }
            return mCurrent != null && mCurrent.mNext != null;
        }

        @Override
        public Object next() {
            if (mJustBootstrapped) {
                mJustBootstrapped = false;
                mCurrent = mHead;
            } else {
                // Returns null past the end instead of throwing, so callers must check hasNext().
                mCurrent = mCurrent != null ? mCurrent.mNext : null;
            }
            return mCurrent;
        }
    }

    /**
     * Walks tail to head: forward follows mPrevious and backward follows mNext.
     */
    public static final class DescendingIterator <K, V> extends ListIteratorBase<K, V> {

        public DescendingIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        public Node<K, V> forward(Node<K, V> node) {
            return node.mPrevious;
        }

        @Override
        public Node<K, V> backward(Node<K, V> node) {
            return node.mNext;
        }
    }

    /**
     * mHead and mTail are both null exactly when the map is empty.
     */
    public Node<K, V> mHead;

    public Node<K,V> mTail;

    /**
     * Weak keys let iterators the caller drops be garbage collected without unregistering them;
     * the Boolean values are never read.
     */
    public final WeakHashMap<RemovalListener<K, V>, Boolean> mListeners = new WeakHashMap<>();

    /**
     * Kept in step with the list by putIfAbsent and remove; equals uses it to reject maps of
     * different sizes early.
     */
    public int mSize = 0;

    /**
     * Scans from the head, comparing keys with equals, in O(n) per lookup. putIfAbsent and remove
     * both go through this method, so an override changes how they locate nodes.
     */
    public Node<K,V> find(K key) {
        for (Node<K,V> node = mHead; node != null; node = node.mNext) {
            if (node.mKey.equals(key)) {
                return node;
            }
        }
        return null;
    }

    /**
     * Never replaces an existing value; it returns that value unchanged. Otherwise it appends a
     * new node at the tail and returns null, which, since values are non-null, signals an insert.
     */
    public V putIfAbsent(@NonNull K key, @NonNull V value) {
        Node<K,V> node = find(key);
        if (node != null) {
            return node.mValue;
        }

        mSize++;
        Node<K, V> entry = new Node<>(key, value);
        Node<K, V> last = mTail;
        if (last == null) {
            mHead = entry;
            mTail = mHead;
        } else {
            last.mNext = entry;
            entry.mPrevious = last;
            mTail = entry;
        }
        return null;
    }

    /**
     * Returns null for an absent key, leaving size and listeners untouched.
     */
    public V remove(@NonNull K key) {
        Node<K,V> node = find(key);
        if (node == null) {
            return null;
        }
        mSize--;
        // Listeners run before the links change, so an iterator's forward() and backward() can
        // still read the removed node's neighbours.
        if (!mListeners.isEmpty()) {
            for (Iterator<RemovalListener<K, V>> iterator = mListeners.keySet().iterator(); iterator.hasNext();) {
                RemovalListener<K, V> listener = iterator.next();
                listener.onEntryRemoved(node);
            }
        }
        Node<K,V> prevNode = node.mPrevious;
         if (prevNode != null) {
             prevNode.mNext = node.mNext;
         } else {
             mHead = node.mNext;
         }
        Node<K, V> nextNode = node.mNext;
        if (nextNode != null) {
            nextNode.mPrevious = node.mPrevious;
        } else {
            mTail = node.mPrevious;
        }
        // Clearing both links leaves the removed node pointing nowhere, so it no longer keeps its
        // neighbours reachable.
        node.mNext = node.mPrevious = null;
        return node.mValue;
    }

    @NonNull
    @Override
    public Iterator<Entry<K, V>> iterator() {
        // The range is fixed at creation: nodes appended later lie past mEnd and are not visited.
        // An empty map gives null bounds, so hasNext() is false.
        AscendingIterator<K, V> iterator = new AscendingIterator<>(mHead, mTail);
        // Registering is what lets remove() move this iterator's cursor.
        mListeners.put(iterator, false);
        return iterator;
    }

    @Override
    public String toString() {
        // Prints entries in insertion order, for example "[a=1, b=2]", and registers one more
        // iterator through iterator().
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (Iterator<Entry<K, V>> iterator = iterator(); iterator.hasNext();) {
            builder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * Callback type that remove() invokes with the node about to be unlinked.
     */
    public abstract static class RemovalListener<K, V> {
        public abstract void onEntryRemoved(Node <K, V> entry);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap other = (SafeIterableMap) obj;
        if (mSize != other.mSize) {
            return false;
        }
        Iterator<Entry<K, V>> iterator1 = iterator();
        Iterator iterator2 = other.iterator();
        // Entries are compared in pairs in insertion order, so {a=1, b=2} and {b=2, a=1} are
        // unequal.
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Entry next1 = iterator1.next();
            Object next2 = iterator2.next();
            if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2))) {
                return false;
            }
        }
        return !iterator1.hasNext() && !iterator2.hasNext();
    }

    @Override
    public int hashCode() {
        // Sums the entry hashes, so order does not matter. Maps that equals() rejects only for
        // order still share a hash, and equal maps always hash alike.
        int h = 0;
        for (@SuppressWarnings("unchecked") Iterator<Entry<K, V>> i = iterator(); i.hasNext();) {
            h += i.next().hashCode();
        }
        return h;
    }
}
