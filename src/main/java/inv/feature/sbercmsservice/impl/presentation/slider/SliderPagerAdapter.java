/*
 * Supplies a ViewPager2 with a fixed number of slider pages. Each page is a new
 * SliderDocumentPageFragment that receives the shared content input and its own position through
 * its arguments bundle.
 */
package inv.feature.sbercmsservice.impl.presentation.slider;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import inv.feature.sbercmsservice.api.domain.models.compound.ContentByPlaceInput;

public final class SliderPagerAdapter extends FragmentStateAdapter {
    public final ContentByPlaceInput contentInput;
    public final int pageCount;

    public SliderPagerAdapter(SliderDocumentFragment sliderDocumentFragment, ContentByPlaceInput contentInput, int pageCount) {
        super(sliderDocumentFragment);
        this.contentInput = contentInput;
        this.pageCount = pageCount;
    }

    @Override
    public final Fragment createFragment(int position) {
        SliderDocumentPageFragment.Companion.getClass();
        SliderDocumentPageFragment fragment = new SliderDocumentPageFragment();
        Bundle pageBundle = new Bundle();
        // Passing data through setArguments lets it survive fragment recreation. The keys inputId
        // and index are what the page fragment reads.
        pageBundle.putParcelable("inputId", contentInput);
        pageBundle.putInt("index", position);
        fragment.setArguments(pageBundle);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        // The count is fixed at construction. Positions run from 0 to pageCount - 1, and a count
        // of zero shows no pages.
        return pageCount;
    }
}
