/*
 * Slides a floating action button in and out as a RecyclerView scrolls. onScrolled decides from
 * the scroll direction and whether the list is at its top, then animateTranslation starts a
 * ViewPropertyAnimator and stores it in currentAnimator, which FabAnimatorListener nulls when the
 * animation ends. scrollState records the last target, so repeated scroll events in one direction
 * start no new animation.
 */
package chat;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public final class FabScrollListener extends RecyclerView.OnScrollListener {
    public ViewPropertyAnimator currentAnimator;
    public final View fab;
    /**
     * Set to 1 after animating to translationYOffset and to 2 after animating to zero; it starts
     * at 1.
     */
    public int scrollState;
    /**
     * The translation the button had at construction, used as the hidden position; zero
     * translation is the shown position.
     */
    public final int translationYOffset;
    public final LinearOutSlowInInterpolator showInterpolator;
    public final FastOutLinearInInterpolator hideInterpolator;

    public FabScrollListener(FloatingActionButton fab2) {
        this.fab = fab2;
        this.scrollState = 1;
        this.translationYOffset = (int) fab2.getTranslationY();
        this.showInterpolator = new LinearOutSlowInInterpolator();
        this.hideInterpolator = new FastOutLinearInInterpolator();
    }

    // True when the list is empty, has no completely visible item, or shows the first item completely.
    public static boolean isAtTop(RecyclerView recyclerView) {
        int firstCompletelyVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if ((adapter != null ? adapter.getItemCount() : 0) != 0 && firstCompletelyVisibleItem != -1) {
            return firstCompletelyVisibleItem == 0;
        }
        return true;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Positive dy hides the button only once the list has come back to the top; otherwise the
        // call returns without change.
        if (this.scrollState != 1 && dy > 0) {
            if (!isAtTop(recyclerView)) {
                return;
            }
            ViewPropertyAnimator animator = this.currentAnimator;
            if (animator != null) {
                // A running animation is cancelled before a new one starts, so two animations
                // never drive translationY at once.
                animator.cancel();
                this.fab.clearAnimation();
            }
            this.scrollState = 1;
            animateTranslation(this.fab, this.translationYOffset, 175L, this.hideInterpolator);
        } else if (this.scrollState != 2 && dy < 0) {
            if (isAtTop(recyclerView)) {
                return;
            }
            ViewPropertyAnimator animator2 = this.currentAnimator;
            if (animator2 != null) {
                animator2.cancel();
                this.fab.clearAnimation();
            }
            this.scrollState = 2;
            animateTranslation(this.fab, 0, 225L, this.showInterpolator);
        } else if (dx == 0 && dy == 0) {
            if (isAtTop(recyclerView)) {
                ViewPropertyAnimator animator3 = this.currentAnimator;
                if (animator3 != null) {
                    animator3.cancel();
                    this.fab.clearAnimation();
                }
                this.scrollState = 1;
                animateTranslation(this.fab, this.translationYOffset, 175L, this.hideInterpolator);
                return;
            }
            ViewPropertyAnimator animator4 = this.currentAnimator;
            if (animator4 != null) {
                animator4.cancel();
                this.fab.clearAnimation();
            }
            this.scrollState = 2;
            animateTranslation(this.fab, 0, 225L, this.showInterpolator);
        }
    }

    /**
     * Replaces currentAnimator with the new animator; each call attaches a fresh
     * FabAnimatorListener bound to this listener.
     */
    public final void animateTranslation(View view, int target, long duration, Interpolator interpolator) {
        this.currentAnimator = view.animate().translationY(target).setInterpolator(interpolator).setDuration(duration).setListener(new FabAnimatorListener(this));
    }
}
