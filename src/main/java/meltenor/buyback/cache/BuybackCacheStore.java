/*
 * Keeps one FensaVioEntity in a TimedCache obtained from the account API.
 */
package meltenor.buyback.cache;

import account.AccountApi;

import app.cache.TimedCache;

import app.velnotro.status.FensaVioEntity;

public final class BuybackCacheStore implements BuybackCache {
    public final TimedCache cache;

    public BuybackCacheStore(AccountApi accountApi) {
        // The cache is built once, at construction, under its own key, so both accessors share it.
        this.cache = accountApi.getFirst().forKey("CORP_ACTION_BUYBACK_CACHE").build();
    }

    @Override
    public FensaVioEntity getBuybackDetails() {
        // Reads the entry that setBuybackDetails writes, since both use the BUYBACK_DETAILS key.
        return (FensaVioEntity) cache.getValue(FensaVioEntity.class, "BUYBACK_DETAILS");
    }

    @Override
    public void setBuybackDetails(FensaVioEntity details) {
        cache.put("BUYBACK_DETAILS", details);
    }
}
