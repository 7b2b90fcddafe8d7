package workflow.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.snackbar.AppSnackbar;
import app.util.callback.IntCallback;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import drawables.DrawableLoader;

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
    public AppSnackbar snackbar;
    public final CompositeSubscription subscriptions;

    public final DismissCallback dismissCallback;
    public final AnchorViewProvider anchorViewProvider;

    /**
     * Only type 0 configs yield a drawable; every other type gives null.
     */
    public static Drawable createIconDrawable(View view, IconConfig iconConfig) {
        if (iconConfig.type != 0) {
            return null;
        }
        return iconConfig.tinted ? ThemeAttrs.tintDrawable(view.getContext(), iconConfig.drawableRes, iconConfig.tintAttr) : DrawableLoader.getDrawable(view.getContext(), iconConfig.drawableRes);
    }

    @Override
    public final void onBind(WidgetPresenter widgetPresenter) {
        final CountdownButtonPresenter countdownButtonPresenter = (CountdownButtonPresenter) widgetPresenter;
        // Rebound on each bind so the callback reaches the presenter currently shown.
        this.dismissCallback.onDismissed = new NavSelectionCloser(countdownButtonPresenter);
        // Shows at once when the presenter is already open; the subscription below follows later
        // open and close changes.
        if (!countdownButtonPresenter.isClosed()) {
            showSnackbar(countdownButtonPresenter);
        }
        Subscription subscription = countdownButtonPresenter.onClosingChanged(closed -> {
            if (closed) {
                AppSnackbar current = this.snackbar;
                if (current == null) {
                    return;
                }
                current.c(3);
                // Dropping the reference makes the next open build a new snackbar.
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
            current.c(3);
            this.snackbar = null;
        }
        // Stops presenter changes from reaching this view after unbind.
        this.subscriptions.clear();
    }

    public final void showSnackbar(CountdownButtonPresenter countdownButtonPresenter) {
        View view = ((SpacerViewHolder) getWidgetViewHolder()).view;
        int style = countdownButtonPresenter.style;
        String value = countdownButtonPresenter.retrieveValue();
        // The style picks the layout; a null value shows as empty text.
        AppSnackbar newSnackbar = AppSnackbar.make(style, view, value != null ? value : "");
        int currentStyle = countdownButtonPresenter.style;
        // Styles 0 and 1 get an action that sends the event; 2 gets an icon and close button; 3 a
        // close button; 4 a timer and action; 9 an icon; all others text only.
        if (currentStyle != 0 && currentStyle != 1) {
            if (currentStyle == 2) {
                newSnackbar.setIcon(createIconDrawable(view, countdownButtonPresenter.icon));
                IconConfig buttonIcon = countdownButtonPresenter.buttonIcon;
                // A close button is added only for type 0, the one type createIconDrawable builds.
                if (buttonIcon.type == 0) {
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
                if (buttonIcon.type == 0) {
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
        newSnackbar.duration = 0;
        // Added on every show; the callback removes itself from the snackbar's list before
        // forwarding, so it is not held twice.
        newSnackbar.addCallback(this.dismissCallback);
        this.snackbar = newSnackbar;
        newSnackbar.show();
    }

    public static final class DismissCallback extends BaseTransientBottomBar.g_2<AppSnackbar> {

        // No-op until a presenter is bound.
        public IntCallback<Integer> onDismissed = event -> {
        };

        @Override
        public final void a(int event, Object obj) {
            // Detaches from this snackbar before passing the event on to the presenter.
            ArrayList callbacks = ((AppSnackbar) obj).callbacks;
            if (callbacks != null) {
                callbacks.remove(this);
            }
            this.onDismissed.onResult(event);
        }
    }

    public ActionWidgetView(AnchorViewProvider anchorViewProvider) {
        this.dismissCallback = new DismissCallback();
        this.subscriptions = new CompositeSubscription();
        // A provider is required; a null one throws here rather than at first show.
        Objects.requireNonNull(anchorViewProvider);
        this.anchorViewProvider = anchorViewProvider;
    }
}
