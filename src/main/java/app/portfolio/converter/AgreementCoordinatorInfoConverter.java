/*
 * Converts a balance event into agreed coordinator info. It maps the agreement type and copies the
 * number and period, and it sets a flag that tells whether the event holds no stocks, bonds or
 * funds.
 */
package app.portfolio.converter;

import inv.feature.portfolio.manager.model.AgreementCoordinatorInfo;

import app.agreement.vo.AgreementEvent;
import app.agreement.vo.AgreementInfoVO;

import converter.Converter;

public final class AgreementCoordinatorInfoConverter extends Converter<AgreementEvent.Balance, AgreementCoordinatorInfo.Agreed> {

    @SuppressWarnings("java:S1126")
    public AgreementCoordinatorInfo.Agreed toCoordinatorInfo(AgreementEvent.Balance from) {

        final AgreementInfoVO info = from.getInfo();

        final AgreementCoordinatorInfo.Type type;
        // Only BROKERAGE and IIS map; any other type throws IllegalArgumentException carrying the
        // enum name, and a null type throws NullPointerException.
        switch (info.getAgreementType()) {
            case BROKERAGE:
                type = AgreementCoordinatorInfo.Type.BROKERAGE;
                break;
            case IIS:
                type = AgreementCoordinatorInfo.Type.IIS;
                break;
            default:
                throw new IllegalArgumentException(info.getAgreementType().name());
        }

        // The third argument is true only when all three holdings lists are empty; a single bond
        // makes it false.
        return new AgreementCoordinatorInfo.Agreed(
                type,
                info.getNumber(),
                from.getStocks().isEmpty() && from.getBonds().isEmpty() && from.getFunds().isEmpty(),
                info.getPeriod()
        );
    }

    @Override
    public AgreementCoordinatorInfo.Agreed convert(AgreementEvent.Balance from) {
        // Delegates directly, so the Converter entry point and the named method give the same
        // result.
        return toCoordinatorInfo(from);
    }
}
