/*
 * Contract with a single query, isEnabled, implemented by JalnoZoFeatureImpl.
 */
package jalnozo;

public interface JalnoZoFeature {
    boolean isEnabled();
}
