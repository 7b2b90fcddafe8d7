package app.ui.binding3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;
import inv.design.view.card.NewsCardView;
import inv.feature.infoservice.investidea.coreui.view.DetailParameterView;

import ru.pellalor.nova.components.cards.DesignCardB1;

import viewbinding.ViewBinding;

/**
 * One class serves several layouts. classId picks the type that the root view is cast to.
 */
public final class MultiTypeBinding implements ViewBinding {
    public final int classId;
    public final View secondaryView;
    public final View view;

    public MultiTypeBinding(View view, View secondaryView, int classId) {
        this.classId = classId;
        this.view = view;
        this.secondaryView = secondaryView;
    }

    @Override // viewbinding.ViewBinding
    public final View getRoot() {
        // A view that does not match its classId throws ClassCastException. Any id above 4 expects
        // a Chip, and secondaryView is never returned.
        switch (this.classId) {
            case 0:
                return (DetailParameterView) this.view;
            case 1:
                return (NewsCardView) this.view;
            case 2:
                return (DesignProductCollapsingAppBarLayout) this.view;
            case 3:
                return (DesignCardB1) this.view;
            case 4:
                return (RecyclerView) this.view;
            default:
                return (Chip) this.view;
        }
    }
}
