/*
 * ViewPager2 adapter that shows one StoryFragment per StoryPack in draraLia. Each fragment gets
 * its pack, the place name and the content broker version name only through its arguments Bundle,
 * under fixed string keys.
 */
package app.stories.pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import inv.feature.stories.api.domain.models.StoryPack;
import inv.feature.stories.impl.presentation.fragment.StoryFragment;
import inv.feature.stories.impl.presentation.fragment.StoryPagerFragment;

import java.util.List;

public class StoryPagerAdapter extends FragmentStateAdapter {

    /**
     * The page source: page i shows the pack at index i, and the size is the page count.
     */
    public final List<StoryPack> draraLia;
    public final String fromPlaceName;
    public final String contentBrokerVersionName;

    public StoryPagerAdapter(StoryPagerFragment fragment,
                             List<StoryPack> draraLia,
                             String fromPlaceName,
                             String contentBrokerVersionName) {
        super(fragment);
        this.draraLia = draraLia;
        this.fromPlaceName = fromPlaceName;
        this.contentBrokerVersionName = contentBrokerVersionName;
    }

    @Override
    public Fragment createFragment(int position) {
        // position ranges from 0 to getItemCount() - 1, so get stays in bounds while the list
        // keeps the size the pager last read.
        StoryPack storyPack = draraLia.get(position);
        Fragment fragment = new StoryFragment();
        Bundle bundle = new Bundle();
        // Passing the inputs as arguments, not constructor parameters, lets them survive when the
        // fragment is recreated from saved state.
        bundle.putParcelable("ARG_STORY_PACK", storyPack);
        bundle.putString("ARG_FROM_PLACE_NAME", fromPlaceName);
        bundle.putString("ARG_CONTENT_BROKER_VERSION_NAME", contentBrokerVersionName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // An empty list gives no pages, so createFragment is not called.
        return draraLia.size();
    }
}
