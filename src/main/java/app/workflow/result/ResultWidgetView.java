/*
 * Binds the result widget: it picks an animated logo for the presenter's status, then either jumps
 * the icon behaviour to its final state or chains the logo, the centring and two slides. The logo
 * drawable's callback starts the slides, the first slide's listener retargets the second, and the
 * second slide's listener sets the last icon state. The presenter's skip flag carries across
 * binds, so the sequence plays once.
 */
package app.workflow.result;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import dimens.DimensionUtils;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.screens.resultscreen.widgets.navbar.icon.IconBehavior;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class ResultWidgetView extends WidgetView {
    @Override
    public void onBind(WidgetPresenter widgetPresenter) {
        final ResultWidgetPresenter resultWidgetPresenter = (ResultWidgetPresenter) widgetPresenter;
        View rootView = ((ResultWidgetViewHolder) getWidgetViewHolder()).rootView;
        ImageView view = null;
        if (rootView == null) {
            rootView = null;
        }
        ImageView statusIcon = ((ResultWidgetViewHolder) getWidgetViewHolder()).statusIcon;
        if (statusIcon != null) {
            view = statusIcon;
        }
        // Requires initView to have run, since the icon view is non-null only after it.
        final Context context = view.getContext();
        int logo;
        switch (resultWidgetPresenter.status) {
            case "failure": logo = R.drawable.ic_animated_failure_result_logo_124dp; break;
            case "waiting": logo = R.drawable.ic_animated_waiting_result_logo_124dp; break;
            case "success": logo = R.drawable.ic_animated_success_result_logo_124dp; break;
            // Unknown status values fall back to the success logo.
            default: logo = R.drawable.ic_animated_success_result_logo_124dp; break;
        }

        final AnimatedVectorDrawableCompat resultLogo = AnimatedVectorDrawableCompat.create(context, logo);

        view.setImageDrawable(resultLogo);

        // The root must sit in a CoordinatorLayout whose behavior is an IconBehavior, or these
        // casts fail.
        final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) rootView.getLayoutParams();

        final var icon = (IconBehavior) layoutParams.getBehavior();

        if (resultWidgetPresenter.skipAnimation) {
            // Once the animation has been shown, the icon goes straight to state 3, and the logo
            // is set but not started.
            icon.setState(3);
            return;
        }

        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display defaultDisplay = windowManager.getDefaultDisplay();
        final Point displaySize = new Point();

        defaultDisplay.getSize(displaySize);

        // The target is half the display height less 200 dp, so with a 2000 px display and 200 dp
        // at 600 px, toY is 400.
        final float toY = displaySize.y / 2.0f - DimensionUtils.dpToPx(200, context);

        // The second slide is built first because the first slide's end listener needs a reference
        // to it.
        final ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(rootView, View.Y, toY).setDuration(400L);
        secondAnimator.setStartDelay(100L);
        secondAnimator.setInterpolator(new FastOutSlowInInterpolator());
        final IconEndListener endListener = new IconEndListener(icon);
        secondAnimator.addListener(endListener);

        // Both slides start with the same toY, and the second is retargeted when the first ends.
        final ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(rootView, View.Y, toY).setDuration(500L);
        firstAnimator.setStartDelay(200L);
        firstAnimator.setInterpolator(new FastOutSlowInInterpolator());
        final IconSlideEndListener slideEndListener = new IconSlideEndListener(icon, secondAnimator, context, rootView);
        firstAnimator.addListener(slideEndListener);

        final ResultLogoCallback resultLogoCallback = new ResultLogoCallback(rootView, displaySize, firstAnimator, secondAnimator, resultWidgetPresenter);

        // The callback is registered before start so its onAnimationStart is not missed.
        resultLogo.registerAnimationCallback(resultLogoCallback);
        resultLogo.start();
    }
}
