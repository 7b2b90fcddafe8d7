package profile;

import app.profile.tariff.AdditionalParams;
import app.profile.tariff.TariffRate;
import app.profile.tariff.UnitValue;
import app.profile.tariff.ValueOperation;
import app.profile.tariff.ValuePeriod;
import app.profile.tariff.ValueVolume;
import tariff.query.TariffInfoQuery;

import inv.feature.profile.impl.domain.model.AccessRule;
import inv.feature.profile.impl.domain.model.Tariff;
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
        String tariffCode = input.getTariffCode();
        String tariffName = input.getTariffName();
        Boolean isPublic = input.isPublic();
        Boolean available = input.isAvailable();
        boolean isAvailable = available != null ? available.booleanValue() : false;
        String status = input.getStatus();
        String statusStartDate = input.getStartDate();
        List<TariffInfoQuery.AccessRule2> accessRuleList = input.getAccessRules();
        Iterable<TariffInfoQuery.AccessRule2> accessRuleItems = CollectionsKt.filterNotNull(accessRuleList == null ? CollectionsKt.<TariffInfoQuery.AccessRule2>emptyList() : accessRuleList);
        List<AccessRule> accessRules = new ArrayList<>();
        for (TariffInfoQuery.AccessRule2 accessRuleItem : accessRuleItems) {
            String key = accessRuleItem.getKey();
            AccessRuleType value = accessRuleItem.getValue();
            accessRules.add(new AccessRule(key, value));
        }

        List<TariffInfoQuery.Commission> commissionList = input.getCommissions();
        Iterable<TariffInfoQuery.Commission> commissionItems = CollectionsKt.filterNotNull(commissionList == null ? CollectionsKt.<TariffInfoQuery.Commission>emptyList() : commissionList);
        List<TariffCommission> commissions = new ArrayList<>();
        for (TariffInfoQuery.Commission commissionItem : commissionItems) {
            String operation = commissionItem.getOperation();
            // Only the operations that the profile shows are kept.
            if (TariffCommission.OperationType.of(operation) == null) {
                continue;
            }
            String operationName = commissionItem.getOperationName();
            List<TariffInfoQuery.ForVolume> forVolumeList = commissionItem.getForVolume();
            if (forVolumeList == null) {
                forVolumeList = CollectionsKt.emptyList();
            }
            Iterable<TariffInfoQuery.ForVolume> forVolumeItems = CollectionsKt.filterNotNull(forVolumeList);
            List<ValueVolume> commissionVolume = new ArrayList<>();
            for (TariffInfoQuery.ForVolume forVolume : forVolumeItems) {
                TariffInfoQuery.MinVolume minVolumeItem = forVolume.getMinVolume();
                UnitValue minVolume;
                if (minVolumeItem != null) {
                    BigDecimal minVolumeValue = requireValue(minVolumeItem.getValueBigDecimal());
                    minVolume = new UnitValue(minVolumeItem.getUnit(), minVolumeValue, minVolumeItem.getDesc());
                } else {
                    minVolume = null;
                }

                TariffInfoQuery.MaxVolume maxVolumeItem = forVolume.getMaxVolume();
                UnitValue maxVolume;
                if (maxVolumeItem != null) {
                    BigDecimal maxVolumeValue = requireValue(maxVolumeItem.getValueBigDecimal());
                    maxVolume = new UnitValue(maxVolumeItem.getUnit(), maxVolumeValue, maxVolumeItem.getDesc());
                } else {
                    maxVolume = null;
                }

                TariffInfoQuery.TariffRate rate = forVolume.getTariffRate();
                TariffInfoQuery.RateValue rateValue = rate.getValue();
                BigDecimal rateAmount = requireValue(rateValue.getValueBigDecimal());
                UnitValue value = new UnitValue(rateValue.getUnit(), rateAmount, rateValue.getDesc());

                TariffInfoQuery.MinValue rateMinValue = rate.getMinValue();
                UnitValue minValue;
                if (rateMinValue != null) {
                    BigDecimal minAmount = requireValue(rateMinValue.getValueBigDecimal());
                    minValue = new UnitValue(rateMinValue.getUnit(), minAmount, rateMinValue.getDesc());
                } else {
                    minValue = null;
                }

                TariffInfoQuery.MaxValue rateMaxValue = rate.getMaxValue();
                UnitValue maxValue;
                if (rateMaxValue != null) {
                    BigDecimal maxAmount = requireValue(rateMaxValue.getValueBigDecimal());
                    maxValue = new UnitValue(rateMaxValue.getUnit(), maxAmount, rateMaxValue.getDesc());
                } else {
                    maxValue = null;
                }

                TariffRate tariffRate = new TariffRate(value, minValue, maxValue);
                commissionVolume.add(new ValueVolume(minVolume, maxVolume, tariffRate, forVolume.getVolumePeriodType()));
            }

            TariffInfoQuery.ForOperation forOperation = commissionItem.getForOperation();
            ValueOperation commissionOperation;
            if (forOperation != null) {
                TariffInfoQuery.OperationValue operationValue = forOperation.getValue();
                BigDecimal operationAmount = requireValue(operationValue.getValueBigDecimal());
                commissionOperation = new ValueOperation(new UnitValue(operationValue.getUnit(), operationAmount, operationValue.getDesc()));
            } else {
                commissionOperation = null;
            }

            TariffInfoQuery.ForPeriod forPeriod = commissionItem.getForPeriod();
            ValuePeriod commissionPeriod;
            if (forPeriod != null) {
                TariffInfoQuery.PeriodValue periodValue = forPeriod.getValue();
                BigDecimal periodAmount = requireValue(periodValue.getValueBigDecimal());
                commissionPeriod = new ValuePeriod(new UnitValue(periodValue.getUnit(), periodAmount, periodValue.getDesc()));
            } else {
                commissionPeriod = null;
            }

            List<TariffInfoQuery.AdditionalParam> additionalParamList = commissionItem.getAdditionalParams();
            if (additionalParamList == null) {
                additionalParamList = CollectionsKt.emptyList();
            }
            Iterable<TariffInfoQuery.AdditionalParam> additionalParamItems = CollectionsKt.filterNotNull(additionalParamList);
            List<AdditionalParams> commissionAdditionalParams = new ArrayList<>();
            for (TariffInfoQuery.AdditionalParam additionalParam : additionalParamItems) {
                commissionAdditionalParams.add(new AdditionalParams(additionalParam.getType(), additionalParam.getValue()));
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
