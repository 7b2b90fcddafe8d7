/*
 * Immutable value holding three optional string tokens: top spacer, bottom spacer and bottom
 * divider. Instances are created only through a Builder whose setters chain and whose build copies
 * the builder's current fields. equals, hashCode and toString cover all three fields, so two
 * models with the same tokens compare equal and hash alike, which makes them usable as map keys or
 * for detecting an unchanged layout.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.divider.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class DividerSpacerModel {

    /**
     * Token values for divider and spacer kinds; neither the model nor the builder checks stored
     * strings against this list.
     */
    public static final String DEFAULT = "default";
    public static final String NONE = "none";
    public static final String LINE = "line";
    public static final String BOLD = "bold";
    public static final String SPACER_4 = "spacer4";
    public static final String SPACER_8 = "spacer8";
    public static final String SPACER_12 = "spacer12";
    public static final String SPACER_16 = "spacer16";
    public static final String SPACER_24 = "spacer24";
    public static final String SPACER_32 = "spacer32";
    public static final String SPACER_64 = "spacer64";

    /**
     * Each field may be null, meaning not set; null is stored as is and is not replaced by
     * DEFAULT.
     */
    @Nullable
    private final String mSpacerTop;
    @Nullable
    private final String mSpacerBottom;
    @Nullable
    private final String mDividerBottom;

    /**
     * Shortcut for a model with only the bottom divider set: buildWithBottomDivider(LINE) gives
     * null top and bottom spacers and the divider "line".
     */
    @NonNull
    public static DividerSpacerModel buildWithBottomDivider(@NonNull String dividerBottom) {
        return builder().setDividerBottom(dividerBottom).build();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Private, so every instance comes from the Builder.
     */
    private DividerSpacerModel(@Nullable String spacerTop,
                               @Nullable String spacerBottom,
                               @Nullable String dividerBottom) {
        this.mSpacerTop = spacerTop;
        this.mSpacerBottom = spacerBottom;
        this.mDividerBottom = dividerBottom;
    }

    @Nullable
    public String getSpacerTop() {
        return mSpacerTop;
    }

    @Nullable
    public String getSpacerBottom() {
        return mSpacerBottom;
    }

    @Nullable
    public String getDividerBottom() {
        return mDividerBottom;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses a getClass comparison; because the class is final this gives the same result as an
        // instanceof check.
        if (o == null || getClass() != o.getClass()) return false;
        DividerSpacerModel model = (DividerSpacerModel) o;
        return Objects.equals(mSpacerTop, model.mSpacerTop) &&
                Objects.equals(mSpacerBottom, model.mSpacerBottom) &&
                Objects.equals(mDividerBottom, model.mDividerBottom);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mSpacerTop, mSpacerBottom, mDividerBottom);
    }

    @NonNull
    @Override
    public String toString() {
        return "DividerSpacerModel{" +
                "mSpacerTop='" + mSpacerTop + '\'' +
                ", mSpacerBottom='" + mSpacerBottom + '\'' +
                ", mDividerBottom='" + mDividerBottom + '\'' +
                '}';
    }

    /**
     * Mutable companion to the model; it is not synchronized, so one instance should not be shared
     * across threads while being filled.
     */
    public static class Builder {
        @Nullable
        private String mSpacerTop;
        @Nullable
        private String mSpacerBottom;
        @Nullable
        private String mDividerBottom;

        /**
         * Private, so builders are obtained through DividerSpacerModel.builder().
         */
        private Builder() {
        }

        @NonNull
        public Builder setSpacerTop(@Nullable String spacerTop) {
            mSpacerTop = spacerTop;
            return this;
        }

        @NonNull
        public Builder setSpacerBottom(@Nullable String spacerBottom) {
            mSpacerBottom = spacerBottom;
            return this;
        }

        @NonNull
        public Builder setDividerBottom(@Nullable String dividerBottom) {
            mDividerBottom = dividerBottom;
            return this;
        }

        @NonNull
        public DividerSpacerModel build() {
            // Each call takes a snapshot of the current values, so one builder can produce several
            // models, and later setter calls do not change models already built.
            return new DividerSpacerModel(
                    mSpacerTop,
                    mSpacerBottom,
                    mDividerBottom);
        }
    }
}
