/*
 * Click handler for the participation button: it logs an analytics event carrying the offering's
 * ISIN, then navigates forward to the participation screen built from the details model and
 * account info. The analytics object is read from the fragment's view model at click time, and the
 * router is found from the button field rather than the clicked view.
 */
package ui.ibo.listeners;

import android.view.View;

import app.analytics.bonds.BondsAnalytics;
import inv.feature.dcm.initial.info.api.domain.models.IboDetailsModel;
import inv.feature.dcm.initial.info.impl.domain.models.IboAccountInfo;
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.fragments.IboDetailsFragment;
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.screens.IboParticipationScreen;
import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import kotlin.Pair;
import kotlin.TuplesKt;

import ru.pellalor.nova.components.buttons.DesignAgreementButtonField;

import unnamed.CommonUtils2;

public final class IboParticipationClickListener implements View.OnClickListener {
    /**
     * Held so the view model, and so the analytics tracker, is fetched when the click happens, not
     * when the listener is built.
     */
    public final IboDetailsFragment fr;
    public final IboDetailsModel item;
    public final DesignAgreementButtonField buttonField;
    public final IboAccountInfo accountInfo;

    public IboParticipationClickListener(IboDetailsFragment iboDetailsFragment, IboDetailsModel iboDetailsModel, DesignAgreementButtonField designAgreementButtonField, IboAccountInfo iboAccountInfo) {
        this.fr = iboDetailsFragment;
        this.item = iboDetailsModel;
        this.buttonField = designAgreementButtonField;
        this.accountInfo = iboAccountInfo;
    }

    @Override
    public final void onClick(View it) {
        BondsAnalytics bondsAnalytics = fr.getViewModel().analytics;
        String isin = item.getIsin();

        // The event is logged before navigation starts, so it is recorded even if navigation then
        // throws.
        AnalyticsLoggerKt.logEventPairs(bondsAnalytics.tracker, "BondsPublicOffering  ToParticipation Button Click", new Pair[]{TuplesKt.to("ISIN", isin)});
        CommonUtils2.navigateForward(CommonUtils2.findConveyRouter(this.buttonField), new IboParticipationScreen(item, accountInfo));
    }
}
