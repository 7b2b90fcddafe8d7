package profile;

import app.profile.tariff.AdditionalParams;
import profilemodel.TariffRate;
import app.profile.tariff.UnitValue;
import app.profile.tariff.ValueOperation;
import app.profile.tariff.ValuePeriod;
import app.profile.tariff.ValueVolume;
import tariff.query.TariffInfoQuery;

import inv.feature.profile.impl.domain.model.AccessRule;
import inv.network.apollo.type.Tariff;
import inv.feature.profile.impl.domain.model.TariffCommission;
import inv.network.apollo.type.AccessRuleType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import converter.Converter;

public final class ProfileTariffConverter extends Converter<TariffInfoQuery.TariffItem, Tariff> {

    @Override
    public Tariff convert(TariffInfoQuery.TariffItem input) {
        String tariffCode = input.tariffCode;
        String tariffName = input.tariffName;
        Boolean isPublic = input.isPublic;
        Boolean available = input.isAvailable;
        boolean isAvailable = available != null ? available.booleanValue() : false;
        String status = input.status;
        String statusStartDate = input.startDate;
        List<TariffInfoQuery.AccessRule2> accessRuleList = input.accessRules;
        Iterable<TariffInfoQuery.AccessRule2> accessRuleItems = CollectionsKt.filterNotNull(accessRuleList == null ? CollectionsKt.<TariffInfoQuery.AccessRule2>emptyList() : accessRuleList);
        List<AccessRule> accessRules = new ArrayList<>(CollectionsKt.h(accessRuleItems));
        for (TariffInfoQuery.AccessRule2 accessRuleItem : accessRuleItems) {
            String key = accessRuleItem.key;
            AccessRuleType value = accessRuleItem.value;
            accessRules.add(new AccessRule(key, value));
        }

        List<TariffInfoQuery.Commission> commissionList = input.commissions;
        Iterable<TariffInfoQuery.Commission> commissionItems = CollectionsKt.filterNotNull(commissionList == null ? CollectionsKt.<TariffInfoQuery.Commission>emptyList() : commissionList);
        List<TariffCommission> commissions = new ArrayList<>(CollectionsKt.h(commissionItems));
        for (TariffInfoQuery.Commission commissionItem : commissionItems) {
            String operation = commissionItem.operation;
            String operationName = commissionItem.operationName;
            List<TariffInfoQuery.ForVolume> forVolumeList = commissionItem.forVolume;
            if (forVolumeList == null) {
                forVolumeList = CollectionsKt.emptyList();
            }
            Iterable<TariffInfoQuery.ForVolume> forVolumeItems = CollectionsKt.filterNotNull(forVolumeList);
            List<ValueVolume> commissionVolume = new ArrayList<>(CollectionsKt.h(forVolumeItems));
            for (TariffInfoQuery.ForVolume forVolume : forVolumeItems) {
                TariffInfoQuery.MinVolume minVolumeItem = forVolume.minVolume;
                UnitValue minVolume;
                if (minVolumeItem != null) {
                    BigDecimal minVolumeValue = requireValue(minVolumeItem.valueBigDecimal);
                    minVolume = new UnitValue(minVolumeItem.unit, minVolumeValue, minVolumeItem.desc);
                } else {
                    minVolume = null;
                }

                TariffInfoQuery.MaxVolume maxVolumeItem = forVolume.maxVolume;
                UnitValue maxVolume;
                if (maxVolumeItem != null) {
                    BigDecimal maxVolumeValue = requireValue(maxVolumeItem.valueBigDecimal);
                    maxVolume = new UnitValue(maxVolumeItem.unit, maxVolumeValue, maxVolumeItem.desc);
                } else {
                    maxVolume = null;
                }

                TariffInfoQuery.Rate rate = forVolume.tariffRate;
                TariffInfoQuery.RateValue rateValue = rate.value;
                BigDecimal rateAmount = requireValue(rateValue.valueBigDecimal);
                UnitValue value = new UnitValue(rateValue.unit, rateAmount, rateValue.desc);

                TariffInfoQuery.RateMinValue rateMinValue = rate.minValue;
                UnitValue minValue;
                if (rateMinValue != null) {
                    BigDecimal minAmount = requireValue(rateMinValue.valueBigDecimal);
                    minValue = new UnitValue(rateMinValue.unit, minAmount, rateMinValue.desc);
                } else {
                    minValue = null;
                }

                TariffInfoQuery.RateMaxValue rateMaxValue = rate.maxValue;
                UnitValue maxValue;
                if (rateMaxValue != null) {
                    BigDecimal maxAmount = requireValue(rateMaxValue.valueBigDecimal);
                    maxValue = new UnitValue(rateMaxValue.unit, maxAmount, rateMaxValue.desc);
                } else {
                    maxValue = null;
                }

                TariffRate tariffRate = new TariffRate(value, minValue, maxValue);
                commissionVolume.add(new ValueVolume(minVolume, maxVolume, tariffRate, forVolume.volumePeriodType));
            }

            TariffInfoQuery.ForOperation forOperation = commissionItem.forOperation;
            ValueOperation commissionOperation;
            if (forOperation != null) {
                TariffInfoQuery.OperationValue operationValue = forOperation.value;
                BigDecimal operationAmount = requireValue(operationValue.valueBigDecimal);
                commissionOperation = new ValueOperation(new UnitValue(operationValue.unit, operationAmount, operationValue.desc));
            } else {
                commissionOperation = null;
            }

            TariffInfoQuery.ForPeriod forPeriod = commissionItem.forPeriod;
            ValuePeriod commissionPeriod;
            if (forPeriod != null) {
                TariffInfoQuery.PeriodValue periodValue = forPeriod.value;
                BigDecimal periodAmount = requireValue(periodValue.valueBigDecimal);
                commissionPeriod = new ValuePeriod(new UnitValue(periodValue.unit, periodAmount, periodValue.desc));
            } else {
                commissionPeriod = null;
            }

            List<TariffInfoQuery.AdditionalParam> additionalParamList = commissionItem.additionalParams;
            if (additionalParamList == null) {
                additionalParamList = CollectionsKt.emptyList();
            }
            Iterable<TariffInfoQuery.AdditionalParam> additionalParamItems = CollectionsKt.filterNotNull(additionalParamList);
            List<AdditionalParams> commissionAdditionalParams = new ArrayList<>(CollectionsKt.h(additionalParamItems));
            for (TariffInfoQuery.AdditionalParam additionalParam : additionalParamItems) {
                commissionAdditionalParams.add(new AdditionalParams(additionalParam.type, additionalParam.value));
            }

            TariffCommission commission = new TariffCommission(operation, operationName, commissionVolume, commissionOperation, commissionPeriod, commissionAdditionalParams);
            commissions.add(commission);
        }

        return new Tariff(tariffCode, tariffName, isPublic, isAvailable, status, statusStartDate, accessRules, commissions);
    }

    // Fails the same way as Kotlin's requireNotNull.
    private static BigDecimal requireValue(BigDecimal value) {
        if (value == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return value;
    }
}
