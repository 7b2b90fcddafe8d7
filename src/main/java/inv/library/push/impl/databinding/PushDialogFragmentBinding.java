/*
 * Inflates the push_dialog_fragment layout and holds typed references to its root ConstraintLayout
 * and four TextViews: title, description, higher and lower button. inflate builds the view tree
 * and passes it to bind, which looks up each child by id and creates the binding only when all
 * four are found. Callers then use the public fields or getRoot instead of searching the tree
 * themselves.
 */
package inv.library.push.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import inv.library.push.impl.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class PushDialogFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView descriptionTextview;
    public final TextView higherButton;
    public final TextView lowerButton;
    public final TextView titleTextview;

    public static PushDialogFragmentBinding inflate(LayoutInflater layoutInflater) {
        // A null parent and false mean the inflated root is left detached and gets no layout
        // params from a parent.
        return inflate(layoutInflater, null, false);
    }

    public static PushDialogFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with false returns the layout root itself, which is then added by hand;
        // attachToParent true needs a non-null viewGroup, or addView throws a
        // NullPointerException.
        View root = layoutInflater.inflate(R.layout.push_dialog_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private PushDialogFragmentBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = constraintLayout;
        this.descriptionTextview = textView;
        this.higherButton = textView2;
        this.lowerButton = textView3;
        this.titleTextview = textView4;
    }

    public static PushDialogFragmentBinding bind(View view) {
        // id is reassigned before each lookup, so when a lookup returns null the exception below
        // names that first missing view.
        int id = R.id.description_textview;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.higher_button;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.lower_button;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    id = R.id.title_textview;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView4 != null) {
                        // The cast requires the layout root to be a ConstraintLayout; any other
                        // root type throws ClassCastException.
                        return new PushDialogFragmentBinding((ConstraintLayout) view, textView, textView2, textView3, textView4);
                    }
                }
            }
        }
        // Reached when any of the four children is missing; getResourceName turns the numeric id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
