package app.ui.clicks;

import android.view.View;




/**
 * Shared click listener; {@code variant} selects how the three captured arguments are used.
 */
public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Variant 0 picks a period on a reports dialog and 1 handles the IPO list error button. Any
     * other value does nothing. Both cases wait, unchanged, in
     * wip/src/main/java/app/ui/clicks/NavigationClickListenerOutlines.java until a screen
     * constructs them.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public NavigationClickListener(int variant, Object first, Object second, Object third) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (variant) {
            default:
                return;
        }
    }
}
