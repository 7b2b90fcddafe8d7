package ibo.presentation;

import app.account.Account2;

import dcm.DcmFeatures;

import decimals.DecimalUtils;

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
	public ArrayList buildAccountInfos(final GlobalAssets assets, final String currency) {
		AgreementType brokerage;
		boolean passIis;
		// LinkedHashMap keeps the agreements in the order the assets yield them, so the output
		// follows that order.
		Map<Agreement, AgreementSlice> filtered = new LinkedHashMap<>();

		// Brokerage agreements always qualify, IIS ones only when the feature allows them.
		for (Map.Entry<Agreement, AgreementSlice> value : assets.agreements.entrySet()) {
			brokerage = value.getKey().type;
			if (brokerage == AgreementType.BROKERAGE) {
				passIis = true;
			} else {
				passIis = brokerage == AgreementType.IIS && settings.isIisAllowed();
			}

			if (passIis) {
				filtered.put(value.getKey(), value.getValue());
			}
		}

		ArrayList myList = new ArrayList();

		for (Map.Entry<Agreement, AgreementSlice> agreement : filtered.entrySet()) {
			Agreement agreementTitle = agreement.getKey();

			// First stock market account of the agreement.
			Pair accountPair = null;
			// Only the first FOND account counts. An agreement without one adds no entry.
			for (Object candidate : MapsKt.toList(agreement.getValue().accounts)) {
				if (((Account2) ((Pair) candidate).component1()).marketType == MarketType.FOND) {
					accountPair = (Pair) candidate;
					break;
				}
			}

			Object localAccount = null;
			if (accountPair != null) {
				Account2 account = (Account2) accountPair.component1();
				AssetSlice acc = (AssetSlice) accountPair.component2();
				// An account that does not list the requested currency produces no entry at all.
				if (account.currencies.contains(currency)) {
					String id = account.id;
					// Reached only for listed currencies. An invalid ISO 4217 code would still
					// make Currency.getInstance throw.
					CurrencyInfo info = acc.findCurrency(Currency.getInstance(currency));
					// IIS agreements get a fixed resource name instead of their own, and other
					// agreements keep theirs.
					String agreementName = agreementTitle.type == AgreementType.IIS && settings.isIisAllowed()
							? ResourceText.ResourceTextDefaults.textDefault(resources, R.string.ibo_agreement_name_iis)
							: agreementTitle.name;
					String agreementNumber = agreementTitle.number;

					BigDecimal balance = null;
					if (info != null) {
						balance = info.amount;
					}

					BigDecimal defaultValue = DecimalUtils.defaultValue;
					// Missing currency info or a missing amount gives a zero balance, and the
					// account is still listed.
					if (balance == null) {
						balance = BigDecimal.ZERO;
					}

					Money moneyBalance = new Money(balance, currency);
					localAccount = new IboAccountInfo(id, agreementName, agreementNumber, null, moneyBalance, 8);
				}
			}

			if (localAccount != null) {
				myList.add(localAccount);
			}
		}

		return myList;
	}
}
