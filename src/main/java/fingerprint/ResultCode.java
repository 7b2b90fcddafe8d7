/*
 * Exposes a single integer code for a result value.
 */
package fingerprint;

public interface ResultCode {
    int getCode();
}
