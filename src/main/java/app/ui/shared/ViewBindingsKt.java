/*
 * Helpers that bind view state from data: ripple drawables resolved from theme attributes, toolbar
 * title setup, click handling tied to whether a string is present, and text with its content
 * description. Both click binders undo each change they make when the string is null or empty, so
 * a recycled view can be rebound either way.
 */
package app.ui.shared;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

import app.accessibility3.ContentDescriptionDelegate;
import app.accessibility3.SelectedStateDelegate;

import feed.vo.TextVO;

import inv.feature.feed.composite.impl.presentation.utils.RippleSurface;
import inv.feature.feed.composite.impl.presentation.utils.RippleType;

import androidx.core.view.ViewCompat;

import com.google.android.material.internal.ToolbarUtils;

import ui.common.ThemeAttrs;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class ViewBindingsKt {
    public static final Drawable rippleForType(View view, RippleType rippleType) {
        // Ordinal 0 resolves selectableItemBackground, 1 the borderless variant, and any other
        // value throws NoWhenBranchMatchedException.
        int ordinal = rippleType.ordinal();
        Drawable drawable;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            drawable = ThemeAttrs.resolveDrawable(android.R.attr.selectableItemBackgroundBorderless, view.getContext());
        } else {
            drawable = ThemeAttrs.resolveDrawable(android.R.attr.selectableItemBackground, view.getContext());
        }
        return drawable;
    }

    @SuppressLint("RestrictedApi")
    public static final void setupToolbar(MaterialToolbar materialToolbar) {
        CharSequence title = materialToolbar.getTitle();
        // A single space is not empty, so Toolbar creates its title TextView and the lookup below
        // can return it instead of null.
        if (title == null || title.length() == 0) {
            materialToolbar.setTitle(" ");
        }
        TextView titleView = ToolbarUtils.getTitleTextView(materialToolbar);
        if (titleView != null) {
            ViewCompat.setAccessibilityDelegate(titleView, new SelectedStateDelegate());
        }
    }

    public static final void bindClickable(View view, String str, RippleSurface rippleSurface, RippleType rippleType, Function2<? super View, ? super String, Unit> function2) {
        String name;
        // Null and empty strings both count as absent: the listener, clickability and
        // accessibility delegate are all removed.
        boolean empty = str == null || str.length() == 0;
        if (empty) {
            view.setOnClickListener(null);
            view.setClickable(false);
            ViewCompat.setAccessibilityDelegate(view, null);
            // Surface ordinal 0 clears the foreground, 1 the background; any other surface keeps
            // its drawable.
            int surface = rippleSurface.ordinal();
            if (surface != 0) {
                if (surface == 1) {
                    view.setBackground(null);
                }
            } else {
                view.setForeground(null);
            }
        } else {
            // On click, function2 receives this view and str.
            view.setOnClickListener(new ClickAction(0, function2, view, str));
            view.setClickable(true);
            // The Kotlin class round trip yields the Java class name of Button, which is handed to
            // the accessibility delegate.
            name = JvmClassMappingKt.getJavaClass(Reflection.getOrCreateKotlinClass(Button.class)).getName();
            ViewCompat.setAccessibilityDelegate(view, new ContentDescriptionDelegate(name));
            // Same surface rule as above, now setting the ripple for rippleType on the chosen
            // layer.
            int surface = rippleSurface.ordinal();
            if (surface != 0) {
                if (surface == 1) {
                    view.setBackground(rippleForType(view, rippleType));
                }
            } else {
                view.setForeground(rippleForType(view, rippleType));
            }
        }
    }

    /**
     * Like bindClickable but leaves foreground and background alone, and uses ErrorClickAction as
     * the listener.
     */
    public static final void bindClickOnly(View view, String str, Function2<? super View, ? super String, Unit> function2) {
        String name;
        boolean empty = str == null || str.length() == 0;
        if (empty) {
            view.setOnClickListener(null);
            view.setClickable(false);
            ViewCompat.setAccessibilityDelegate(view, null);
        } else {
            view.setOnClickListener(new ErrorClickAction(0, function2, view, str));
            view.setClickable(true);
            name = JvmClassMappingKt.getJavaClass(Reflection.getOrCreateKotlinClass(Button.class)).getName();
            ViewCompat.setAccessibilityDelegate(view, new ContentDescriptionDelegate(name));
        }
    }

    public static final void bindText(TextView textView, TextVO textVO) {
        String str = null;
        // A null TextVO or null text gives an empty string, so the old text is always replaced.
        String str2 = textVO != null ? textVO.getText() : null;
        if (str2 == null) {
            str2 = "";
        }
        textView.setText(str2);
        if (textVO != null) {
            str = textVO.getDesc();
        }
        // The description follows the same rule and defaults to an empty string.
        if (str == null) {
            str = "";
        }
        textView.setContentDescription(str);
    }
}
