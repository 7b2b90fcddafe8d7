/*
 * Binds a FormattedTextPresenter to its view holder. On bind it finds the hosting
 * FragmentActivity, builds a WidgetConfig from a FormattedTextStyle and a leave-app confirm
 * action, renders the presenter's text as markdown, applies alignment and text appearance, and
 * subscribes to later value changes. Every step after the activity search runs only when an
 * activity is found. Otherwise the text is not rendered or styled and no subscription is stored.
 * onUnbind clears the subscription that onBind stored.
 */
package app.workflow.formattedtext;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.widget.alert.LeaveAppConfirmAction;
import app.widget.alert.WidgetConfig;
import alert.WidgetConfigPlugin;

import app.widget.binding.ResourceTextProvider;

import inv.feature.replenishment.impl.workflow.widget.ReplenishmentChangeListener;

import java.util.ArrayList;

import links.FormattedTextLeaveAppAction;

import markdown.DefaultPlugin;
import markdown.MarkdownRenderer;
import markdown.RendererBuilder;

import ui.common.CharSequenceUtilsKt;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;

public final class FormattedTextWidgetView extends WidgetView {
    public ResourceTextProvider textLinkHelper;
    public Subscription valueSubscription;

    /**
     * Builds a new markdown renderer on every call, using a WidgetConfigPlugin followed by a
     * DefaultPlugin, and sets the rendered text on the holder's TextView.
     */
    public final void renderText(String str, WidgetConfig widgetConfig) {
        TextView textView = ((FormattedTextViewHolder) getWidgetViewHolder()).textView;
        Context context = textView != null ? textView.getContext() : null;
        // A null config is replaced by a WidgetConfig whose three parts are all null, so this
        // method can be called with no listeners and no leave-app action.
        WidgetConfig config = widgetConfig == null ? new WidgetConfig(null, null, null) : widgetConfig;
        RendererBuilder builder = MarkdownRenderer.builder(context);
        builder.usePlugin(new WidgetConfigPlugin(config));
        builder.usePlugin(new DefaultPlugin());
        builder.build().setMarkdown(textView, str);
    }

    @Override
    public void onBind(WidgetPresenter widgetPresenter) {
        FormattedTextPresenter formattedTextPresenter = (FormattedTextPresenter) widgetPresenter;
        // Reads textView directly, which depends on the holder's initView having already run.
        Context context = ((FormattedTextViewHolder) getWidgetViewHolder()).textView.getContext();
        this.textLinkHelper = new ResourceTextProvider(context);
        FormattedTextStyle formattedTextStyle = new FormattedTextStyle(context);
        // Walk the context wrappers up to the hosting FragmentActivity
        Activity activityFromContext;
        // The loop ends at the first FragmentActivity, or returns null at the first context that
        // is not a ContextWrapper. For example, a ContextThemeWrapper around a FragmentActivity is
        // unwrapped once. An Activity is itself a ContextWrapper, so the FragmentActivity check
        // has to come before unwrapping.
        while (true) {
            if (!(context instanceof ContextWrapper)) {
                activityFromContext = null;
                break;
            }
            if (FragmentActivity.class.isInstance(context)) {
                activityFromContext = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        FragmentActivity activity = (FragmentActivity) activityFromContext;
        if (activity != null) {
            // The same style instance goes into both the header list and the footer list.
            ArrayList headerListeners = new ArrayList<>();
            headerListeners.add(formattedTextStyle);
            ArrayList footerListeners = new ArrayList<>();
            footerListeners.add(formattedTextStyle);
            // The leave-app action is given this view, the presenter and the activity found above.
            LeaveAppConfirmAction leaveAppConfirmAction = new LeaveAppConfirmAction(new FormattedTextLeaveAppAction(this, formattedTextPresenter, activity));
            WidgetConfig widgetConfig = new WidgetConfig(headerListeners, footerListeners, leaveAppConfirmAction);
            renderText(formattedTextPresenter.retrieveValue(), widgetConfig);
            FormattedTextViewHolder formattedTextViewHolder = (FormattedTextViewHolder) getWidgetViewHolder();
            String str2 = formattedTextPresenter.textAlign;
            formattedTextViewHolder.getClass();
            // A null or empty textAlign leaves the gravity unchanged.
            if (CharSequenceUtilsKt.isNotEmptyOrNull(str2) && str2 != null) {
                String upperCase = str2.toUpperCase();
                char c = 65535;
                // The value is upper-cased first, so matching ignores case. The hash comparison
                // only narrows the choice before equals confirms it: CENTER sets c to 0, END to 1,
                // START to 2, and anything else leaves 65535.
                int hashCode = upperCase.hashCode();
                if (hashCode != 68795) {
                    if (hashCode != 79219778) {
                        if (hashCode == 1984282709 && upperCase.equals("CENTER")) {
                            c = 0;
                        }
                    } else if (upperCase.equals("START")) {
                        c = 2;
                    }
                } else if (upperCase.equals("END")) {
                    c = 1;
                }
                // CENTER gets its own gravity and END another. START and any unmatched value, for
                // example "middle", share the remaining gravity.
                if (c == 0) {
                    formattedTextViewHolder.textView.setGravity(17);
                } else if (c != 1) {
                    formattedTextViewHolder.textView.setGravity(8388611);
                } else {
                    formattedTextViewHolder.textView.setGravity(8388613);
                }
            }
            ((FormattedTextViewHolder) getWidgetViewHolder()).textView.setTextAppearance(formattedTextPresenter.textAppearance);
            // Later value changes go to a listener that holds this view and the same widgetConfig.
            // The returned Subscription is kept for onUnbind.
            valueSubscription = formattedTextPresenter.onValueChanged(new ReplenishmentChangeListener(8, this, widgetConfig));
        }
    }

    @Override
    public void onUnbind(WidgetPresenter widgetPresenter) {
        this.valueSubscription.clear();
    }
}
