/*
 * Stores profile data in a String-to-Object cache under three literal keys: tariffs_key,
 * agreements_key and tariff_info_key. Both lists read back through readOrDefault with an
 * empty-list default, and the single tariff info reads back as null when absent or of another
 * type.
 */
package profile.storage;

import apiclient.ApiClientConfig;
import inv.feature.profile.impl.presentation.model.AgreementWithPosition;
import inv.feature.profile.impl.presentation.model.TariffInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ProfileStorage implements ProfileCache {
    public final ApiClientConfig<String, Object> cache;

    public ProfileStorage(ApiClientConfig<String, Object> cache) {
        this.cache = cache;
    }

    @Override
    public void saveTariffs(ArrayList tariffs) {
        this.cache.put("tariffs_key", tariffs);
    }

    @Override
    public void saveAgreements(ArrayList agreements) {
        this.cache.put("agreements_key", agreements);
    }

    @Override
    public void setTariffInfo(TariffInfo tariff) {
        ApiClientConfig<String, Object> apiClientConfig = this.cache;
        // Passing null removes the entry instead of storing null, so getTariffInfo afterwards sees
        // no key.
        if (tariff == null) {
            apiClientConfig.remove("tariff_info_key");
        } else {
            apiClientConfig.put("tariff_info_key", tariff);
        }
    }

    @Override
    public List<AgreementWithPosition> getAgreements() {
        List listEmptyList = CollectionsKt.emptyList();
        // The cast on the returned value checks neither the container nor its elements, unlike the
        // instanceof check in getTariffInfo.
        return (List) this.cache.readOrDefault("agreements_key", listEmptyList);
    }

    @Override
    public List<TariffInfo> getTariffs() {
        List listEmptyList = CollectionsKt.emptyList();
        return (List) this.cache.readOrDefault("tariffs_key", listEmptyList);
    }

    @Override
    public TariffInfo getTariffInfo() {
        Object objC;
        if (!this.cache.contains("tariff_info_key")) {
            objC = null;
        } else {
            objC = this.cache.read("tariff_info_key");
            if (!(objC instanceof TariffInfo)) {
                objC = null;
            }
        }
        return (TariffInfo) objC;
    }
}
