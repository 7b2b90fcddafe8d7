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
        // A null base number becomes an empty string. Type and status go back as their codes; the
        // sub type is not kept in the domain model, so it goes back as 0.
        return new Agreement(model.getAgreementBaseNumber() == null ? "" : model.getAgreementBaseNumber(),
                model.getAgreementNumber(),
                0,
                model.getAgreementType().getValue(),
                model.getDisplayName(),
                model.getId(),
                model.isQualified(),
                model.isScp(),
                model.getScpDate(),
                Agreement.AgreementStatus.valueOf(model.getStatus().name()).getValue(),
                model.getTariffCode(),
                model.getTimeCreated(),
                model.getUserId());
    }
}
