/*
 * Holds the state of a progress bar read from JSON: range is the value of the full scale, and
 * position is the point to stop at. Both are plain ints, and the code does not check that position
 * lies within range.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class Progress implements Serializable {

    private int mRange;

    private int mPosition;

    /**
     * Because the parameters are primitive, Jackson's defaults supply 0 for a missing key instead
     * of null.
     */
    @JsonCreator
    public Progress(@JsonProperty("range") int range,
                    @JsonProperty("position") int position) {

        mRange = range;
        mPosition = position;
    }


    /**
     * @return Позиция на прогрессбаре на которой необходимо остановиться
     */
    @JsonIgnore
    public int getPosition() {
        return mPosition;
    }

    /**
     * @return Значеник 100% шкалы прогрессбара
     */
    @JsonIgnore
    public int getRange() {
        return mRange;
    }

    @Override
    @JsonIgnore
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Progress progress = (Progress) o;

        // Two instances are equal only when both numbers match.
        if (mRange != progress.mRange) return false;
        return mPosition == progress.mPosition;
    }

    @Override
    @JsonIgnore
    public int hashCode() {
        // For range 100 and position 40 the hash is 31 * 100 + 40 = 3140.
        int result = mRange;
        result = 31 * result + mPosition;
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Progress{");
        sb.append("Range=").append(mRange);
        sb.append(", Position=").append(mPosition);
        sb.append('}');
        return sb.toString();
    }
}
