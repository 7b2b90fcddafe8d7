/*
 * Binds the meeting agenda screen from an existing view tree. bind finds the list and the toolbar
 * under the root and builds the binding. The public constructor also accepts views directly, with
 * no checks.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * Binding of corp_actions_meeting_agenda: the agenda's toolbar over its list.
 */
public final class VelnoTroMeetingAgendaBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView rvItems;
    public final Toolbar toolbar;

    public VelnoTroMeetingAgendaBinding(LinearLayout rootView, RecyclerView rvItems, Toolbar toolbar) {
        this.rootView = rootView;
        this.rvItems = rvItems;
        this.toolbar = toolbar;
    }

    /** Throws NullPointerException naming the first view missing from the layout. */
    public static VelnoTroMeetingAgendaBinding bind(View rootView) {
        // The list is looked up first, so a layout lacking both views reports rvItems. id is
        // reassigned only once the list is found.
        int id = R.id.rvItems;
        RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
        if (rvItems != null) {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                // Throws ClassCastException if the root is not a LinearLayout.
                return new VelnoTroMeetingAgendaBinding((LinearLayout) rootView, rvItems, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
