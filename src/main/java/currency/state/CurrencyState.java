package currency.state;

import agreement.AgreementData;
import warning.model.WarningMessage;

import java.math.BigDecimal;
import java.util.Currency;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Holds the amount, currency, offer, offer selection and three options as observable flows. Each
 * setter writes the flow that the matching getter returns.
 */
public interface CurrencyState {

    MutableStateFlow<BigDecimal> getAmountFlow();

    MutableStateFlow<Currency> getCurrencyFlow();

    MutableStateFlow<AgreementData> getOfferFlow();

    MutableStateFlow<AgreementData> getOfferSelectionFlow();

    MutableStateFlow<WarningMessage> getOptionFlow();

    MutableStateFlow<WarningMessage> getSecondOptionFlow();

    MutableStateFlow<WarningMessage> getThirdOptionFlow();

    void setAmount(BigDecimal amount);

    void setCurrency(Currency currency);

    void setOffer(AgreementData agreementData);

    void setOfferSelection(AgreementData agreementData);

    void setOption(WarningMessage warningMessage);

    void setSecondOption(WarningMessage warningMessage);

    void setThirdOption(WarningMessage warningMessage);

    /**
     * Resets every value. The implementation puts currency back to RUB rather than null.
     */
    void clear();

    // The same state under the names the operation screens read it by: offer is the sender's
    // (or withdrawal's) agreement, selection the recipient's; option warns on the amount,
    // secondOption on the sender's agreement, thirdOption on the recipient's.

    default MutableStateFlow<AgreementData> getOffer() {
        return getOfferFlow();
    }

    default MutableStateFlow<AgreementData> getSelection() {
        return getOfferSelectionFlow();
    }

    default MutableStateFlow<Currency> getCurrency() {
        return getCurrencyFlow();
    }

    default MutableStateFlow<BigDecimal> getAmount() {
        return getAmountFlow();
    }

    default WarningMessage getOption() {
        return getOptionFlow().getValue();
    }

    default WarningMessage getSecondOption() {
        return getSecondOptionFlow().getValue();
    }

    default WarningMessage getThirdOption() {
        return getThirdOptionFlow().getValue();
    }
}
