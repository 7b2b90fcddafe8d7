/*
 * Turns a widget-layer futures market (contracts, money limits and group data) into display
 * models, with amounts in the account's chosen currency. map sends each part through its own
 * private mapper and then assembles the results. Each mapper picks the currency-specific value
 * with t_2.J using the chosen currency code, formats it with a TalkbackDescriber, and builds
 * matching talkback text. Contracts use assetDeps, limits use amountDeps and the group uses
 * balanceDeps. The mapper keeps no state between calls beyond these final dependencies, so calls
 * need no particular order.
 */
package asset.presentation;

import androidx.activity.t_2;
import androidx.annotation.NonNull;

import forts.FortsContract;
import forts.FortsGroup;
import forts.FortsGroupContentDescription;
import forts.FortsLimits;
import forts.FortsMarket;

import app.widget.base.FortsGroupData;
import app.widget.base.FortsMoneyLimits;
import app.widget.base.FortsValue;

import daltetro.DalbeTixErrorsState;

import app.display.DisplayText;

import app.format4.TalkbackDescriber;

import app.resources.ResourceText;

import inv.design.components.icons.BadgeType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import logging.Logger2;

import decimals.DecimalUtils;

import portfolio2.AccountPreferences2;

import app.locale.AppLocale;

import ru.melrano.investor.R;

public final class AssetPresentationMapper {

    /**
     * Formatter and resources for contract rows only; limits and group go through the other two
     * holders.
     */
    public final AssetFormatDeps assetDeps;

    public final MoneyFormatHolder balanceDeps;

    public final AmountFormatHolder amountDeps;

    public AssetPresentationMapper(
        @NonNull AssetFormatDeps assetDeps,
        @NonNull MoneyFormatHolder balanceDeps,
        @NonNull AmountFormatHolder amountDeps
    ) {
        this.assetDeps = assetDeps;
        this.balanceDeps = balanceDeps;
        this.amountDeps = amountDeps;
    }

    @NonNull
    public FortsMarket map(
        @NonNull app.widget.base.FortsMarket root,
        @NonNull AccountPreferences2 accountPrefs
    ) {
        List<FortsContract> contracts = mapContracts(root.contracts, accountPrefs);
        FortsLimits limits = mapLimits(root.moneyLimits, accountPrefs);
        FortsGroup group = mapGroup(root.groupData, accountPrefs);
        return new FortsMarket(contracts, limits, group);
    }

    @NonNull
    private List<FortsContract> mapContracts(
        @NonNull Iterable<app.widget.base.FortsContract> contractDataSet, @NonNull AccountPreferences2 accountPrefs
    ) {
        List<FortsContract> result = new ArrayList<>();
        // Keeps input order, one output contract per input; an empty iterable gives an empty list.
        for (app.widget.base.FortsContract root : contractDataSet) {
            result.add(mapContract(root, accountPrefs));
        }
        return result;
    }

    @NonNull
    private FortsContract mapContract(
        @NonNull app.widget.base.FortsContract root, @NonNull AccountPreferences2 accountPrefs
    ) {
        Currency currency = accountPrefs.chosenCurrency;
        // The variation margin is picked by t_2.J for the chosen currency's code; when that yields
        // null, a null amount reaches the formatter.
        FortsValue varMarginValue = t_2.J(currency.getCurrencyCode(), root.varMargin);
        BigDecimal varMargin = varMarginValue != null ? varMarginValue.amount : null;
        // The margin is shown in the account's chosen currency, while the price suffix below uses
        // the contract's own currencyCode, so the two can differ.
        String varMarginStr = assetDeps.moneyFormatter.describeAmountWithCurrency(
            varMargin,
            currency
        );
        BadgeType type = BadgeType.DEFAULT;
        // Text starts as the formatted quantity, a space, then the units label; the price suffix
        // is appended at the end.
        StringBuilder units = new StringBuilder()
            .append(assetDeps.moneyFormatter.formatKeepingScale(root.quantity))
            .append(" ")
            .append(ResourceText.DefaultImpls.getString(assetDeps.resourceProvider, R.string.asset_section_units));
        BigDecimal currentPrice = root.currentPrice;
        // Price and currency are optional: any failure while formatting is logged and yields an empty suffix
        String price;
        try {
            if (currentPrice == null) {
                price = "";
            } else {
                StringBuilder priceBuilder = new StringBuilder()
                    .append(assetDeps.resourceProvider.getString(R.string.asset_section_ds_dot, ""))
                    .append(assetDeps.moneyFormatter.formatKeepingScale(currentPrice));
                String currencyCode = root.currencyCode;
                String currencySymbol;
                // This inner catch drops only the currency symbol and keeps the formatted price; a
                // failure outside it falls to the outer catch, which drops the whole price suffix.
                try {
                    if (currencyCode != null) {
                        currencySymbol = " " + TalkbackDescriber.currencySymbol(currencyCode);
                    } else {
                        currencySymbol = "";
                    }
                } catch (Throwable e) {
                    Logger2.log.e(e, "failed for " + currencyCode);
                    currencySymbol = "";
                }
                price = priceBuilder.append(currencySymbol).toString();
            }
        } catch (Throwable e) {
            Logger2.log.e(e, "failed for " + currentPrice);
            price = "";
        }
        // With a price but a null currencyCode, the text is quantity, space, units label, dot
        // label and formatted price, with no symbol; with a null price it ends after the units
        // label.
        String unitsWithPrice = units.append(price).toString();
        String assetTitle = root.logoSymbol;
        String assetSubtitle = root.name;
        // The logo symbol becomes the title and the name the subtitle; varMarginStr is passed even
        // if the formatter returned blank.
        return new FortsContract(
            assetTitle,
            assetSubtitle,
            unitsWithPrice,
            varMarginStr
        );
    }

    @NonNull
    private FortsLimits mapLimits(
        @NonNull FortsMoneyLimits root, @NonNull AccountPreferences2 accountPrefs
    ) {
        Currency currency = accountPrefs.chosenCurrency;
        // Initial margin and current position are each picked by t_2.J for the chosen currency
        // code; a null match leaves a null amount.
        FortsValue initialMarginValue = t_2.J(currency.getCurrencyCode(), root.initialMargin);
        BigDecimal initialMargin = initialMarginValue != null ? initialMarginValue.amount : null;
        String initialMarginStr = amountDeps.moneyFormatter.describeAmountWithCurrency(
            initialMargin,
            currency
        );
        FortsValue currentPosValue = t_2.J(currency.getCurrencyCode(), root.currentPos);
        BigDecimal currentPos = currentPosValue != null ? currentPosValue.amount : null;
        String currentPosStr = amountDeps.moneyFormatter.describeAmountWithCurrency(
            currentPos,
            currency
        );
        // The financed flag follows the raw initial-margin amount, not its formatted string.
        boolean isFinanced = DecimalUtils.isPositive(initialMargin);
        StringBuilder initialMarginBuilder = new StringBuilder();
        // A blank formatted amount yields empty talkback text instead of running describeCost on
        // blank input.
        if (!StringsKt.isBlank(initialMarginStr)) {
            initialMarginBuilder.append(amountDeps.moneyFormatter.describeCost(initialMarginStr, currency));
        }
        String talkbackInitialMargin = initialMarginBuilder.toString();
        StringBuilder currentPosBuilder = new StringBuilder();
        if (!StringsKt.isBlank(currentPosStr)) {
            currentPosBuilder.append(amountDeps.moneyFormatter.describeCost(currentPosStr, currency));
        }
        String talkbackCurrentPos = currentPosBuilder.toString();
        // The arguments are positional: the financed flag comes fourth, between the two talkback
        // strings, so reordering them silently swaps fields.
        return new FortsLimits(
            initialMarginStr,
            currentPosStr,
            talkbackInitialMargin,
            isFinanced,
            talkbackCurrentPos
        );
    }

    @NonNull
    private FortsGroup mapGroup(
        @NonNull FortsGroupData root, @NonNull AccountPreferences2 accountPrefs
    ) {
        Currency currency = accountPrefs.chosenCurrency;

        // The group's value and absolute profit are picked by t_2.J for the same chosen currency
        // code.
        FortsValue valueItem = t_2.J(currency.getCurrencyCode(), root.value);
        BigDecimal value = valueItem != null ? valueItem.amount : null;
        String balanceStr = balanceDeps.moneyFormatter.describeAmountWithCurrency(
            value,
            currency
        );

        // The displayed share string is also the input for its talkback text below, so both always
        // match.
        String part = balanceDeps.moneyFormatter.describeSmallPercent(root.part);

        FortsValue profitItem = t_2.J(currency.getCurrencyCode(), root.absoluteProfit);
        BigDecimal profit = profitItem != null ? profitItem.amount : null;
        // The symbol comes from the chosen Currency under AppLocale.RUSSIA, so it does not follow
        // the device locale.
        String profitChangePart = balanceDeps.moneyFormatter.describeValueWithChange(
            currency.getSymbol(AppLocale.RUSSIA),
            profit,
            root.relativeProfit
        );
        // The raw profit amount is kept alongside the formatted change text, so describePnl can
        // read both.
        DisplayText.PortfolioIncomeText profitData = new DisplayText.PortfolioIncomeText(
            currency,
            profit,
            false,
            profitChangePart
        );

        String title = root.name;

        // As with the limits, a blank balance gives empty talkback text.
        StringBuilder talkbackValueBuilder = new StringBuilder();
        if (!StringsKt.isBlank(balanceStr)) {
            talkbackValueBuilder.append(balanceDeps.moneyFormatter.describeCost(balanceStr, currency));
        }
        String talkbackValue = talkbackValueBuilder.toString();
        String talkbackPart = balanceDeps.moneyFormatter.describePart(part);
        // Each call passes a freshly created DalbeTixErrorsState together with the account
        // preferences.
        String talkbackProfit = balanceDeps.moneyFormatter.describePnl(
            profitData,
            new DalbeTixErrorsState(),
            accountPrefs
        );

        // The title is shared between the visible group model and its content description.
        FortsGroupContentDescription contentDescription = new FortsGroupContentDescription(
            title,
            talkbackValue,
            talkbackPart,
            talkbackProfit
        );

        return new FortsGroup(
            title,
            balanceStr,
            part,
            profitData,
            contentDescription
        );
    }
}
