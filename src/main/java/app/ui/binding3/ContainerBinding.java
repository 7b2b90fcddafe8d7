package app.ui.binding3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import inv.design.components.appbar.DesignCollapsingNavBarLayout;
import inv.feature.infoservice.investidea.coreui.view.DetailParameterView;

import ru.melrano.sberinvestor.market.view.depth.DepthErrorView;

import viewbinding.ViewBinding;

/**
 * A shared binding for several layouts. classId selects the expected root type, and extra holds
 * one further object per layout.
 */
public final class ContainerBinding implements ViewBinding {
    public final int classId;
    public final ViewGroup container;
    public final Object extra;

    public ContainerBinding(int classId, ViewGroup container, Object extra) {
        this.classId = classId;
        this.container = container;
        this.extra = extra;
    }

    @Override // viewbinding.ViewBinding
    public final View getRoot() {
        // Ids 0 to 4 map to fixed container types, and any other id expects a DepthErrorView. A
        // mismatched container throws ClassCastException.
        switch (this.classId) {
            case 0:
                return (FrameLayout) this.container;
            case 1:
                return (DetailParameterView) this.container;
            case 2:
                return (ConstraintLayout) this.container;
            case 3:
                return (DesignCollapsingNavBarLayout) this.container;
            case 4:
                return (FragmentContainerView) this.container;
            default:
                return (DepthErrorView) this.container;
        }
    }
}
