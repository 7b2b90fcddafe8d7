package velnotro.agreements;

import inv.feature.corpactionsmeeting.impl.domain.agreements.MelteNorAgreementsInteractorImpl$getAgreementSlices$$inlined$map$1;

import java.util.ArrayList;

public interface AgreementSliceFactory {

    /**
     * Builds the agreement slice flow for reestrList without collecting it.
     */
    public abstract MelteNorAgreementsInteractorImpl$getAgreementSlices$$inlined$map$1 createAgreementFlow(ArrayList reestrList);
}
