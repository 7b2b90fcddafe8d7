/*
 * Converts an AgreementInfo into an AgreementInfoVO, copying type, balance and number and using
 * the display name as the title.
 */
package app.mapper2;

import app.agreement.AgreementInfo;
import converter.Converter;
import app.money2.Money;
import app.portfolio.agreement.AgreementInfoVO;

import inv.network.entity.agreement.Agreement.AgreementType;

public final class AgreementConverter extends Converter<AgreementInfo, AgreementInfoVO> {
    @Override
    public AgreementInfoVO convert(AgreementInfo from) {
        AgreementType mapAgreementType = from.getAgreementType();
        Money mapBalance = from.getBalance();
        String mapNumber = from.getNumber();
        String mapTitle = from.getDisplayName();
        // The view object takes the number before the title and the balance last, unlike the order
        // read above.
        return new AgreementInfoVO(mapAgreementType, mapNumber, mapTitle, mapBalance);
    }
}
