/*
 * Turns portfolio enum values and the current agreement into small string-keyed maps that are sent
 * as analytics event parameters. Each static method maps one enum by its ordinal to a single-entry
 * map and throws NoWhenBranchMatchedException for any ordinal it does not handle; scrParams
 * renders a boolean as text. The instance methods ask the AgreementAnalytics source for its info
 * on every call, so their result follows whatever that source holds at that moment. When it holds
 * nothing, they return an empty map. Callers merge these maps with others, as PortfolioAnalytics
 * does with scrParams.
 */
package app.portfolio.analytics2;

import androidx.annotation.NonNull;

import inv.feature.portfolio.analytics.api.model.AgreementAnalyticsInfo;
import inv.feature.portfolio.analytics.api.model.GroupBy;
import inv.feature.portfolio.analytics.api.model.PortfolioAnalyticsError;
import inv.feature.portfolio.analytics.api.model.UpcomingPayoutAnalyticsType;
import inv.feature.portfolio.pref.api.domain.model.MainSectionType;

import app.portfolio.analytics.AgreementAnalytics;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Convert general analytics related enum data to analytics parameters.
 *
 */
public final class AgreementAnalyticsParams {

    //...................................................................................................
    //
    // Static Methods
    //
    //...................................................................................................

    @NonNull public static Map<String, String> groupByParams(final @NonNull GroupBy groupBy) {
        // The switch runs on the ordinal, so the emitted value depends on the order in which
        // GroupBy declares its constants, and reordering the enum changes what is logged. For
        // example, the first constant gives {GroupBy=Types}, and any ordinal above 2 throws.
        switch (groupBy.ordinal()) {
            case 0:
                return MapsKt.mapOf(TuplesKt.to("GroupBy", "Types"));
            case 1:
                return MapsKt.mapOf(TuplesKt.to("GroupBy", "Industries"));
            case 2:
                return MapsKt.mapOf(TuplesKt.to("GroupBy", "Accounts"));
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @NonNull public static Map<String, String> sectionParams(final @NonNull MainSectionType sectionType) {
        // The same ordinal rule applies here: the four section kinds map in declaration order to
        // the InsType values stocks, bonds, etf and currency. A fifth constant would reach the
        // default and throw.
        switch (sectionType.ordinal()) {
            case 0:
                return MapsKt.mapOf(TuplesKt.to("InsType", "stocks"));
            case 1:
                return MapsKt.mapOf(TuplesKt.to("InsType", "bonds"));
            case 2:
                return MapsKt.mapOf(TuplesKt.to("InsType", "etf"));
            case 3:
                return MapsKt.mapOf(TuplesKt.to("InsType", "currency"));
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The same ordinal rule applies: four payout types in declaration order. The banner's close
     * (BPI_BANNER_CLOSE) carries no payout type, and any other ordinal throws.
     */
    @NonNull public static Map<String, String> payoutParams(final @NonNull UpcomingPayoutAnalyticsType payoutAnalyticsType) {
        switch (payoutAnalyticsType.ordinal()) {
            case 0:
                return MapsKt.mapOf(TuplesKt.to("upPayType", "coupon"));
            case 1:
                return MapsKt.mapOf(TuplesKt.to("upPayType", "dividend"));
            case 2:
                return MapsKt.mapOf(TuplesKt.to("upPayType", "coupAndDiv"));
            case 3:
                return MapsKt.mapOf(TuplesKt.to("upPayType", "emptyList"));
            case 4:
                // Ordinal 4 gives an empty map instead of throwing, so merging it into other
                // parameters adds nothing.
                return MapsKt.emptyMap();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @NonNull public static Map<String, String> errorParams(final @NonNull PortfolioAnalyticsError portfolioAnalyticsError) {
        // Eleven error kinds, ordinals 0 to 10, each map to one ErrorType value.
        // PortfolioAnalytics uses the same ErrorType key for its socket and composite errors, so
        // all of them land in one parameter.
        switch (portfolioAnalyticsError.ordinal()) {
            case 0:
                return MapsKt.mapOf(TuplesKt.to("ErrorType", "internetConnectionEr"));
            case 1:
                return MapsKt.mapOf(TuplesKt.to("ErrorType", "socketPositionResponceEr"));
            case 2:
                return MapsKt.mapOf(TuplesKt.to("ErrorType", "GetAgreementEr"));
            case 3:
                return MapsKt.mapOf(TuplesKt.to("ErrorType", "PlanCostAndPNLEr"));
            case 4:
                return MapsKt.mapOf(TuplesKt.to("ErrorType", "PlanCostEr"));
            case 5:
                return MapsKt.mapOf(TuplesKt.to("ErrorType", "PNLEr"));
            case 6:
                return MapsKt.mapOf(TuplesKt.to("ErrorType", "ExrateErr"));
            case 7:
                return MapsKt.mapOf(TuplesKt.to("ErrorType", "CurMDataEr"));
            case 8:
                return MapsKt.mapOf(TuplesKt.to("ErrorType", "InstrMdataEr"));
            case 9:
                return MapsKt.mapOf(TuplesKt.to("ErrorType", "InstrDicEr"));
            case 10:
                return MapsKt.mapOf(TuplesKt.to("ErrorType", "InstrPosErr"));
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The value goes through String.valueOf, so it is the literal text true or false.
     */
    @NonNull public static Map<String, String> scrParams(final boolean scrAccount) {
        return MapsKt.mapOf(TuplesKt.to("scr", String.valueOf(scrAccount)));
    }

    //...................................................................................................
    //
    // Fields
    //
    //...................................................................................................

    public final AgreementAnalytics agreementInfoSource;

    //...................................................................................................
    //
    // Constructor
    //
    //...................................................................................................

    public AgreementAnalyticsParams(final AgreementAnalytics agreementInfoSource) {
        // The source is only stored here; each getter calls getInfo again, so nothing is cached
        // between calls.
        this.agreementInfoSource = agreementInfoSource;
    }

    //...................................................................................................
    //
    // Methods
    //
    //...................................................................................................

    @NonNull public final Map<String, String> getAgreementStatusParams() {
        // The info is read once per call, so all three checks below see the same snapshot.
        final AgreementAnalyticsInfo agreementInfo = agreementInfoSource.getInfo();

        // Without info, no AccStatus key is sent at all, rather than a default value.
        if (agreementInfo == null) {
            return MapsKt.emptyMap();
        }

        // New-account and new-client info both count as new. Only AccountInfo carries a status, so
        // both empty checks below are false for every other subtype.
        final boolean isNewAccount = agreementInfo instanceof AgreementAnalyticsInfo.NewAccountInfo
                || agreementInfo instanceof AgreementAnalyticsInfo.NewClientInfo;

        final boolean isEmptyAccount = agreementInfo instanceof AgreementAnalyticsInfo.AccountInfo
                ? (((AgreementAnalyticsInfo.AccountInfo) agreementInfo).status
                        == AgreementAnalyticsInfo.AccStatus.EMPTY)
                : false;

        final boolean isEmptyMoney = agreementInfo instanceof AgreementAnalyticsInfo.AccountInfo
                ? (((AgreementAnalyticsInfo.AccountInfo) agreementInfo).status
                        == AgreementAnalyticsInfo.AccStatus.EMPTY_MONEY)
                : false;

        // The order sets precedence: new first, then empty, then empty_money. Any other
        // AccountInfo status, and any other subtype, reports full. For example, an AccountInfo
        // whose status is EMPTY_MONEY gives {AccStatus=empty_money}.
        if (isNewAccount) {
            return MapsKt.mapOf(TuplesKt.to("AccStatus", "new"));
        } else if (isEmptyAccount) {
            return MapsKt.mapOf(TuplesKt.to("AccStatus", "empty"));
        } else if (isEmptyMoney) {
            return MapsKt.mapOf(TuplesKt.to("AccStatus", "empty_money"));
        } else {
            return MapsKt.mapOf(TuplesKt.to("AccStatus", "full"));
        }
    }

    @NonNull public final Map<String, Integer> getAgreementTypeParams() {
        // The same fresh read and null rule apply as in the status parameters.
        final AgreementAnalyticsInfo agreementInfo = agreementInfoSource.getInfo();

        if (agreementInfo == null) {
            return MapsKt.emptyMap();
        }

        // For AccountInfo the type field decides. Otherwise NewAccountInfo counts as brokerage and
        // NewClientInfo takes the Type.IIS branch.
        final boolean isBrokerage;
        if (agreementInfo instanceof AgreementAnalyticsInfo.AccountInfo) {
            isBrokerage =
                    ((AgreementAnalyticsInfo.AccountInfo) agreementInfo)
                            .type == AgreementAnalyticsInfo.Type.BROKERAGE;
        } else {
            isBrokerage = agreementInfo instanceof AgreementAnalyticsInfo.NewAccountInfo;
        }

        final boolean isIis;
        if (agreementInfo instanceof AgreementAnalyticsInfo.AccountInfo) {
            isIis =
                    ((AgreementAnalyticsInfo.AccountInfo) agreementInfo).type
                            == AgreementAnalyticsInfo.Type.IIS;
        } else {
            isIis = agreementInfo instanceof AgreementAnalyticsInfo.NewClientInfo;
        }

        // Brokerage gives AccType 1 and IIS gives 2, held as Integer values, unlike the String
        // maps elsewhere in this class. An AccountInfo of any other type, or any other subtype,
        // gives an empty map.
        if (isBrokerage) {
            return MapsKt.mapOf(TuplesKt.to("AccType", Integer.valueOf(1)));
        } else if (isIis) {
            return MapsKt.mapOf(TuplesKt.to("AccType", Integer.valueOf(2)));
        } else {
            return MapsKt.emptyMap();
        }
    }
}
