/*
 * Value wrapper around one illustration resource id. Equality requires the exact same class and
 * id, and hashCode is the id itself, so equal refs hash alike; toString reports the id under the
 * label mIllRes.
 */
package style.field;

import app.util.TextUtils2;

public final class IllustrationRef {
    public final int illustrationRes;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && IllustrationRef.class == obj.getClass()) {
            return this.illustrationRes == ((IllustrationRef) obj).illustrationRes;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.illustrationRes;
    }

    @Override
    public final String toString() {
        return TextUtils2.appendIntChar(new StringBuilder("Illustration{mIllRes="), this.illustrationRes, '}');
    }

    public IllustrationRef(int illustrationRes) {
        this.illustrationRes = illustrationRes;
    }
}
