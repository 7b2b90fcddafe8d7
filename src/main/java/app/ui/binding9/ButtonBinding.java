/*
 * A view binding for a layout made of a single Button, which is also the root returned by getRoot.
 */
package app.ui.binding9;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

public final class ButtonBinding implements ViewBinding
{
    public final Button button;


    public ButtonBinding(Button button)
    {
        super();

        this.button = button;
    }

    @Override
    public View getRoot()
    {
        return button;
    }
}
