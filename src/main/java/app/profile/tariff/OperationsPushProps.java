/*
 * Immutable pair of push flags that is compared, hashed and printed using both fields.
 */
package app.profile.tariff;

public final class OperationsPushProps {

    public final boolean sendTradePush;

    public final boolean sendBririTiaPush;

    public OperationsPushProps(boolean sendTradePush, boolean sendBririTiaPush) {
        super();

        this.sendTradePush = sendTradePush;
        this.sendBririTiaPush = sendBririTiaPush;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof OperationsPushProps) == false) {
            return false;
        } else {
            OperationsPushProps that = (OperationsPushProps) obj;
            // Fields are checked in declaration order, and the first mismatch returns false.
            if (this.sendTradePush != that.sendTradePush) {
                return false;
            }
            if (this.sendBririTiaPush != that.sendBririTiaPush) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = sendTradePush ? 1 : 0;
        // This is the usual 31-multiplier fold. Both true gives 31*1+1 = 32, only the first gives
        // 31, only the second gives 1 and neither gives 0, so all four states hash differently.
        result = 31 * result + (sendBririTiaPush ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return
            "OperationsPushProps(" +
            "sendTradePush=" + sendTradePush + ", " +
            "sendBririTiaPush=" + sendBririTiaPush + ')';
    }
}
