/*
 * Shows an instrument list chosen by a list id. The id picks the operation type passed to the base
 * list view model, and the same id is handed to the interactor. getItems always yields twelve
 * placeholder markers, and every item passes the text filter. Each instrument becomes a view state
 * through the shared item factory, using a showFilter flag fixed at construction.
 */
package ui.instruments;

import android.content.res.Resources;

import app.auth3.SessionController;
import app.coroutines.DispatcherProvider;
import app.instrument5.InstrumentInfo2;
import app.operation.source.OperationSource;
import options.OptionsProvider;
import app.portfolio9.PortfolioStateAccessor;
import survey.SurveyState;
import app.sync.QualificationChecker;

import inv.library.config.api.domain.model.OperationType;

import tradingtime.ItemMapper;
import tradingtime.ItemMapperFactory;

import instrument.preferences.BondPricePreference;

import instrument.view.DefaultItemMarker;
import instrument.view.InstrumentItemFactory;
import instrument.view.InstrumentViewState;
import instrument.view.ItemMarker;

import java.util.ArrayList;
import java.util.List;

import ru.melrano.sberinvestor.market.doman.difficult.DifficultInstrumentListInteractor;
import ru.melrano.sberinvestor.market.doman.filtering.InstrumentsFilteringHelper;
import ru.melrano.sberinvestor.market.presentation.filtering.BaseInstrumentsListViewModel;

import user.agreements.AccountsRepository;

public final class FilteredInstrumentsViewModel extends BaseInstrumentsListViewModel<ItemMarker> {
   
   public final Resources resources;
   
   public final boolean showFilter;

   public FilteredInstrumentsViewModel(String instrumentId, QualificationChecker qualificationChecker, DifficultInstrumentListInteractor difficultInstrumentListInteractor, PortfolioStateAccessor portfolioStateAccessor, InstrumentsFilteringHelper instrumentFilteringHelper, SessionController sessionController, DispatcherProvider dispatcherProvider, OperationSource operationSource, ItemMapperFactory itemMapperFactory, ItemMapper itemMapper, BondPricePreference bondPricePreference, OptionsProvider optionsProvider, Resources resources, AccountsRepository accountsRepository) {
      super(difficultInstrumentListInteractor, portfolioStateAccessor, instrumentFilteringHelper, dispatcherProvider, sessionController, FilteredInstrumentsViewModel.resolveOperationType(instrumentId), operationSource, itemMapperFactory, itemMapper, qualificationChecker, accountsRepository, bondPricePreference);
      this.resources = resources;
      // Both conditions are read once here, so later changes to the bond price preference or the
      // option do not affect this instance.
      this.showFilter = bondPricePreference.isBondPriceInPercent() && optionsProvider.isEnabled();
      // The same id that chose the operation type is handed to the interactor.
      difficultInstrumentListInteractor.setInstrumentId(instrumentId);
      isLoading().postValue(false);
      isEnabled().postValue(false);
   }

   // Maps the list id to the operation type; unknown ids fall back to stocks.
   private static OperationType resolveOperationType(String id) {
      OperationType operationType;
      // Dispatch is on the string's hash, then confirmed with equals; a hash match whose string
      // differs falls through the later checks to the default. For example, "6" hashes to 54 and
      // equals "6", which gives BONDS. "4", "7" and "8" also give BONDS, "5" and "11" give FUNDS,
      // and "9" and "10" give STOCKS. A null id throws here.
      switch (id.hashCode()) {
         case 1567:
            if (id.equals("10")) {
               operationType = OperationType.STOCKS;
               return operationType;
            }
         case 52:
            if (id.equals("4")) {
               operationType = OperationType.BONDS;
               return operationType;
            }
         case 53:
            if (id.equals("5")) {
               operationType = OperationType.FUNDS;
               return operationType;
            }
         case 54:
            if (id.equals("6")) {
               operationType = OperationType.BONDS;
               return operationType;
            }
         case 55:
            if (id.equals("7")) {
               operationType = OperationType.BONDS;
               return operationType;
            }
         case 56:
            if (id.equals("8")) {
               operationType = OperationType.BONDS;
               return operationType;
            }
         case 57:
            if (id.equals("9")) {
               operationType = OperationType.STOCKS;
               return operationType;
            }
         case 1568:
            if (id.equals("11")) {
               operationType = OperationType.FUNDS;
               return operationType;
            }
         default:
            operationType = OperationType.STOCKS;
            return operationType;
      }
   }

   // Twelve loading placeholders.
   @Override
   public final List<ItemMarker> getItems() {
      // A new list is built on every call, so a caller may change it without affecting later
      // calls.
      ArrayList<ItemMarker> placeholders = new ArrayList<>(12);
      for (int i = 0; i < 12; i++) {
         placeholders.add(DefaultItemMarker.INSTANCE);
      }
      return placeholders;
   }

   @Override
   public final boolean matches(ItemMarker itemMarker, String filterQuery) {
      // Always true, so no filter query removes any item.
      return true;
   }

   @Override
   public final InstrumentViewState buildViewState(InstrumentInfo2 instrument, SurveyState surveyState, boolean isFavorite) {

      // The favorite flag and survey state pass straight through, while showFilter comes from the
      // constructor.
      return InstrumentItemFactory.createItemByType(instrument, this.resources, this.showFilter, isFavorite, surveyState, 2);
   }
}
