/*
 * Contract for a portfolio data store. Accounts, agreements and fund lists are replaced whole by
 * setters and read back through the getters with a 2 suffix, while market prices and instruments
 * are extended through the add methods.
 */
package app.portfolio.cache;

import account.Account;

import app.market.price.MarketPrice;

import instrument.Instrument2;

import inv.feature.portfolio.core.api.domain.model.agreement.Agreement;
import inv.feature.portfolio.core.impl.data.model.SberBpifDto;

import java.util.ArrayList;
import java.util.List;

public interface PortfolioStore {

    void addMarketPrices(List<MarketPrice> prices);

    List<Instrument2> getInstruments();

    void setAccounts(ArrayList accounts);

    void setAgreements(ArrayList agreements);

    void setSberFunds(List<SberBpifDto> sberFunds);

    List<Account> getAccounts2();

    List<Agreement> getAgreements2();

    List<SberBpifDto> getSberFunds2();

    List<MarketPrice> getMarketPrices();

    void addInstruments(List<Instrument2> instruments);
}
