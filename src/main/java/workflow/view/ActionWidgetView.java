/*
 * Shows a workflow widget as a snackbar whose look follows the bound presenter's style and whose
 * visibility tracks the presenter's closed flag. onBind shows it when open and subscribes to
 * closing changes, and onUnbind dismisses it and drops the subscriptions. One DismissCallback
 * instance is reused across shows and forwards each dismissal to a closer built on the presenter
 * bound at the time.
 */
package workflow.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.snackbar.Snackbar;
import app.util.callback.IntCallback;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import androidx.appcompat.content.res.AppCompatResources;

import field.widget.SpacerViewHolder;

import java.util.ArrayList;
import java.util.Objects;

import style.field.IconConfig;
import ui.common.ThemeAttrs;
import ui.navhost.NavSelectionCloser;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;

public final class ActionWidgetView extends WidgetView {
    public Snackbar snackbar;
    /**
     * Holds the onBind subscription so onUnbind can cancel it; otherwise the closing listener
     * would still call showSnackbar for an unbound presenter.
     */
    public final CompositeSubscription subscriptions;

    public final DismissCallback dismissCallback;
    public final AnchorViewProvider anchorViewProvider;

    /**
     * Any visibility other than 0 yields null; the theme tint attribute is applied only when the
     * config asks for a color filter.
     */
    public static Drawable createIconDrawable(View view, IconConfig iconConfig) {
        if (iconConfig.mVisibility != 0) {
            return null;
        }
        return iconConfig.mUseColorFilter ? ThemeAttrs.tintDrawable(view.getContext(), iconConfig.mIconRes, iconConfig.mTintAttr) : AppCompatResources.getDrawable(view.getContext(), iconConfig.mIconRes);
    }

    @Override
    public final void onBind(WidgetPresenter widgetPresenter) {
        final CountdownButtonPresenter countdownButtonPresenter = (CountdownButtonPresenter) widgetPresenter;
        // Replaced on every bind so a dismissal is routed to the presenter bound now, not to an
        // earlier one.
        this.dismissCallback.onDismissed = new NavSelectionCloser(countdownButtonPresenter);
        if (!countdownButtonPresenter.isClosed()) {
            showSnackbar(countdownButtonPresenter);
        }
        // Closing dismisses and forgets the current snackbar, if any; reopening builds a fresh
        // snackbar rather than reshowing the old one.
        Subscription subscription = countdownButtonPresenter.onClosingChanged((wasClosed, closed) -> {
            if (closed) {
                Snackbar current = this.snackbar;
                if (current == null) {
                    return;
                }
                current.dismiss();
                this.snackbar = null;
                return;
            }
            showSnackbar(countdownButtonPresenter);
        });
        this.subscriptions.add(subscription);
    }

    @Override
    public final void onUnbind(WidgetPresenter widgetPresenter) {
        CountdownButtonPresenter countdownButtonPresenter = (CountdownButtonPresenter) widgetPresenter;
        BaseTransientBottomBar current = this.snackbar;
        if (current != null) {
            current.dismiss();
            this.snackbar = null;
        }
        this.subscriptions.clear();
    }

    /**
     * Style picks the extras: 0 and 1 add an action button that sends the event, 2 an icon plus an
     * optional close button, 3 only the close button, 4 a countdown from timerSeconds plus the
     * action, 9 only the icon; other values such as the default 5 show plain text.
     */
    public final void showSnackbar(CountdownButtonPresenter countdownButtonPresenter) {
        View view = ((SpacerViewHolder) getWidgetViewHolder()).view;
        int style = countdownButtonPresenter.style;
        String value = countdownButtonPresenter.retrieveValue();
        // A null value is shown as empty text.
        Snackbar newSnackbar = Snackbar.make(style, view, value != null ? value : "");
        int currentStyle = countdownButtonPresenter.style;
        if (currentStyle != 0 && currentStyle != 1) {
            if (currentStyle == 2) {
                newSnackbar.setIcon(createIconDrawable(view, countdownButtonPresenter.icon));
                IconConfig buttonIcon = countdownButtonPresenter.buttonIcon;
                // The close button is added only when its icon config has visibility 0; pressing
                // it closes the presenter, which dismisses through the onBind subscription.
                if (buttonIcon.mVisibility == 0) {
                    newSnackbar.setCloseButton(createIconDrawable(view, buttonIcon), v -> countdownButtonPresenter.close());
                }
            } else if (currentStyle != 3) {
                if (currentStyle == 4) {
                    int timerSeconds = countdownButtonPresenter.timerSeconds;
                    newSnackbar.getContentLayout().getTimerView().setStartSeconds(timerSeconds);
                    newSnackbar.setAction(countdownButtonPresenter.buttonText, 0, v -> countdownButtonPresenter.sendEvent());
                } else if (currentStyle == 9) {
                    newSnackbar.setIcon(createIconDrawable(view, countdownButtonPresenter.icon));
                }
            } else {
                IconConfig buttonIcon = countdownButtonPresenter.buttonIcon;
                if (buttonIcon.mVisibility == 0) {
                    newSnackbar.setCloseButton(createIconDrawable(view, buttonIcon), v -> countdownButtonPresenter.close());
                }
            }
        } else {
            newSnackbar.setAction(countdownButtonPresenter.buttonText, 0, v -> countdownButtonPresenter.sendEvent());
        }
        View anchorView = this.anchorViewProvider.provideAnchorView(view);
        if (anchorView != null) {
            newSnackbar.setAnchorView(anchorView);
        }
        newSnackbar.setDuration(0);
        // The callback removes itself when this snackbar is dismissed, so adding the same instance
        // to each new snackbar does not stack it.
        newSnackbar.addCallback(this.dismissCallback);
        // Stored before show so that the closing subscription and onUnbind can dismiss it.
        this.snackbar = newSnackbar;
        newSnackbar.show();
    }

    public static final class DismissCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {

        // No-op until a presenter is bound.
        public IntCallback<Integer> onDismissed = event -> {
        };

        @Override
        public final void onDismissed(Snackbar snackbar, int event) {
            // Detaching first stops the one shared callback from lingering on old snackbars.
            snackbar.removeCallback(this);
            this.onDismissed.onResult(event);
        }
    }

    public ActionWidgetView(AnchorViewProvider anchorViewProvider) {
        this.dismissCallback = new DismissCallback();
        this.subscriptions = new CompositeSubscription();
        Objects.requireNonNull(anchorViewProvider);
        this.anchorViewProvider = anchorViewProvider;
    }
}
