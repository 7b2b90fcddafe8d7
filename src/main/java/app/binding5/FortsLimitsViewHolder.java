/*
 * Inflates or wraps the forts limits cell layout and binds its two property cells. inflate
 * inflates without attaching, adds the view to parent itself when asked, then passes the root to
 * bind. bind looks up both cells by ID and returns a binding only when both exist; otherwise it
 * throws.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.cell.DesignPropertyCell;

import ru.melrano.investor.R;

/**
 * Binding of forts_limits_cell: the current position and initial margin rows.
 */
public final class FortsLimitsViewHolder implements ViewBinding {

    public final LinearLayout rootView;

    public final DesignPropertyCell currentPosProperty;

    public final DesignPropertyCell initialMarginProperty;

    public FortsLimitsViewHolder(LinearLayout rootView, DesignPropertyCell currentPosProperty, DesignPropertyCell initialMarginProperty) {
        this.rootView = rootView;
        this.currentPosProperty = currentPosProperty;
        this.initialMarginProperty = initialMarginProperty;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FortsLimitsViewHolder inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any parent, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static FortsLimitsViewHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView makes the method return the inflated root
        // itself. parent must be non-null when attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.forts_limits_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FortsLimitsViewHolder bind(View rootView) {
        // id always holds the ID of the lookup being tried, so the message below names the exact
        // missing view, for example currentPosProperty if the first lookup fails.
        int id = R.id.currentPosProperty;
        DesignPropertyCell currentPosProperty = ViewBindings.findChildViewById(rootView, id);
        if (currentPosProperty != null) {
            id = R.id.initialMarginProperty;
            DesignPropertyCell initialMarginProperty = ViewBindings.findChildViewById(rootView, id);
            if (initialMarginProperty != null) {
                return new FortsLimitsViewHolder((LinearLayout) rootView, currentPosProperty, initialMarginProperty);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
