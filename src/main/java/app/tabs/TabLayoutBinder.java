/*
 * Links a TabLayout to a ViewPager2 with TabLayoutMediator, whose tab setup goes through a
 * DispatchingCallback around the title provider.
 */
package app.tabs;

import androidx.viewpager2.widget.ViewPager2;

import app.util.DispatchingCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabLayoutBinder {

    public static final void attachTabs(
            TabLayout layout,
            ViewPager2 pager,
            TabTitleProvider titleProvider
    ) {
        // The mediator is not kept, so nothing here can detach it later.
        TabLayoutMediator mediator = new TabLayoutMediator(layout, pager, new DispatchingCallback(titleProvider, 8));
        mediator.attach();
    }
}
