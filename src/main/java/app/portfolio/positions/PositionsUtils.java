/*
 * Static helpers over portfolio positions: getMode derives a trading mode for a market type from
 * position items, and the other two collect account currency types. getCurrencies builds on
 * getAccountCurrencies, so both drop UNKNOWN currencies.
 */
package app.portfolio.positions;

import inv.network.entity.currency.CurrencyType;
import inv.network.entity.currency.CurrencyTypeKt;
import inv.network.entity.portfolio.Mode;
import inv.network.entity.portfolio.PortfolioPositionData;
import inv.network.entity.portfolio.PositionItem;
import inv.network.entity.portfolio.PositionsItemKt;
import inv.util.instruments.MarketType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import share.app.entity.AccountPositions;

public final class PositionsUtils {
    /**
     * Only the first position in the list is consulted; an empty list, missing position data or
     * null items all fall back to computing the mode over an empty list.
     */
    public static Mode getMode(List<AccountPosition> accountPositions, MarketType marketType) {
        AccountPosition accountPosition = (AccountPosition) CollectionsKt.firstOrNull(accountPositions);
        PortfolioPositionData positionData;
        List<PositionItem> emptyList;
        if (accountPosition != null) {
            positionData = accountPosition.getPositionData();
        } else {
            positionData = null;
        }
        if (positionData != null) {
            emptyList = positionData.getItems();
        } else {
            emptyList = null;
        }
        if (emptyList == null) {
            emptyList = CollectionsKt.emptyList();
        }
        return PositionsItemKt.getModeByMarketType(emptyList, marketType, false);
    }

    /**
     * Concatenates each account's known currencies, then toSet removes duplicates across accounts
     * while keeping first-seen order; an empty input gives an empty set.
     */
    public static final Set<CurrencyType> getCurrencies(List<AccountPositions> accountPositionsList) {
        Collection destination = new ArrayList();
        for (AccountPositions it : accountPositionsList) {
            Set<CurrencyType> accountCurrencies = getAccountCurrencies(it);
            CollectionsKt.addAll(destination, accountCurrencies);
        }
        return CollectionsKt.toSet(destination);
    }

    public static final Set<CurrencyType> getAccountCurrencies(AccountPositions accountPositions) {
        Iterable currencies = accountPositions.account.getCurrency();
        Collection types = new ArrayList();
        for (String it : (Iterable<String>) currencies) {
            types.add(CurrencyTypeKt.getCurrencyType(it));
        }
        // For example, two currency strings that map to the same type plus one that maps to
        // UNKNOWN yield a one-element set.
        Collection knownTypes = new ArrayList();
        for (Object element : types) {
            if (((CurrencyType) element) != CurrencyType.UNKNOWN) {
                knownTypes.add(element);
            }
        }
        return CollectionsKt.toSet(knownTypes);
    }
}
