package app.portfolio.model;

import instrumentinfo.InstrumentInfo;

import inv.util.extension.InvestorResultFlowExtensionsKt$mapResult$$inlined$map$1;

import inv.util.result.InvestorResult;

import kotlinx.coroutines.flow.Flow;

import ru.melrano.sberinvestor.market.presentation.BuyAvailableState;

public interface BuyAvailabilityRepository {

   Flow<InvestorResult<InstrumentWithPortfolioData>> observeInstrumentState(String id);

   /**
    * Answers once, with no flow, unlike observeBuyAvailable, which keeps emitting updates.
    */
   boolean isBuyAvailable(InstrumentInfo instrument);

   Flow<InvestorResult<BuyAvailableState>> observeBuyAvailable(InstrumentInfo instrument, boolean useOid);

   /**
    * Returns the flow of mapped results directly.
    */
   InvestorResultFlowExtensionsKt$mapResult$$inlined$map$1 mapBuyAvailability(InstrumentInfo instrument, boolean hasOidAccount);
}
