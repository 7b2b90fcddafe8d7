/*
 * Bond-specific setup of the instrument filter view model. It fixes four sorting options and
 * builds the visible filter list, adding the issuer filter only when the interactor's bond type is
 * ALL. Every constructor dependency goes to the superclass. The interactor is also kept here so
 * its current bond type can be read on each call.
 */
package market.bond.filtering;

import app.analytics.events.MarketAnalytics;

import android.content.res.Resources;

import app.portfolio9.PortfolioStateAccessor;
import app.sync.QualificationChecker;

import inv.network.entity.enums.BondType;

import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.melrano.sberinvestor.market.doman.bond.BondListInteractor;
import ru.melrano.sberinvestor.market.models.domain.FilteringType;
import ru.melrano.sberinvestor.market.models.domain.SortingType;
import ru.melrano.sberinvestor.market.presentation.filtering.InstrumentFilterViewModel;

public final class BondListFiltering extends InstrumentFilterViewModel {

    /**
     * Created once in the constructor, and getSortingTypes returns this same read-only list every
     * time, in the order price, name, days to redemption, yield.
     */
    public final List<SortingType> sortingTypes;

    public final BondListInteractor interactor;

    public BondListFiltering(
        PortfolioStateAccessor portfolioStateAccessor,
        BondListInteractor interactor,
        Resources applicationResources,
        QualificationChecker qualificationChecker,
        MarketAnalytics marketAnalytics
    ) {
        super(portfolioStateAccessor, interactor, applicationResources, qualificationChecker, marketAnalytics);

        this.interactor = interactor;
        sortingTypes = CollectionsKt.listOf(
            SortingType.BY_PRICE,
            SortingType.BY_NAME,
            SortingType.BY_DAYS_TO_REDEMPTION,
            SortingType.BY_YIELD
        );
    }

    @Override
    public List<FilteringType> getVisibleFilterTypes() {
        // A fresh list is built on every call, so a change of bond type in the interactor shows up
        // on the next call.
        List<FilteringType> leftClasses = CollectionsKt.createListBuilder();

        leftClasses.addAll(
            CollectionsKt.listOf(
                FilteringType.CURRENCY,
                FilteringType.BOND_TYPE
            )
        );

        // The issuer filter is offered only when all bond types are listed
        if (interactor.getBondType() == BondType.ALL) {
            // With ALL the result has eight entries, with ISSUER third. Any other type gives seven
            // entries, going straight from BOND_TYPE to COUNTRY.
            leftClasses.add(FilteringType.ISSUER);
        }

        leftClasses.addAll(
            CollectionsKt.listOf(
                FilteringType.COUNTRY,
                FilteringType.SECTOR,
                FilteringType.COUPON,
                FilteringType.DAYS_TO_REDEMPTION,
                FilteringType.SHOW_DIFFICULT
            )
        );

        // build returns a read-only list, so callers cannot add to it.
        return CollectionsKt.build(leftClasses);
    }

    @Override
    public List<SortingType> getSortingTypes() {
        return sortingTypes;
    }
}
