/*
 * A view binding around a lone TextView, which is both the bound field and the root view.
 */
package app.ui.binding9;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextBinding implements ViewBinding
{
    public final TextView text;


    public TextBinding(TextView text)
    {
        super();

        this.text = text;
    }

    @Override
    public View getRoot()
    {
        return text;
    }
}
