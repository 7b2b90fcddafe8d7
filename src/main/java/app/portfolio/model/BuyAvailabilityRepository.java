/*
 * Declares how to tell whether an instrument can be bought: a direct boolean check, plus flows
 * that report the instrument's portfolio data, the buy state or a boolean, each wrapped in
 * InvestorResult.
 */
package app.portfolio.model;

import app.instrument5.InstrumentInfo2;

import inv.util.result.InvestorResult;

import kotlinx.coroutines.flow.Flow;

import ru.melrano.sberinvestor.market.presentation.BuyAvailableState;

public interface BuyAvailabilityRepository {

   Flow<InvestorResult<InstrumentWithPortfolioData>> observeInstrumentState(String id);

   boolean isBuyAvailable(InstrumentInfo2 instrument);

   Flow<InvestorResult<BuyAvailableState>> observeBuyAvailable(InstrumentInfo2 instrument, boolean useOid);

   Flow<InvestorResult<Boolean>> mapBuyAvailability(InstrumentInfo2 instrument, boolean hasOidAccount);
}
