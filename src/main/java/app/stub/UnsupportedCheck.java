/*
 * A Flag whose isEnabled always throws NotImplementedError, so every call to it fails.
 */
package app.stub;

import app.flags2.Flag;

import kotlin.NotImplementedError;

public final class UnsupportedCheck implements Flag {
    @Override // app.flags2.Flag
    public final boolean isEnabled() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }
}
