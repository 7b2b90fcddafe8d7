package app.mapper2;

import app.agreement.AgreementInfo;
import app.converter.Converter;
import app.money2.Money;
import app.portfolio.agreement.AgreementInfoVO;

import inv.network.entity.agreement.Agreement.AgreementType;

public final class AgreementConverter extends Converter<AgreementInfo, AgreementInfoVO> {
    @Override
    public AgreementInfoVO convert(AgreementInfo from) {
        AgreementType mapAgreementType = from.agreementType;
        Money mapBalance = from.balance;
        String mapNumber = from.number;
        String mapTitle = from.displayName;
        // Argument order is type, number, title, balance; displayName becomes the title. Swapping
        // the two strings still compiles.
        return new AgreementInfoVO(mapAgreementType, mapNumber, mapTitle, mapBalance);
    }
}
