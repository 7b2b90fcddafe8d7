/*
 * Configures an AppCompat AlertDialog with Material dialog theming, inset margins and a shaped
 * surface background. The constructor wraps the activity in a themed context and reads start, top,
 * end and bottom insets from the alertDialogStyle attributes, with dimension resources as
 * fallbacks. It converts these insets to left and right for the layout direction and builds a
 * ShapeDrawable2 filled with colorSurface. create applies both once the dialog exists: the
 * background goes into an InsetDrawable on the window, and the insets go to a touch listener on
 * the decor view. The remaining overrides forward to AlertDialog.Builder, several of them
 * returning this.
 */
package app.ui.dialog;

import alerts.AlertButton1Listener;
import alerts.AlertButton2Listener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreferenceDialogFragmentCompat$a;
import androidx.preference.MultiSelectListPreferenceDialogFragmentCompat$a;

import app.common.Styleables;

import attrs.StyledAttributes;

import shape.ShapeDrawable2;

import text.font.ThemeResolver;

import theme.ThemeContextFactory;

import ru.melrano.investor.R;

/**
 * Builder for creating an {@link AlertDialog}. This extends {@link AlertDialog.Builder} by applying {@code alertDialogStyle} with {@link
 * R.attr#materialAlertDialogTheme} as default style and customized inset for AlertDialog.
 */
public final class InvestorAlertDialogBuilder extends AlertDialog.Builder {
    /**
     * Physical left, top, right and bottom insets, already swapped for right-to-left layouts. The
     * window background and the touch listener in create both use them.
     */
    public final @NonNull Rect insets;
    /**
     * Surface background built in the constructor; create sets its elevation from the decor view
     * before wrapping it.
     */
    public final @NonNull ShapeDrawable2 background;

    public InvestorAlertDialogBuilder(FragmentActivity context) {
        // createThemedContext runs before super, so the context handed to the superclass already
        // carries the Material overlay when the theme style is applied.
        super(createThemedContext(context), R.style.InvestorAlertDialogThemeOverlay);
        final Context dialogContext = getContext();

        Resources.Theme theme = dialogContext.getTheme();

        // Attributes resolve through alertDialogStyle, with MaterialAlertDialog_MaterialComponents
        // as the default style. The array must be recycled once read, as done below.
        TypedArray a = StyledAttributes.obtainStyledAttributes(
                dialogContext,
                null,
                Styleables.insetDrawableAttrs,
                R.attr.alertDialogStyle,
                R.style.MaterialAlertDialog_MaterialComponents);

        int defaultInsetStart =
                dialogContext
                        .getResources()
                        .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start);

        int defaultInsetTop =
                dialogContext
                        .getResources()
                        .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top);

        int defaultInsetEnd =
                dialogContext
                        .getResources()
                        .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end);

        int defaultInsetBottom =
                dialogContext
                        .getResources()
                        .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom);

        // Indices follow the order of Styleables.insetDrawableAttrs: 2 is start, 3 is top, 1 is
        // end and 0 is bottom. An unset attribute falls back to the matching mtrl dimension.
        int insetStart = a.getDimensionPixelSize(2, defaultInsetStart);
        int insetTop = a.getDimensionPixelSize(3, defaultInsetTop);
        int insetEnd = a.getDimensionPixelSize(1, defaultInsetEnd);
        int insetBottom = a.getDimensionPixelSize(0, defaultInsetBottom);

        a.recycle();

        // Handle inset bounds that are based on start/end instead of left/right.
        @SuppressLint("WrongConstant") boolean isRtl =
                dialogContext
                        .getResources()
                        .getConfiguration()
                        .getLayoutDirection()
                        == View.LAYOUT_DIRECTION_RTL;
        // In right-to-left layouts start is the right edge, so start and end swap before they are
        // used as left and right. For example, start 24 and end 16 become left 16 and right 24.
        if (isRtl) {
            int leftInset = insetStart;
            insetStart = insetEnd;
            insetEnd = leftInset;
        }

        insets = new Rect(insetStart, insetTop, insetEnd, insetBottom);

        TypedValue backgroundColor = ThemeResolver.resolveAttrFor(dialogContext, R.attr.colorSurface, InvestorAlertDialogBuilder.class.getCanonicalName());
        // A theme attribute may hold a color resource reference or a raw color. A nonzero
        // resourceId means the former, which is resolved through ContextCompat.
        int surfaceColor = backgroundColor.resourceId != 0
                ? ContextCompat.getColor(dialogContext, backgroundColor.resourceId)
                : backgroundColor.data;

        final ShapeDrawable2 dialogBackground =
                new ShapeDrawable2(
                        dialogContext,
                        null,
                        R.attr.alertDialogStyle,
                        R.style.MaterialAlertDialog_MaterialComponents);

        dialogBackground.initializeElevationOverlay(dialogContext);
        dialogBackground.setFillColor(ColorStateList.valueOf(surfaceColor));

        // dialogCornerRadius is a platform attribute read only on API 28 and up. The corner size
        // is replaced only when the attribute resolves to a dimension that is zero or more.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TypedValue tv = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, tv, true);
            float dialogCornerRadius = tv.getDimension(getContext().getResources().getDisplayMetrics());
            if (tv.type == TypedValue.TYPE_DIMENSION) {
                if (dialogCornerRadius >= 0) {
                    dialogBackground.setShapeAppearanceModel(
                            dialogBackground.drawableState.shapeAppearanceModel.withCornerSize(dialogCornerRadius));
                }
            }
        }
        background = dialogBackground;
    }

    private static Context createThemedContext(FragmentActivity context) {
        // A missing materialAlertDialogTheme attribute yields id 0, and then no overlay wrapper is
        // added over the styled context.
        TypedValue materialAlertDialogThemeOverlay =
                ThemeResolver.resolveAttr(R.attr.materialAlertDialogTheme, context);
        int materialAlertDialogThemeOverlayId =
                materialAlertDialogThemeOverlay == null ? 0 : materialAlertDialogThemeOverlay.data;

        Context themedContext =
                ThemeContextFactory.createContext(
                        context,
                        null,
                        R.attr.alertDialogStyle,
                        R.style.MaterialAlertDialog_MaterialComponents);

        if (materialAlertDialogThemeOverlayId != 0) {
            themedContext = new ContextThemeWrapper(themedContext, materialAlertDialogThemeOverlayId);
        }

        return themedContext;
    }

    @Override
    public @NonNull AlertDialog create() {
        // The window and its decor view are reached only after super.create, so the background and
        // touch handling are installed here rather than in the constructor.
        final AlertDialog result = super.create();
        final Window resultWindow = result.getWindow();
        final View resultDecorView = resultWindow.getDecorView();

        if (background instanceof ShapeDrawable2) {
            // Make sure we update the elevation whenever it changes so we can make sure the shadow drawn
            // behind is correct.
            background.setElevation(ViewCompat.getElevation(resultDecorView));
        }

        // The InsetDrawable leaves the inset margins around the shaped surface, using the same
        // physical insets that the touch listener below receives.
        resultWindow.setBackgroundDrawable(
                new InsetDrawable(background,
                        insets.left,
                        insets.top,
                        insets.right,
                        insets.bottom));

        // InsetTouchListener receives the dialog and the same insets Rect.
        resultDecorView.setOnTouchListener(new InsetTouchListener(result, insets));

        return result;
    }

    @Override
    public void c(
            CharSequence[] items,
            boolean[] checkedItems,
            MultiSelectListPreferenceDialogFragmentCompat$a listener) {
        super.c(items, checkedItems, listener);
    }

    @Override
    public void f(
            CharSequence[] items, int checkedItem, final ListPreferenceDialogFragmentCompat$a listener) {
        super.f(items,
                checkedItem,
                listener);
    }

    @Override
    public @NonNull InvestorAlertDialogBuilder setTitle(CharSequence title) {
        return (InvestorAlertDialogBuilder) super.setTitle(title);
    }

    @Override
    public void b(CharSequence message) {
        a.f = message;
    }

    /**
     * Returns this rather than the superclass result, so chained calls stay on this builder.
     */
    @Override
    public @NonNull AlertDialog.Builder d(
            CharSequence text, final DialogInterface.OnClickListener listener) {
        super.d(text, listener);
        return this;
    }

    /**
     * Passes an AlertButton2Listener to the superclass d and, unlike the override above, returns
     * nothing.
     */
    public void setPositiveButtonWith(
            String text, final AlertButton2Listener listener) {
        super.d(text, listener);
    }

    @Override
    public @NonNull AlertDialog.Builder setNegativeButton(
            int textId, final DialogInterface.OnClickListener listener) {
        // The cast requires the superclass call to return this builder instance; any other Builder
        // would throw ClassCastException.
        return (InvestorAlertDialogBuilder) super.setNegativeButton(textId, listener);
    }

    @Override
    public AlertDialog.Builder setPositiveButton(
            int textId, final DialogInterface.OnClickListener listener) {
        return (InvestorAlertDialogBuilder) super.setPositiveButton(textId, listener);
    }

    @Override
    public @NonNull AlertDialog.Builder setView(View view) {
        return (InvestorAlertDialogBuilder) super.setView(view);
    }

    @Override
    public @NonNull AlertDialog.Builder e(
            CharSequence text, final DialogInterface.OnClickListener listener) {
        super.e(text, listener);
        return this;
    }

    public void setNegativeButtonWith(
            String text, final AlertButton1Listener listener) {
        super.e(text, listener);
    }

    @Override
    public AlertDialog.Builder a(BitmapDrawable iconDrawable) {
        a.c = iconDrawable;
        return this;
    }
}
