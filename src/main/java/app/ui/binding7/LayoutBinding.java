/*
 * Binds an inflated ConstraintLayout that holds an input field and a subtitle TextView into one
 * typed holder. bind either returns a complete binding or throws, and getRoot hands back the
 * layout it was given.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import ru.melrano.investor.R;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class LayoutBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final DesignTextInputBaseField input;
    public final TextView subtitle;

    public LayoutBinding(ConstraintLayout constraintLayout, DesignTextInputBaseField designTextInputBaseField, TextView textView) {
        this.rootLayout = constraintLayout;
        this.input = designTextInputBaseField;
        this.subtitle = textView;
    }

    public static LayoutBinding bind(View view) {
        // i holds the ID being searched, so a failed lookup names that exact view. If input is
        // found but subtitle is not, i is R.id.subtitle at the throw.
        int i = R.id.input;
        DesignTextInputBaseField designTextInputBaseField = (DesignTextInputBaseField) ViewBindings.findChildViewById(view, i);
        if (designTextInputBaseField != null) {
            i = R.id.subtitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // The root is cast without a check, so a view that is not a ConstraintLayout
                // throws ClassCastException here even when both children exist.
                return new LayoutBinding((ConstraintLayout) view, designTextInputBaseField, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
