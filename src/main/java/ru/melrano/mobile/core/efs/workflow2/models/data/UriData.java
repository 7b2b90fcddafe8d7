/*
 * Immutable value holding a URI and two flags, finish and reset-process, that can only be built
 * through the nested Builder because the constructor is private. The builder fills in both flags
 * from the URI when setUri runs, but only for flags that are still unset. So calling needToFinish
 * or needToReset before setUri keeps the explicit value. Calling them after setUri overrides the
 * derived one.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data;

import java.util.Objects;

import strings.StringUtils2;

public final class UriData {

    private final String mUri;
    private final boolean mNeedToFinish;
    private final boolean mNeedToResetProcess;

    private UriData(String uri, boolean needToFinish, boolean needToResetProcess) {
        mUri = uri;
        mNeedToFinish = needToFinish;
        mNeedToResetProcess = needToResetProcess;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UriData data = (UriData) o;

        if (mNeedToFinish != data.mNeedToFinish) return false;
        if (mNeedToResetProcess != data.mNeedToResetProcess) return false;
        return Objects.equals(mUri, data.mUri);
    }

    public String getUri() {
        return mUri;
    }

    @Override
    public int hashCode() {
        int result = mUri != null ? mUri.hashCode() : 0;
        result = 31 * result + (mNeedToFinish ? 1 : 0);
        result = 31 * result + (mNeedToResetProcess ? 1 : 0);
        return result;
    }

    public boolean needToFinish() {
        return mNeedToFinish;
    }

    public boolean needToResetProcess() {
        return mNeedToResetProcess;
    }

    @Override
    public String toString() {
        return new StringBuilder("UriData{mUri='").append(mUri).append("', mNeedToFinish=")
                .append(mNeedToFinish).append(", mNeedToResetProcess=").append(mNeedToResetProcess).append('}').toString();
    }

    public static final class Builder {
        private String mUri;
        private Boolean mNeedToFinish;
        private Boolean mNeedToResetProcess;

        public Builder setUri(String uri) {
            mUri = uri;
            // Reset is derived before finish, but the two are independent. Example:
            // setUri("App:MainScreen/x") on a fresh builder sets both to true, because the prefix
            // test runs on the lowercased URI.
            mNeedToResetProcess = needToReset();
            mNeedToFinish = needToFinish();
            return this;
        }

        public Builder needToFinish(boolean needToFinish) {
            mNeedToFinish = needToFinish;
            return this;
        }

        public Builder needToReset(boolean needToReset) {
            mNeedToResetProcess = needToReset;
            return this;
        }

        private boolean needToFinish() {
            // A null or empty URI yields false. Once an earlier setUri has derived a value, the
            // field is no longer null, so a second setUri with a different URI does not recompute
            // it.
            return mNeedToFinish == null ? StringUtils2.isNotEmpty(mUri) && (mUri.toLowerCase().startsWith("app:mainscreen") || mUri.toLowerCase().startsWith("app:authscreen")) : mNeedToFinish;
        }

        private boolean needToReset() {
            return mNeedToResetProcess == null ? !StringUtils2.isEmpty(mUri) && (mUri.toLowerCase().startsWith("app:mainscreen") || mUri.toLowerCase().startsWith("app:authscreen")) : mNeedToResetProcess;
        }

        public UriData build() {
            // A builder that never received setUri or an explicit flag produces false for both
            // flags and a null URI.
            return new UriData(mUri, mNeedToFinish != null && mNeedToFinish, mNeedToResetProcess != null && mNeedToResetProcess);
        }
    }
}
