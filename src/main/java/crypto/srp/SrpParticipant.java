/*
 * Base state for an SRP participant: group parameters fixed at construction, mutable ephemeral
 * private and public values, and one SecureRandom shared by every instance.
 */
package crypto.srp;

import util.time.DateFormatters;

import java.math.BigInteger;
import java.security.SecureRandom;

public abstract class SrpParticipant {
    public static final SecureRandom RANDOM = new SecureRandom();
    public BigInteger ephemeralPrivate;
    public BigInteger ephemeralPublic;
    public final SrpParams params;

    public SrpParticipant(SrpParams sliderState) {
        this.params = sliderState;
    }
}
