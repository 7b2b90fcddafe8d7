/*
 * Immutable value holding a single force flag, built only through its nested builder, which starts
 * the flag at false so an untouched builder yields a non-forced result. Equality and hash depend
 * on that flag alone.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.models;

import java.util.Objects;

public final class OnCompleteInfo {

    private final boolean mIsForce;

    private OnCompleteInfo(boolean isForce) {
        mIsForce = isForce;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OnCompleteInfo that = (OnCompleteInfo) o;
        return mIsForce == that.mIsForce;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode boxes the boolean, so the result is Boolean.hashCode: 1231 for true,
        // 1237 for false.
        return Objects.hashCode(mIsForce);
    }

    public boolean isForce() {
        return mIsForce;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OnCompleteInfo{");
        sb.append("mIsForce=").append(mIsForce).append('}');
        return sb.toString();
    }

    public static final class Builder {
        private boolean mIsForce;

        private Builder() {
            mIsForce = false;
        }

        public OnCompleteInfo build() {
            return new OnCompleteInfo(mIsForce);
        }

        /**
         * Returns the same builder for chaining; each build() copies the current flag into a new
         * instance.
         */
        public Builder isForce(boolean force) {
            mIsForce = force;
            return this;
        }
    }
}
