/*
 * Holds a caller's package name, pid and uid, and defines equality in which the pid counts only
 * when both sides have a non-negative one.
 */
package app.media;

import android.text.TextUtils;

import app.util.HashHelper;

public class CallerIdentity {
    public final String packageName;
    public final int pid;
    public final int uid;

    public CallerIdentity(String str, int i, int i2) {
        this.packageName = str;
        this.pid = i;
        this.uid = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallerIdentity)) {
            return false;
        }
        CallerIdentity callerIdentity = (CallerIdentity) obj;
        int i = this.uid;
        String str = this.packageName;
        int i2 = this.pid;
        // A negative pid on either side means the pid is not compared. For example, ("a", -1, 10)
        // equals ("a", 42, 10), while ("a", 5, 10) and ("a", 42, 10) differ. TextUtils.equals also
        // treats two null package names as equal.
        if (i2 < 0 || callerIdentity.pid < 0) {
            return TextUtils.equals(str, callerIdentity.packageName) && i == callerIdentity.uid;
        }
        return TextUtils.equals(str, callerIdentity.packageName) && i2 == callerIdentity.pid && i == callerIdentity.uid;
    }

    @Override
    public final int hashCode() {
        // The pid is left out of the hash because equals may ignore it, so objects that match
        // despite different pids hash from the same fields.
        return HashHelper.hash(this.packageName, this.uid);
    }
}
