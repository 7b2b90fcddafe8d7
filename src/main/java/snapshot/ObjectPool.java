/*
 * Serves three separate uses chosen by constructor: a bounded Object pool driven by pop and
 * release, a growable int stack driven by pushInt and popInt, and a compiled Pattern with size 50.
 * Each method casts buffer to the type its own use needs, so calling a method from another group
 * throws ClassCastException.
 */
package snapshot;

import java.io.Serializable;
import java.util.Arrays;
import java.util.regex.Pattern;

/* Depending on the constructor, buffer holds a Pattern, an int stack or an object pool. */
public class ObjectPool {
    public Serializable buffer;
    public int size;

    /**
     * Capacity i is the largest number of pooled objects, and since size starts at 0, pop returns
     * null until release adds something.
     */
    public ObjectPool(int i) {
        if (i <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.buffer = new Object[i];
    }

    /**
     * Any i other than 2 gives an int stack with starting capacity 10, and i1 is never read.
     */
    public ObjectPool(int i, int i1) {
        if (i != 2) {
            this.buffer = new int[10];
            return;
        }
        this.buffer = Pattern.compile("(?:dtSInfo;desc=\"?)(.*?)(?:\"|;|$)");
        this.size = 50;
    }

    /**
     * Returns the most recently released object and nulls its slot so the pool keeps no reference
     * to it; an empty pool returns null.
     */
    public Object pop() {
        int i = this.size;
        if (i > 0) {
            Object item = ((Object[]) this.buffer)[i - 1];
            Object[] objArr = (Object[]) this.buffer;
            int i2 = i - 1;
            objArr[i2] = null;
            this.size = i2;
            return item;
        }
        return null;
    }

    /**
     * Doubles the capacity when full; for example, the 11th push grows the array from 10 to 20.
     */
    public final void pushInt(int i) {
        int i2 = this.size;
        Serializable obj = this.buffer;
        if (i2 >= ((int[]) obj).length) {
            this.buffer = Arrays.copyOf((int[]) obj, ((int[]) obj).length * 2);
        }
        int[] iArr = (int[]) this.buffer;
        int i3 = this.size;
        this.size = i3 + 1;
        iArr[i3] = i;
    }

    /**
     * Decrements before reading, so it returns the latest push; it must only follow a push,
     * because at size 0 it would index -1 and throw.
     */
    public final int popInt() {
        int i = this.size - 1;
        this.size = i;
        return ((int[]) this.buffer)[i];
    }

    /**
     * An identity scan over the filled slots throws IllegalStateException on a second release of
     * the same instance. It returns false without storing when the pool is full, and true after
     * appending the instance.
     */
    public boolean release(Object instance) {
        boolean z;
        int i = 0;
        int i2;
        while (true) {
            i2 = this.size;
            if (i >= i2) {
                z = false;
                break;
            }
            if (((Object[]) this.buffer)[i] == instance) {
                z = true;
                break;
            }
            i++;
        }
        if (z) {
            throw new IllegalStateException("Already in the pool!");
        }
        Serializable obj = this.buffer;
        if (i2 >= ((Object[]) obj).length) {
            return false;
        }
        ((Object[]) obj)[i2] = instance;
        this.size = i2 + 1;
        return true;
    }

    /**
     * Gives the same Pattern and size 50 as ObjectPool(2, any).
     */
    public ObjectPool() {
        this.buffer = Pattern.compile("(?:dtSInfo;desc=\"?)(.*?)(?:\"|;|$)");
        this.size = 50;
    }
}
