/*
 * A view binding whose only bound view is a ShimmerFrameLayout from the Facebook shimmer library,
 * which also serves as the root.
 */
package app.ui.binding9;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding implements ViewBinding
{
    public final ShimmerFrameLayout shimmer;


    public ShimmerBinding(ShimmerFrameLayout shimmer)
    {
        super();

        this.shimmer = shimmer;
    }

    @Override
    public View getRoot()
    {
        return shimmer;
    }
}
