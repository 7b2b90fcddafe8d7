/*
 * Keeps the state of a currency operation as StateFlows: an amount, a currency, two agreements and
 * three warnings, each with a second raw-typed field that points to the same flow. Collectors read
 * the flows and screens write through the setters. Changing either agreement or the currency also
 * clears the second and third warnings, which the interface ties to the sender's and the
 * recipient's agreements. Changing the amount or the first warning clears nothing else. The
 * currency starts as RUB and every other flow starts as null. clear returns the state to that
 * starting point.
 */
package currency.state;

import inv.feature.nontrade.impl.presentation.delegates.currency.model.CurrencyCode;

import agreement.AgreementData;
import warning.model.WarningMessage;

import java.math.BigDecimal;
import java.util.Currency;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CurrencyStateImpl implements CurrencyState {

    public final MutableStateFlow<BigDecimal> amount = StateFlowKt.MutableStateFlow(null);
    /**
     * Raw-typed alias of amount that getAmountFlow returns. Both names refer to one flow, so a
     * value set through either is seen by collectors of the other.
     */
    public final MutableStateFlow amountFlow = amount;
    public final MutableStateFlow<AgreementData> offer = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow offerFlow = offer;
    public final MutableStateFlow<AgreementData> offerSelection = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow offerSelectionFlow = offerSelection;
    public final MutableStateFlow<WarningMessage> option = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow optionFlow = option;
    public final MutableStateFlow<WarningMessage> secondOption = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow secondOptionFlow = secondOption;
    public final MutableStateFlow<WarningMessage> thirdOption = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow thirdOptionFlow = thirdOption;

    @Override
    public void clear() {
        CurrencyCode.CurrencyCodeLookup lookup = CurrencyCode.CurrencyCodeLookup;
        Currency rouble = Currency.getInstance("RUB");
        // The currency goes back to RUB, not null, so after clear the state matches a freshly
        // built one.
        currency.setValue(rouble);
        offer.setValue(null);
        secondOption.setValue(null);
        offerSelection.setValue(null);
        thirdOption.setValue(null);
        amount.setValue(null);
        option.setValue(null);
    }

    public final MutableStateFlow<Currency> currency;

    public final MutableStateFlow currencyFlow;

    public CurrencyStateImpl() {
        CurrencyCode.CurrencyCodeLookup lookup = CurrencyCode.CurrencyCodeLookup;
        // Set here, after the field initializers have run. It is the only flow with a non-null
        // start value.
        currency = StateFlowKt.MutableStateFlow(Currency.getInstance("RUB"));
        currencyFlow = currency;
    }

    @Override
    public void setAmount(BigDecimal amount) {
        // Setting the amount leaves all three warnings as they were.
        this.amount.setValue(amount);
    }

    @Override
    public MutableStateFlow getAmountFlow() {
        return amountFlow;
    }

    @Override
    public void setOffer(AgreementData offer) {
        // The new agreement is published before the two warnings are cleared, so a collector of
        // offer can briefly see it alongside the old warnings.
        this.offer.setValue(offer);
        setSecondOption(null);
        setThirdOption(null);
    }

    @Override
    public MutableStateFlow getOfferFlow() {
        return offerFlow;
    }

    @Override
    public void setOfferSelection(AgreementData offerSelection) {
        // As with setOffer, the recipient's agreement is set first and both agreement warnings are
        // cleared afterwards.
        this.offerSelection.setValue(offerSelection);
        setSecondOption(null);
        setThirdOption(null);
    }

    @Override
    public MutableStateFlow getOfferSelectionFlow() {
        return offerSelectionFlow;
    }

    @Override
    public void setOption(WarningMessage warning) {
        // Setting this warning clears no other flow.
        option.setValue(warning);
    }

    @Override
    public MutableStateFlow getOptionFlow() {
        return optionFlow;
    }

    @Override
    public void setSecondOption(WarningMessage warning) {
        secondOption.setValue(warning);
    }

    @Override
    public MutableStateFlow getSecondOptionFlow() {
        return secondOptionFlow;
    }

    @Override
    public void setThirdOption(WarningMessage warning) {
        thirdOption.setValue(warning);
    }

    @Override
    public MutableStateFlow getThirdOptionFlow() {
        return thirdOptionFlow;
    }

    @Override
    public void setCurrency(Currency currency) {
        // A currency change clears the second and third warnings, but not the first one.
        this.currency.setValue(currency);
        setSecondOption(null);
        setThirdOption(null);
    }

    @Override
    public MutableStateFlow getCurrencyFlow() {
        return currencyFlow;
    }
}
