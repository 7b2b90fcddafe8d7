/*
 * Builds the account entries for one currency from the portfolio's agreement slices. It first
 * keeps brokerage agreements, and IIS agreements when the settings flag allows them, in the source
 * map's order. For each kept agreement it takes the first FOND account and emits one entry only if
 * that account's currency matches. The balance comes from the account slice's currency info, and
 * IIS agreements get a name from resources instead of their own.
 */
package ibo.presentation;

import account.Account;

import dcm.DcmFeatures;

import inv.feature.dcm.initial.info.impl.domain.models.IboAccountInfo;
import inv.network.entity.agreement.Agreement.AgreementType;
import inv.feature.portfolio.core.api.domain.model.agreement.Agreement;
import inv.util.instruments.MarketType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.money2.Money;

import app.resources.ResourceText;

import ru.melrano.investor.R;

import app.portfolio.slices.AgreementSlice;
import app.portfolio.slices.AssetSlice;
import app.portfolio.slices.CurrencyInfo;
import app.portfolio.slices.GlobalAssets;

public final class AccountInfoMapperImpl implements AccountInfoMapper {
	public final ResourceText resources;
	public final DcmFeatures settings;

	public AccountInfoMapperImpl(ResourceText resources, DcmFeatures settings) {
		this.settings = settings;
		this.resources = resources;
	}

	@Override
	public ArrayList<IboAccountInfo> buildAccountInfos(final GlobalAssets assets, final String currency) {
		AgreementType brokerage;
		// Despite its name, this holds whether the agreement qualifies at all, for brokerage and
		// IIS alike.
		boolean passIis;
		// LinkedHashMap keeps the order in which the source map yields agreements, so the output
		// list follows that order.
		Map<Agreement, AgreementSlice> filtered = new LinkedHashMap<>();

		// Brokerage agreements always qualify, IIS ones only when the feature allows them.
		for (Map.Entry<Agreement, AgreementSlice> value : assets.getAgreementSlices().entrySet()) {
			brokerage = value.getKey().getType();
			if (brokerage == AgreementType.BROKERAGE) {
				passIis = true;
			} else {
				passIis = brokerage == AgreementType.IIS && settings.isIncludeIisEnabled();
			}

			if (passIis) {
				filtered.put(value.getKey(), value.getValue());
			}
		}

		ArrayList<IboAccountInfo> myList = new ArrayList<>();

		for (Map.Entry<Agreement, AgreementSlice> agreement : filtered.entrySet()) {
			Agreement agreementTitle = agreement.getKey();

			// First stock market account of the agreement.
			Pair accountPair = null;
			// An agreement with no FOND account leaves accountPair null and adds no entry.
			for (Object candidate : MapsKt.toList(agreement.getValue().getAccountSlices())) {
				if (((Account) ((Pair) candidate).component1()).getMarketType() == MarketType.FOND) {
					accountPair = (Pair) candidate;
					break;
				}
			}

			IboAccountInfo localAccount = null;
			if (accountPair != null) {
				Account account = (Account) accountPair.component1();
				AssetSlice acc = (AssetSlice) accountPair.component2();
				// An account in another currency drops the whole agreement, because later accounts
				// of the same agreement are not tried.
				if (account.getCurrency().contains(currency)) {
					String id = account.getId();
					// Currency.getInstance throws for a string that is not a known currency code,
					// and this line runs only after an account matched.
					CurrencyInfo info = acc.getCurrencyInfo(Currency.getInstance(currency));
					String agreementName = agreementTitle.getType() == AgreementType.IIS && settings.isIncludeIisEnabled()
							? ResourceText.ResourceTextDefaults.textDefault(resources, R.string.ibo_agreement_name_iis)
							: agreementTitle.getName();
					String agreementNumber = agreementTitle.getNumber();

					BigDecimal balance = null;
					if (info != null) {
						balance = info.getAvailableCount();
					}

					// A missing currency info and a null available count both become a zero
					// balance, so a matching account is never dropped for lack of a balance.
					if (balance == null) {
						balance = BigDecimal.ZERO;
					}

					Money moneyBalance = new Money(balance, currency);
					localAccount = new IboAccountInfo(id, agreementName, agreementNumber, "", moneyBalance);
				}
			}

			if (localAccount != null) {
				myList.add(localAccount);
			}
		}

		return myList;
	}
}
