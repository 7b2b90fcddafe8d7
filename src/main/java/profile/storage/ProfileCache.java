/*
 * Cache contract for profile data: raw ArrayList setters for tariffs and agreements, typed list
 * getters, and one current tariff info that can be set and read back.
 */
package profile.storage;

import inv.feature.profile.impl.presentation.model.AgreementWithPosition;
import inv.feature.profile.impl.presentation.model.TariffInfo;

import java.util.ArrayList;
import java.util.List;

public interface ProfileCache {
    void saveTariffs(ArrayList arrayList);

    void saveAgreements(ArrayList arrayList);

    void setTariffInfo(TariffInfo tariffInfo);

    List<TariffInfo> getTariffs();

    List<AgreementWithPosition> getAgreements();

    TariffInfo getTariffInfo();
}
