/*
 * Builds a constraint layout that inflates its own layout into itself, finds an icon, a list and a
 * title child, and packs them into one public binding. The lookups run in a fixed order in the
 * constructor. The first missing child throws an exception naming its resource, so no instance is
 * ever left with a partial binding.
 */
package app.belterex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.ui.binding7.MultiViewBinding;
import ui.binding5.RecyclerViewBinding;

import ru.melrano.investor.R;

public final class QualeNoListView extends ConstraintLayout {
    public final MultiViewBinding binding;

    public QualeNoListView(Context context) {
        super(context, null, 0);
        // Passing this as the parent attaches the inflated children to this view, which is why the
        // lookups below can search this.
        LayoutInflater.from(context).inflate(R.layout.like_tech_ixvano_list, this);
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(this, R.id.icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.icon)));
        }
        View listRoot = ViewBindings.findChildViewById(this, R.id.qualeNoList);
        if (listRoot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.qualeNoList)));
        }
        // Throws ClassCastException if the qualeNoList view is not a RecyclerView.
        RecyclerView listInner = (RecyclerView) listRoot;
        RecyclerViewBinding list = new RecyclerViewBinding(listInner, listInner);
        AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(this, R.id.title);
        // The title is checked last, after the list has been cast and wrapped, so a wrong list
        // type fails before a missing title is reported.
        if (title != null) {
            this.binding = new MultiViewBinding(2, this, icon, title, list);
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.title)));
    }
}
