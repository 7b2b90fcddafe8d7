package listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.melrano.investor.R;

/**
 * After the first layout of a C1 card, takes itself off and keeps the card's picture between the
 * card's guidelines, as PromoBannerLayoutListener does for the promo banner: the picture goes to
 * bias 0 when at bias 1 its left edge is not right of the left guideline, and to bias 1 when at
 * bias 0 its right edge is left of the right guideline.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View card;

    public GlobalLayoutListener(View card) {
        this.card = card;
    }

    @Override
    public void onGlobalLayout() {
        // One layout pass only: setLayoutParams below would bring another pass.
        if (card.getViewTreeObserver().isAlive()) {
            card.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        View picture = card.findViewById(R.id.dsf_picture_image_view);
        View leftGuideline = card.findViewById(R.id.dsf_left_guideline);
        View rightGuideline = card.findViewById(R.id.dsf_right_guideline);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) picture.getLayoutParams();
        if (layoutParams.horizontalBias == 1.0f && picture.getLeft() <= leftGuideline.getLeft()) {
            layoutParams.horizontalBias = 0.0f;
        }
        if (layoutParams.horizontalBias == 0.0f && picture.getRight() < rightGuideline.getRight()) {
            layoutParams.horizontalBias = 1.0f;
        }
        picture.setLayoutParams(layoutParams);
    }
}
