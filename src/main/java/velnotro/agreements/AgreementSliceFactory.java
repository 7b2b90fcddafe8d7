/*
 * Contract for building an AgreementSlicesMappedFlow from a raw ArrayList.
 */
package velnotro.agreements;

import inv.feature.corpactionsmeeting.impl.domain.agreements.AgreementSlicesMappedFlow;

import java.util.ArrayList;

public interface AgreementSliceFactory {

    public abstract AgreementSlicesMappedFlow getAgreementSlices(ArrayList reestrList);
}
