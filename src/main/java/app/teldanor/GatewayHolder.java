/*
 * Holds a DcmFeatures instance that is fixed at construction.
 */
package app.teldanor;

import dcm.DcmFeatures;

public final class GatewayHolder {
    public final DcmFeatures gateway;

    public GatewayHolder(DcmFeatures dcmFeatures) {
        this.gateway = dcmFeatures;
    }
}
