/*
 * Holds three immutable flags for opening a socket, set through a bitmask constructor. It defines
 * value equality over all three flags, so two configs with the same flags are equal and hash
 * alike.
 */
package app.socket;

import app.util2.MiscHelpers;

public final class SocketOpenConfig {
    public final boolean enableRequestId;
    public final boolean forceNew;
    public final boolean isResponseWrapped;

    public SocketOpenConfig() {
        // Mask 7 sets bits 1, 2 and 4. As a result, the default is enableRequestId false and
        // forceNew true.
        this(false, 7);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SocketOpenConfig)) {
            return false;
        }
        SocketOpenConfig socketOpenConfig = (SocketOpenConfig) obj;
        if (this.enableRequestId != socketOpenConfig.enableRequestId) {
            return false;
        }
        if (this.isResponseWrapped != socketOpenConfig.isResponseWrapped) {
            return false;
        }
        if (this.forceNew != socketOpenConfig.forceNew) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fields are combined in the order enableRequestId, isResponseWrapped, forceNew. For
        // example, false, false, true hashes to 0*961 + 0*31 + 1 = 1, and the default config has
        // that hash.
        int result = this.enableRequestId ? 1 : 0;
        result = (result * 31) + (this.isResponseWrapped ? 1 : 0);
        result = (result * 31) + (this.forceNew ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SocketOpenConfig(enableRequestId=");
        sb.append(this.enableRequestId);
        sb.append(", isResponseWrapped=");
        sb.append(this.isResponseWrapped);
        sb.append(", forceNew=");
        boolean z = this.forceNew;
        return MiscHelpers.appendBooleanString(sb, z, ")");
    }

    // Default mask: bit 1 resets enableRequestId to false, bit 4 turns forceNew on
    public SocketOpenConfig(boolean enableRequestId, int mask) {
        this.enableRequestId = (mask & 1) != 0 ? false : enableRequestId;
        // Bit 2 is never read, so isResponseWrapped is false in every instance these constructors
        // build.
        this.isResponseWrapped = false;
        // Bit 4 alone decides forceNew, and the boolean argument has no effect on it. For example,
        // mask 0 gives forceNew false, and mask 4 gives true.
        this.forceNew = (mask & 4) != 0;
    }
}
