/*
 * Extends AgreementSlices with one method that returns a value packed into a long.
 */
package compose.layout;

public interface PackedColorSource extends AgreementSlices {
    long packedValue();
}
