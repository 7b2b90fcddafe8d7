/*
 * Runs as an accessibility action that moves a ViewPager2 one page back or forward from its
 * current item, according to the direction fixed at construction.
 */
package app.accessibility3;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class PageStepClickListener implements AccessibilityViewCommand {
    public final int direction;
    public final ViewPager2 pager;

    public PageStepClickListener(ViewPager2 pager, int direction) {
        this.direction = direction;
        this.pager = pager;
    }

    @Override
    public final boolean perform(View v, AccessibilityViewCommand.CommandArguments arguments) {
        int dir = this.direction;
        ViewPager2 p = this.pager;
        // Only direction 0 steps back; any other value steps forward, so with the current item at
        // 3, direction 0 selects 2 and direction 1 selects 4. Both branches report the action as
        // handled.
        switch (dir) {
            case 0:
                p.setCurrentItem(p.getCurrentItem() - 1);
                return true;
            default:
                p.setCurrentItem(p.getCurrentItem() + 1);
                return true;
        }
    }
}
