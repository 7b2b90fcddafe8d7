/*
 * Adds a HashMap from key to node on top of the base linked list, so find() takes constant time
 * instead of scanning. putIfAbsent repeats the base linking and also indexes the node. remove
 * unlinks through the base class, then drops the index entry.
 */
package collection;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class FastSafeIterableMap<K, V> extends SafeIterableMap<K, V> {
    public final HashMap<K, Node<K, V>> mHashMap = new HashMap<>();

    @Override
    public Node<K, V> find(K k) {
        return mHashMap.get(k);
    }

    @Override
    public V putIfAbsent(@NonNull K key, @NonNull V v) {
        Node<K, V> current = find(key);
        if (current != null) {
            return current.mValue;
        }
        Node<K, V> entry = new Node<>(key, v);
        mSize++;
        Node<K, V> last = mTail;
        if (last == null) {
            mHead = entry;
            mTail = entry;
        } else {
            last.mNext = entry;
            entry.mPrevious = last;
            mTail = entry;
        }
        mHashMap.put(key, entry);
        return null;
    }

    @Override
    public V remove(@NonNull K key) {
        V removed = super.remove(key);
        // Dropped only after super.remove(), because that call finds the node through the
        // overridden find() and needs the index entry to still be there.
        mHashMap.remove(key);
        return removed;
    }
}
