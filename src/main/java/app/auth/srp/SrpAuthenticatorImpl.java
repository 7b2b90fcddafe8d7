/*
 * Implements SrpAuthenticator by handing every call to one SrpClientSession built from
 * SrpMath.defaultParams(), returning numbers as base-16 strings. reset swaps in a new session, so
 * state built by getPublicKey and computeProof lasts only until the next reset.
 */
package app.auth.srp;

import crypto.srp.SrpMath;

import inv.feature.auth.crypto.srp.SrpClientSession;
import inv.feature.auth.crypto.srp.SrpException;

import java.security.NoSuchAlgorithmException;

public final class SrpAuthenticatorImpl implements SrpAuthenticator {
    public SrpClientSession session = new SrpClientSession(SrpMath.defaultParams());

    @Override
    public String getPublicKey() {
        final var newSession = session;
        // initiate runs on the current session before ephemeralPublic is read, so the returned key
        // belongs to this call.
        newSession.initiate();
        return newSession.ephemeralPublic.toString(16);
    }

    @Override
    public String computeProof(String saltHex, final String b, String s) throws SrpException, NoSuchAlgorithmException {
        final var proof = session.processChallenge(saltHex, b, s);
        return proof.toString(16);
    }

    @Override
    public boolean verifyServerProof(String s) {
        try {
            return session.verifyServerProof(s);
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, leaves unchanged even though the interface
            // declares no exception here.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void reset() {
        session = new SrpClientSession(SrpMath.defaultParams());
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
