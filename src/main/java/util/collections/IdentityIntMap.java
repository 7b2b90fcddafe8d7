/*
 * Maps objects by identity to int values. Keys sit in one array sorted by identity hash code, and
 * values sit in a parallel array at the same indexes. Lookups binary search on the hash, and
 * objects that share a hash sit next to each other and are told apart by reference. An insert
 * shifts the tail right by one, and both arrays double when full.
 */
package util.collections;

import kotlin.collections.ArraysKt;

public final class IdentityIntMap {
    /**
     * Only indexes below size hold live entries; the arrays may be longer.
     */
    public int size;
    public Object[] keys;
    public int[] values;

    public IdentityIntMap() {
        Object[] newKeys = new Object[4];
        this.keys = newKeys;
        int[] newValues = new int[4];
        this.values = newValues;
    }

    // Keys are kept sorted by identity hash; returns the previous value, or -1 if the key was new
    public final int put(int value, Object key) {
        int index = -1;
        if (this.size > 0) {
            fail:
            {
                int high = this.size - 1;
                int keyHash = System.identityHashCode(key);
                int low = 0;
                while (low <= high) {
                    // The unsigned shift keeps the midpoint correct even if low plus high
                    // overflows int.
                    int mid = (low + high) >>> 1;
                    Object candidate = keys[mid];
                    int candidateHash = System.identityHashCode(candidate);
                    if (candidateHash < keyHash) {
                        low = mid + 1;
                    } else if (candidateHash > keyHash) {
                        high = mid - 1;
                    } else if (candidate == key) {
                        index = mid;
                        break fail;
                    } else {
                        int scan = mid - 1;
                        while (scan > -1) {
                            Object scanned = keys[scan];
                            if (scanned == key) {
                                index = scan;
                                break fail;
                            }
                            int scannedHash = System.identityHashCode(scanned);
                            if (scannedHash != keyHash) {
                                break;
                            }
                            scan--;
                        }
                        mid++;
                        int size1 = this.size;
                        while (true) {
                            if (mid < size1) {
                                Object scanned = keys[mid];
                                if (scanned == key) {
                                    index = mid;
                                    break fail;
                                }
                                int scannedHash = System.identityHashCode(scanned);
                                mid++;
                                if (scannedHash != keyHash) {
                                    // mid already points one past the first slot p with a
                                    // different hash, so this yields -(p + 1), meaning insert at
                                    // p.
                                    index = -mid;
                                    break;
                                }
                            } else {
                                // The run reached the end of the array, so the insertion point is
                                // size.
                                index = -(size + 1);
                                break;
                            }
                        }
                        break fail;
                    }
                }
                // Binary search found no equal hash; low is where the key belongs.
                index = -(low + 1);
            }
            if (index >= 0) {
                int previous = values[index];
                values[index] = value;
                return previous;
            }
        }
        // Recovers the insertion point from -(point + 1); an empty map leaves index at -1, which
        // gives 0. For hashes 10, 30 and 50 and a new key with hash 40, low ends at 2, index is -3
        // and the key goes to slot 2.
        int insertIndex = index + 1;
        int insertKeepIndex = -insertIndex;
        // When the arrays are full they double: the tail is copied one slot further into the new
        // arrays, then the prefix before the insertion point is copied unchanged.
        if (size == keys.length) {
            Object[] newKeys = new Object[keys.length * 2];
            int[] newValues = new int[keys.length * 2];
            int insertIndex3 = insertKeepIndex + 1;
            int srcIndex = keys.length;
            ArraysKt.copyInto(this.keys, newKeys, insertIndex3, insertKeepIndex, srcIndex);
            ArraysKt.copyInto(this.values, newValues, insertIndex3, insertKeepIndex, this.size);
            ArraysKt.copyInto(this.keys, newKeys, 0, 0, insertKeepIndex);
            ArraysKt.copyInto(this.values, newValues, 0, 0, insertKeepIndex);
            this.keys = newKeys;
            this.values = newValues;
        } else {
            int insertIndex2 = insertKeepIndex + 1;
            ArraysKt.copyInto(this.keys, this.keys, insertIndex2, insertKeepIndex, this.size);
            ArraysKt.copyInto(this.values, this.values, insertIndex2, insertKeepIndex, this.size);
        }
        keys[insertKeepIndex] = key;
        values[insertKeepIndex] = value;
        this.size++;
        return -1;
    }
}
