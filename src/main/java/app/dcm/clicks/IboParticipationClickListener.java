/*
 * Handles a tap on the participation button of a bond offering's details screen by logging an
 * analytics event tagged with the offering's ISIN and then navigating forward to the participation
 * screen. The fragment supplies the view model whose tracker logs the event. The model and account
 * info are passed unchanged into the new screen, and the button is used only to locate the router.
 */
package app.dcm.clicks;

import android.view.View;

import app.analytics.bonds.BondsAnalytics;

import inv.feature.dcm.initial.info.api.domain.models.IboDetailsModel;
import inv.feature.dcm.initial.info.impl.domain.models.IboAccountInfo;
import inv.feature.dcm.initial.info.impl.presentation.actual.details.fragments.IboDetailsFragment;
import inv.feature.dcm.initial.info.impl.presentation.actual.details.viewmodels.IboDetailsViewModel;
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.screens.IboParticipationScreen;

import inv.library.analytics.api.domain.AnalyticsLoggerKt;

import kotlin.Pair;

import ru.pellalor.nova.components.buttons.DesignAgreementButtonField;

import unnamed.CommonUtils2;

public final class IboParticipationClickListener implements View.OnClickListener {

    public final IboDetailsFragment fragment;
    public final IboDetailsModel model;
    public final DesignAgreementButtonField button;
    public final IboAccountInfo accountInfo;

    public IboParticipationClickListener(IboDetailsFragment fragment, IboDetailsModel model, DesignAgreementButtonField button, IboAccountInfo accountInfo) {
        this.fragment = fragment;
        this.model = model;
        this.button = button;
        this.accountInfo = accountInfo;
    }

    @Override
    public void onClick(View it) {
        IboDetailsViewModel viewModel = fragment.getViewModel();
        String isin = model.getIsin();

        BondsAnalytics analytics = viewModel.analytics;
        Pair<String, String> param = new Pair<>("ISIN", isin);
        // The event carries a single ISIN pair. Logging runs before navigation, so the click is
        // still recorded if the router lookup or navigation then throws.
        AnalyticsLoggerKt.logEventPairs(analytics.tracker, "BondsPublicOffering  ToParticipation Button Click", param);

        CommonUtils2.navigateForward(CommonUtils2.findConveyRouter(button), new IboParticipationScreen(model, accountInfo));
    }

}
