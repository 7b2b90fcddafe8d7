package portfolio.mapper;

import converter.Converter;

import inv.network.entity.agreement.Agreement;

/**
 * The domain Agreement and the network Agreement share a simple name, so the source type is fully
 * qualified.
 */
public final class AgreementMapper extends Converter<inv.feature.portfolio.core.api.domain.model.agreement.Agreement,Agreement> {
    @Override
    public Agreement convert(inv.feature.portfolio.core.api.domain.model.agreement.Agreement model) {
        return toAgreement(model);
    }

    public static Agreement toAgreement(inv.feature.portfolio.core.api.domain.model.agreement.Agreement model) {
        // A null agreement number becomes an empty string. currency, firstOperationTimestamp and
        // agreementType are unwrapped through .value, so each must be non-null or this throws
        // NullPointerException.
        return new Agreement(model.agreementNumber == null ? "" : model.agreementNumber,
                model.agreementName,
                model.currency.value,
                model.firstOperationTimestamp.value,
                model.timeCreated,
                model.type,
                model.maskedAgreementNumber,
                model.maskedName,
                model.selected,
                model.agreementType.value,
                model.preAgreement,
                model.isIisRelation,
                model.positionAccountCode);
    }
}
