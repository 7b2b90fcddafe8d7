/*
 * Defines two value types for error data. One is a composite error keyed by an error code and a
 * load type, and the other is a socket error keyed by an error code alone. Both compare and hash
 * by their int fields only. Both build their text by passing the builder, the last int and the
 * closing parenthesis to TextUtils2.appendIntString, which returns the finished string.
 */
package app.errors3;

import app.util.TextUtils2;

public interface ErrorData2 {

    public static final class CompositeError implements ErrorData2 {
        public final int errorCode;
        public final int loadType;

        public CompositeError(int errorCode, int loadType) {
            this.errorCode = errorCode;
            this.loadType = loadType;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof CompositeError) && this.errorCode == ((CompositeError) obj).errorCode && this.loadType == ((CompositeError) obj).loadType;
        }

        @Override
        public final int hashCode() {
            // Combines the fields as 31 * errorCode + loadType; for example, errorCode 2 and
            // loadType 1 give 62 + 1 = 63.
            return Integer.hashCode(this.loadType) + (Integer.hashCode(this.errorCode) * 31);
        }

        @Override
        public final String toString() {
            // The text label reads CompositeErrorData, not the class name, so a log search by type
            // name will not find it.
            StringBuilder builder = new StringBuilder("CompositeErrorData(errorCode=");
            builder.append(this.errorCode);
            builder.append(", loadType=");
            return TextUtils2.appendIntString(builder, this.loadType, ")");
        }
    }

    public static final class SocketError2 implements ErrorData2 {
        public final int errorCode;

        public SocketError2(int errorCode) {
            this.errorCode = errorCode;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof SocketError2) && this.errorCode == ((SocketError2) obj).errorCode;
        }

        @Override
        public final int hashCode() {
            // Integer.hashCode returns the value itself, so errorCode 404 hashes to 404.
            return Integer.hashCode(this.errorCode);
        }

        @Override
        public final String toString() {
            // The label reads SocketErrorData, not the class name.
            StringBuilder builder = new StringBuilder("SocketErrorData(errorCode=");
            return TextUtils2.appendIntString(builder, this.errorCode, ")");
        }
    }
}
