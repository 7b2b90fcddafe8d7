package ui.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import inv.design.components.icons.DesignInstrumentLogoWithBadgeView;


import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/** Shared by two layouts; {@code variant} tells which constructor built the instance. */
public final class CardLogoBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout rootView;
    public final View containerView;
    public final ImageView bgLogo0View;
    public final Barrier barrierBottomLogoView;
    public final ImageView bgLogo1View;

    public final ImageView lineView;
    public final ShapeableImageView imageView;
    public final DesignInstrumentLogoWithBadgeView logo0View;

    public final DesignInstrumentLogoWithBadgeView logo1View;
    public final TextView titleView;
    public final TextView moreCountView;
    public final TextView subTitleView;

    public CardLogoBinding(ConstraintLayout rootView,
                           ImageView bgLogo0View, ImageView bgLogo1View, ShapeableImageView imageView,
                           ImageView lineView, DesignInstrumentLogoWithBadgeView logo0View,
                           DesignInstrumentLogoWithBadgeView logo1View, TextView moreCountView,
                           TextView subTitleView, TextView titleView, ConstraintLayout containerView, Barrier barrierBottomLogoView) {
        this.variant = 0;
        this.rootView = rootView;
        this.bgLogo0View = bgLogo0View;
        this.bgLogo1View = bgLogo1View;
        this.imageView = imageView;
        this.lineView = lineView;
        this.logo0View = logo0View;
        this.logo1View = logo1View;
        this.moreCountView = moreCountView;
        this.subTitleView = subTitleView;
        this.titleView = titleView;
        this.containerView = containerView;
        this.barrierBottomLogoView = barrierBottomLogoView;
    }

    public static CardLogoBinding bind(View rootView) {
        int id;
        missingId : {
            id = R.id.barrier_bottom_logo;
            Barrier barrierBottomLogo = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierBottomLogo == null) {
                break missingId;
            }

            id = R.id.bg_logo0;
            ImageView bgLogo0View = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bgLogo0View == null) {
                break missingId;
            }

            id = R.id.bg_logo1;
            ImageView bgLogo1View = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bgLogo1View == null) {
                break missingId;
            }

            id = R.id.image;
            ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.line;
            ImageView lineView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.logo0;
            DesignInstrumentLogoWithBadgeView logo0View =
                    (DesignInstrumentLogoWithBadgeView) ViewBindings.findChildViewById(rootView, id);
            if (logo0View == null) {
                break missingId;
            }

            id = R.id.logo1;
            DesignInstrumentLogoWithBadgeView logo1View =
                    (DesignInstrumentLogoWithBadgeView) ViewBindings.findChildViewById(rootView, id);
            if (logo1View == null) {
                break missingId;
            }

            id = R.id.more_count;
            TextView moreCountView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moreCountView == null) {
                break missingId;
            }

            id = R.id.sub_title;
            TextView subTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subTitleView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            ConstraintLayout layout = (ConstraintLayout) rootView;
            return new CardLogoBinding(layout,
                    bgLogo0View, bgLogo1View, imageView, lineView, logo0View,
                    logo1View, moreCountView, subTitleView, titleView, layout, barrierBottomLogo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
