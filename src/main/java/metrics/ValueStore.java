/*
 * Single-field holder whose storage is read in whatever shape the called method expects: a grid of
 * Vector rows read and written as floats, a String[] used to format candle times, or a map that
 * grows from empty to a singleton to a HashMap. Each method must be paired with the constructor
 * that produced its shape, otherwise the cast inside it throws ClassCastException.
 */
package metrics;

import android.util.SparseArray;

import common.ViewModelScopes;

import chart.model2.OhlcCandle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import textlayout.TextFormatter;

/* Depending on the constructor, storage holds a String[], a Vector[], a set, a map or a SparseArray. */
public final class ValueStore implements TextFormatter {
    public Object storage;

    public ValueStore(String[] parts) {
        this.storage = parts;
    }

    /**
     * Only 2 and 9 select a specific shape, an empty set or an empty map. Every other value, for
     * example 0 or 5, gives an empty SparseArray, and put works only after the 9 case because it
     * casts storage to Map.
     */
    public ValueStore(int i) {
        if (i == 2) {
            this.storage = Collections.emptySet();
        } else if (i != 9) {
            this.storage = new SparseArray();
        } else {
            this.storage = Collections.emptyMap();
        }
    }

    public final Vector getRow(int row) {
        return ((Vector[]) this.storage)[row];
    }

    /**
     * Reads column i2 of row i, which requires the rows to come from the two-int constructor so
     * that their values are Float[].
     */
    public final float getFloat(int i, int i2) {
        return ((Float[]) ((Vector[]) this.storage)[i].values)[i2].floatValue();
    }

    public final void setFloat(float value, int i, int i2) {
        ((Float[]) ((Vector[]) this.storage)[i].values)[i2] = Float.valueOf(value);
    }

    @Override
    public final String formatPrimary(OhlcCandle ohlcCandle) {
        Object storage = this.storage;
        StringBuilder sb = new StringBuilder();
        ViewModelScopes.appendFormatted(sb, (String[]) storage, ohlcCandle.getEndTime());
        String string = sb.toString();
        return string;
    }

    @Override
    public final String formatSecondary(OhlcCandle ohlcCandle) {
        StringBuilder sb = new StringBuilder();
        ViewModelScopes.appendFormatted(sb, (String[]) this.storage, ohlcCandle.getOpenTime());
        String string = sb.toString();
        return string;
    }

    /**
     * Builds i rows, each holding i2 zero floats; for example, (2, 3) gives a 2x3 grid of 0.0f.
     */
    public ValueStore(int i, int i2) {
        Vector[] vectors = new Vector[i];
        for (int i3 = 0; i3 < i; i3++) {
            vectors[i3] = new Vector(i2);
        }
        this.storage = vectors;
    }

    /**
     * Keeps small maps cheap. An empty map becomes an immutable singleton, and a singleton is
     * first copied into a HashMap because singletonMap rejects put. Larger maps are updated in
     * place, and putting an existing key into a singleton still makes the copy.
     */
    public final void put(Object obj, String key) {
        switch (((Map) this.storage).size()) {
            case 0:
                this.storage = Collections.singletonMap(key, obj);
                break;
            case 1:
                this.storage = new HashMap((Map) this.storage);
                ((Map) this.storage).put(key, obj);
                break;
            default:
                ((Map) this.storage).put(key, obj);
                break;
        }
    }
}
