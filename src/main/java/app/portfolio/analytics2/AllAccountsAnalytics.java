/*
 * Reports interactions on the all-accounts screen as analytics events through the inherited
 * sendSimpleEvent. Each listener callback sends an event name fixed in its body, together with the
 * common "from" parameter and the user's qualification flag, both read from the injected sources
 * at send time. The type-selection callback also sends the chosen agreement type id. The event
 * names are set in each body and do not follow the callback names: onAgreementFavorited, for
 * example, sends AllAccounts Main Show.
 */
package app.portfolio.analytics2;

import androidx.annotation.NonNull;

import app.analytics2.AnalyticsEventTracker;
import app.portfolio.analytics.AgreementEventListener;
import app.referrer.FromParamHolder;

import inv.feature.portfolio.analytics.api.model.AgreementType;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import user.agreements.UserLevelState;

/**
 * Class, that collects analytics events about all accounts screen.
 *
 */
public final class AllAccountsAnalytics extends AnalyticsEventTracker
        implements AgreementEventListener {

    //...................................................................................................
    //
    // Fields
    //
    //...................................................................................................

    public final UserLevelState qualificationSource;
    /**
     * Only its getFrom value is used, as the screen's entry source.
     */
    public final FromParamHolder agreementSource;

    //...................................................................................................
    //
    // Constructor
    //
    //...................................................................................................

    public AllAccountsAnalytics(final UserLevelState qualificationSource,
            final FromParamHolder agreementSource) {

        this.qualificationSource = qualificationSource;
        this.agreementSource = agreementSource;
    }

    //...................................................................................................
    //
    // AgreementEventListener overridden methods
    //
    //...................................................................................................

    @Override
    public void onAgreementOpened() {
        // Both parameter maps are rebuilt on every call, so a changed from value or qualification
        // shows up in the next event.
        super.sendSimpleEvent("Portfolio AllAccounts Click", getCommonParams(),
                getUserQualifications());
    }

    @Override
    public void onAgreementFavorited() {
        super.sendSimpleEvent("AllAccounts Main Show", getCommonParams(), getUserQualifications());
    }

    @Override
    public void onAgreementUnfavorited() {
        super.sendSimpleEvent("AllAccounts NewAccount Show", getCommonParams(),
                getUserQualifications());
    }

    @Override
    public void onAgreementTypeSelected(final @NonNull AgreementType agreementType) {
        // The type's numeric id travels as an Integer under agreementType, in a third map after
        // the common parameters and the qualifications.
        super.sendSimpleEvent("AllAccounts NewAccount Click", getCommonParams(),
                getUserQualifications(),
                MapsKt.mapOf(TuplesKt.to("agreementType", Integer.valueOf(agreementType.id))));
    }

    @Override
    public void onAgreementClosed() {
        super.sendSimpleEvent("AllAccounts OpenAccount Click", getCommonParams(),
                getUserQualifications());
    }

    //...................................................................................................
    //
    // Getters
    //
    //...................................................................................................

    @Override
    public final @NonNull Map<String, Object> getUserQualifications() {
        // The qualification is sent under the key Param1 as a Boolean object and is read live from
        // UserLevelState on each call.
        return MapsKt.mapOf(TuplesKt.to("Param1", Boolean.valueOf(qualificationSource.isQualified())));
    }

    @NonNull
    public final Map<String, Object> getCommonParams() {
        final String from = agreementSource.getFrom();
        // A null, empty or whitespace-only from value is left out entirely rather than sent blank.
        // For example, "  " gives an empty map.
        return from != null && !StringsKt.isBlank(from)
                ?
                MapsKt.mapOf(TuplesKt.to("from", from))
                :
                MapsKt.emptyMap();
    }
}
