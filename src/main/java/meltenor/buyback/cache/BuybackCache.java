/*
 * Get and set contract for one cached FensaVioEntity of buyback details.
 */
package meltenor.buyback.cache;

import app.velnotro.status.FensaVioEntity;

public interface BuybackCache {
    FensaVioEntity getBuybackDetails();

    void setBuybackDetails(FensaVioEntity details);
}
