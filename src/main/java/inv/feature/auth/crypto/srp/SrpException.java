/*
 * Checked exception carrying only a message, thrown when SRP checks fail.
 */
package inv.feature.auth.crypto.srp;

/** Ошибка протокола SRP. */
public class SrpException
        extends Exception {
    public SrpException(String message) {
        super(message);
    }
}
