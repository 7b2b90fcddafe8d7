/*
 * Shows a confirmation alert before the app is left for a link. It builds the alert from the
 * widget, presenter and fragment manager held by the callback. showLeaveAppAlert assembles a rich
 * alert with a titled message and positive and negative buttons, then hands it to the presenter's
 * actions provider under a fixed request key. It then registers a UrlOpenListener that carries the
 * link text and the fragment manager on that same provider.
 */
package app.widget.alert;

import android.view.View;

import androidx.fragment.app.p;

import app.widget.binding.ResourceTextProvider;
import app.workflow.formattedtext.FormattedTextPresenter;
import app.workflow.formattedtext.FormattedTextWidgetView;
import app.workflow.formattedtext.UrlOpenListener;

import markup.GetSelectionQuery;

import actions.CancelOrderAppBarFactory;

import fragment.callbacks.DialogHost;

import java.util.ArrayList;
import java.util.List;

import ru.pellalor.nova.core.view.alert.DesignRichAlertData;
import ru.pellalor.nova.core.view.alert.DesignRichAlertDialogFragment;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;

public final class LeaveAppConfirmAction extends GetSelectionQuery {

    /**
     * Typed as LeaveAppCallback but read back as CancelOrderAppBarFactory in showLeaveAppAlert;
     * the constructor's parameter type is what keeps that cast valid.
     */
    public final LeaveAppCallback callback;

    public LeaveAppConfirmAction(CancelOrderAppBarFactory callback) {
        this.callback = callback;
    }

    @Override
    public final void showLeaveAppAlert(View view, String str) {
        // The widget, presenter and fragment manager are read from the callback when the alert is
        // requested, not at construction, so their current values are used.
        final CancelOrderAppBarFactory leaveAppDialogFragment = (CancelOrderAppBarFactory) callback;
        final FormattedTextWidgetView formattedTextWidgetView = (FormattedTextWidgetView) leaveAppDialogFragment.widget;
        final WidgetPresenter formattedTextPresenter = (FormattedTextPresenter) leaveAppDialogFragment.presenter;
        final p fragmentManager = (p) leaveAppDialogFragment.fragmentManager;
        ResourceTextProvider textLinkHelper = formattedTextWidgetView.textLinkHelper;
        final DialogHost actionsProvider = formattedTextPresenter.getActionsProvider();
        // Positive is added before Negative, and the alert data receives the buttons in this list
        // order.
        List<DesignRichAlertData.Buttons> buttons = new ArrayList<>();
        buttons.add(new DesignRichAlertData.Buttons.Positive());
        buttons.add(new DesignRichAlertData.Buttons.Negative());
        DesignRichAlertData richAlertData = new DesignRichAlertData(
            textLinkHelper.getText(R.string.wf_leaving_app_alert_title),
            null,
            "1",
            "1",
            0,
            0,
            "",
            3,
            buttons,
            null,
            null,
            null,
            false,
            false,
            130560);
        int fragmentConst = DesignRichAlertDialogFragment.stability;
        // The dialog is handed to the actions provider as a new fragment instance with a fixed
        // request key string, rather than being shown directly here.
        actionsProvider.dispatchDialogResult(DesignRichAlertDialogFragment.Companion.newInstance(richAlertData), "requestDesignRichAlertDialogFragment");
        // str, the link passed in, and the fragment manager travel with the listener. The listener
        // is registered only after the dialog has been dispatched.
        formattedTextPresenter.getActionsProvider().addIntentCallback(new UrlOpenListener(str, fragmentManager));
    }

    public interface LeaveAppCallback {
    }
}
