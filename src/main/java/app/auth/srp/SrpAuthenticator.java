/*
 * Declares the client side of an SRP login: produce a public key, answer a challenge with a proof,
 * check the server's proof, and start over.
 */
package app.auth.srp;

import inv.feature.auth.crypto.srp.SrpException;

import java.security.NoSuchAlgorithmException;

public interface SrpAuthenticator {
    String computeProof(String saltHex, String b, String s)
            throws SrpException, NoSuchAlgorithmException;

    String getPublicKey();

    void reset();

    boolean verifyServerProof(String p);
}
