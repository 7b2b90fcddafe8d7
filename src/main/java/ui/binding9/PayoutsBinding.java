/*
 * Binds the payouts screen layout. bind looks up nine required children by id under the given
 * view, in a fixed order. Only when all nine are found does it build a binding, which holds the
 * root cast to ConstraintLayout and six of those views. The app bar, the image and the title are
 * checked for presence but not kept. A missing view stops the chain and ends in a
 * NullPointerException that names that view's resource.
 */
package ui.binding9;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBindings;

import ru.pellalor.nova.components.readonly.DesignHintBannerField;
import ru.melrano.investor.R;

public final class PayoutsBinding implements ViewBinding {
    /**
     * The root view passed to bind, and the one getRoot returns.
     */
    public final ConstraintLayout root;
    public final ChipGroup filtersChipGroup;
    public final Group groupNoPayout;
    public final DesignHintBannerField infoBanner;
    public final RecyclerView recyclerPayouts;
    public final TextView subtitleNoPayout;
    public final Toolbar toolbar;

    /**
     * Takes views that have already been found. The constructor checks nothing, so bind is the
     * path that proves they exist.
     */
    public PayoutsBinding(
            ConstraintLayout root,
            ChipGroup filtersChipGroup,
            Group groupNoPayout,
            DesignHintBannerField infoBanner,
            RecyclerView recyclerPayouts,
            TextView subtitleNoPayout,
            Toolbar toolbar) {
        this.root = root;
        this.filtersChipGroup = filtersChipGroup;
        this.groupNoPayout = groupNoPayout;
        this.infoBanner = infoBanner;
        this.recyclerPayouts = recyclerPayouts;
        this.subtitleNoPayout = subtitleNoPayout;
        this.toolbar = toolbar;
    }

    public static PayoutsBinding bind(View view) {
        // id is reassigned before each lookup, so after a failure it holds the first id in the
        // order that was not found.
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = R.id.filtersChipGroup;
            ChipGroup filtersChipGroup = (ChipGroup) ViewBindings.findChildViewById(view, id);
            if (filtersChipGroup != null) {
                id = R.id.groupNoPayout;
                Group groupNoPayout = (Group) ViewBindings.findChildViewById(view, id);
                if (groupNoPayout != null) {
                    id = R.id.imageNoPayouts;
                    ImageView imageNoPayouts = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageNoPayouts != null) {
                        id = R.id.infoBanner;
                        DesignHintBannerField infoBanner = (DesignHintBannerField) ViewBindings.findChildViewById(view, id);
                        if (infoBanner != null) {
                            id = R.id.recyclerPayouts;
                            RecyclerView recyclerPayouts = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (recyclerPayouts != null) {
                                id = R.id.subtitleNoPayout;
                                TextView subtitleNoPayout = (TextView) ViewBindings.findChildViewById(view, id);
                                if (subtitleNoPayout != null) {
                                    id = R.id.titleNoPayout;
                                    TextView titleNoPayout = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (titleNoPayout != null) {
                                        id = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                        if (toolbar != null) {
                                            // The passed view must itself be a ConstraintLayout,
                                            // or this cast throws ClassCastException.
                                            return new PayoutsBinding(
                                                    (ConstraintLayout) view,
                                                    filtersChipGroup,
                                                    groupNoPayout,
                                                    infoBanner,
                                                    recyclerPayouts,
                                                    subtitleNoPayout,
                                                    toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if recyclerPayouts is absent, the chain stops with id at R.id.recyclerPayouts,
        // and the message ends with that id's name from getResourceName.
        String idName = view.getResources().getResourceName(id);
        NullPointerException errorMessage = new NullPointerException("Missing required view with ID: ".concat(idName));
        throw errorMessage;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
