/*
 * A view binding whose root is a LinearLayout. getRoot returns that same container, so the root
 * and the container are one view.
 */
package app.ui.binding9;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding implements ViewBinding
{
    public final LinearLayout container;


    public LinearLayoutBinding(LinearLayout container)
    {
        super();

        this.container = container;
    }

    @Override
    public View getRoot()
    {
        return container;
    }
}
