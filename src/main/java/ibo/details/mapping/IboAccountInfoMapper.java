/*
 * Builds the list of accounts a user can buy with in a given currency. Agreements are first
 * filtered by type. For each kept agreement the first FOND-market account is checked against the
 * purchase currency and turned into an IboAccountInfo with a localized title and the available
 * balance. Agreements without such an account, or whose account lacks the currency, add nothing,
 * so the result may be empty.
 */
package ibo.details.mapping;

import app.money2.Money;
import app.portfolio.slices.AgreementSlice;
import app.portfolio.slices.AssetSlice;
import app.portfolio.slices.CurrencyInfo;
import app.portfolio.slices.GlobalAssets;
import app.resources.ResourceText;

import account.Account;

import dcm.DcmFeatures;

import inv.feature.dcm.initial.info.impl.domain.models.IboAccountInfo;
import inv.network.entity.agreement.Agreement.AgreementType;
import inv.feature.portfolio.core.api.domain.model.agreement.Agreement;
import inv.util.instruments.MarketType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import decimals.DecimalUtils;

import ru.melrano.investor.R;

public final class IboAccountInfoMapper implements AccountsBuilder {
    /**
     * Decides whether IIS agreements are kept alongside brokerage ones.
     */
    public final DcmFeatures agreementFlags;
    public final ResourceText resources;

    public IboAccountInfoMapper(ResourceText resourceText, DcmFeatures agreementFlags) {
        this.resources = resourceText;
        this.agreementFlags = agreementFlags;
    }

    @Override // ibo.details.mapping.AccountsBuilder
    public final ArrayList<IboAccountInfo> buildAccounts(GlobalAssets assets, String purchaseCurrencyCode) {
        String formattedTextWithArgs;
        Map map = assets.getAgreementSlices();
        // A LinkedHashMap keeps agreements in the iteration order of getAgreementSlices, and the
        // output list follows that order.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = map.entrySet().iterator();
        // Keep brokerage agreements, and IIS agreements when enabled
        while (true) {
            boolean z = false;
            if (!it.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) it.next();
            AgreementType agreementType = ((Agreement) entry.getKey()).getType();
            if (agreementType == AgreementType.BROKERAGE) {
                z = true;
            }
            // IIS agreements pass only while isIncludeIisEnabled returns true, and every other
            // non-brokerage type is dropped here. This keeps the title branch below from reaching
            // its exception.
            if (z || (agreementType == AgreementType.IIS && this.agreementFlags.isIncludeIisEnabled())) {
                z = true;
            }
            if (z) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        ArrayList<IboAccountInfo> arrayList = new ArrayList<>();
        Iterator it2 = linkedHashMap.entrySet().iterator();
        while (true) {
            IboAccountInfo iboAccountInfo = null;
            if (!it2.hasNext()) {
                break;
            }
            Map.Entry entry2 = (Map.Entry) it2.next();
            Agreement agreement = (Agreement) entry2.getKey();
            // Only the first FOND account of each agreement is used; later FOND accounts of the
            // same agreement are ignored.
            Iterator it3 = MapsKt.toList(((AgreementSlice) entry2.getValue()).getAccountSlices()).iterator();
            Object fond;
            // First account on the stock market
            while (true) {
                if (!it3.hasNext()) {
                    fond = null;
                    break;
                }
                fond = it3.next();
                if (((Account) ((Pair) fond).component1()).getMarketType() == MarketType.FOND) {
                    break;
                }
            }
            Pair pair = (Pair) fond;
            if (pair != null) {
                Account account2 = (Account) pair.component1();
                AssetSlice assetSlice = (AssetSlice) pair.component2();
                // Accounts whose currency does not contain the purchase code leave iboAccountInfo
                // null, so the agreement adds nothing.
                if (account2.getCurrency().contains(purchaseCurrencyCode)) {
                    String accountId = account2.getId();
                    // Currency.getInstance throws IllegalArgumentException for a code that is not
                    // a valid ISO 4217 code, so purchaseCurrencyCode must be one.
                    CurrencyInfo currencyInfo = assetSlice.getCurrencyInfo(Currency.getInstance(purchaseCurrencyCode));
                    String str = agreement.getNumber();
                    AgreementType agreementType2 = agreement.getType();
                    if (agreementType2 == AgreementType.IIS) {
                        // IIS titles show only the agreement number; brokerage titles show the
                        // agreement name and then the number.
                        formattedTextWithArgs = this.resources.getFormattedTextWithArgs(R.string.legacy_ibo_account_title_iis, "", new Object[]{str});
                    } else if (agreementType2 == AgreementType.BROKERAGE) {
                        formattedTextWithArgs = this.resources.getFormattedTextWithArgs(R.string.legacy_ibo_account_title_custom, "", new Object[]{agreement.getName(), str});
                    } else {
                        // Reached only if the filter above lets a type other than BROKERAGE or IIS
                        // through.
                        throw new IllegalStateException("Неизвестный AgreementType".toString());
                    }
                    BigDecimal bigDecimal;
                    if (currencyInfo != null) {
                        bigDecimal = currencyInfo.getAvailableCount();
                    } else {
                        bigDecimal = null;
                    }
                    BigDecimal zero = DecimalUtils.ZERO;
                    BigDecimal nonNullOrZero = bigDecimal;
                    // A missing currency entry gives a zero balance rather than dropping the
                    // account; for example, an account with no USD position still appears with 0
                    // USD available.
                    if (nonNullOrZero == null) {
                        nonNullOrZero = BigDecimal.ZERO;
                    }
                    Money money2 = new Money(nonNullOrZero, purchaseCurrencyCode);
                    // The second argument is always an empty string here.
                    iboAccountInfo = new IboAccountInfo(accountId, "", str, formattedTextWithArgs, money2);
                }
                if (iboAccountInfo != null) {
                    arrayList.add(iboAccountInfo);
                }
            }
        }
        return arrayList;
    }
}
