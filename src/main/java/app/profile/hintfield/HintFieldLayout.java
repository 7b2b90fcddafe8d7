/*
 * A ConstraintLayout that inflates a hint row into itself and exposes a hint text, a divider and a
 * close icon through a view binding. All three child views must be found before the binding
 * exists. Theme attributes then set the starting hint and divider state, and the setters change
 * text, visibility and click handling afterwards.
 */
package app.profile.hintfield;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.views.LogoTitleCardBinding;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

public final class HintFieldLayout extends ConstraintLayout {
    public final LogoTitleCardBinding binding;

    public HintFieldLayout(Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.hint_field_layout, this);
        // i always holds the ID of the view being looked up, so the exception below names the
        // first one missing, checked in the order divider, hint, iconClose.
        int i = R.id.divider;
        View dividerView = ViewBindings.findChildViewById(this, i);
        if (dividerView != null) {
            int i2 = R.id.hint;
            TextView textView = (TextView) ViewBindings.findChildViewById(this, i2);
            if (textView != null) {
                int i3 = R.id.iconClose;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, i3);
                if (imageView != null) {
                    LogoTitleCardBinding logoTitleCardBinding = new LogoTitleCardBinding(this, dividerView, textView, imageView);
                    this.binding = logoTitleCardBinding;
                    // The AttributeSet is null, so values come only from the theme. Indexes 0 and
                    // 1 follow the order of the HintFieldLayout styleable.
                    TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, R.styleable.HintFieldLayout, 0, 0);
                    String string = obtainStyledAttributes.getString(0);
                    // A missing hint attribute gives an empty hint rather than null text.
                    setHint(string == null ? "" : string);
                    // The divider is shown when the attribute is absent.
                    setDividerVisible(obtainStyledAttributes.getBoolean(1, true));
                    // The TypedArray is released only after both values are read.
                    obtainStyledAttributes.recycle();
                    logoTitleCardBinding.getRoot().setFocusable(true);
                    return;
                }
                i = i3;
            } else {
                i = i2;
            }
        }
        // Reached only when a lookup returned null, so a HintFieldLayout is never built without
        // all three views.
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i)));
    }

    public final String getHint() {
        return ((TextView) this.binding.titleView).getText().toString();
    }

    public final void setDividerVisible(boolean visible) {
        // true maps to View.VISIBLE (0) and false to View.GONE (8), so a hidden divider takes no
        // space in the layout.
        this.binding.contentView.setVisibility(visible ? 0 : 8);
    }

    public final void setHint(String value) {
        ((TextView) this.binding.titleView).setText(value);
    }

    public final void setOnHintClickListener(View.OnClickListener clickListener) {
        ((TextView) this.binding.titleView).setOnClickListener(clickListener);
    }

    public final void setOnIconCloseClickListener(View.OnClickListener clickListener) {
        ((ImageView) this.binding.logoView).setOnClickListener(clickListener);
    }
}
