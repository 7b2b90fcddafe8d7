package ui.binding8;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LogoBlockBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CardLogoBinding topLogoBlock;

    public final CardLogoBinding bottomLogoBlock;

    public LogoBlockBinding(ConstraintLayout rootView,
                            CardLogoBinding topLogoBlock, CardLogoBinding bottomLogoBlock) {
        this.rootView = rootView;
        this.topLogoBlock = topLogoBlock;
        this.bottomLogoBlock = bottomLogoBlock;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
