/*
 * Binds a zero-content layout: a ConstraintLayout root holding one DesignZeroContentField. bind
 * looks the field up by ID and either returns the binding or throws a NullPointerException naming
 * the missing ID.
 */
package app.notification.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ru.pellalor.nova.components.readonly.DesignZeroContentField;
import ru.melrano.investor.R;

public final class ZeroContentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final DesignZeroContentField zeroContentField;

    public ZeroContentBinding(ConstraintLayout constraintLayout, DesignZeroContentField designZeroContentField) {
        this.root = constraintLayout;
        this.zeroContentField = designZeroContentField;
    }

    public static ZeroContentBinding bind(View view) {
        View fieldView = ViewBindings.findChildViewById(view, R.id.zero_content_field);
        // The root is cast to ConstraintLayout only on this success path, so bind must receive the
        // layout root, not the field.
        if ((DesignZeroContentField) fieldView != null) {
            return new ZeroContentBinding((ConstraintLayout) view, (DesignZeroContentField) fieldView);
        }
        // There is only one lookup, so the message always names zero_content_field.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.zero_content_field)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
