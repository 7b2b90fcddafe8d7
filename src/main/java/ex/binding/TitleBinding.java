/*
 * View binding for a one-TextView layout; getRoot returns the view stored in title.
 */
package ex.binding;

import android.view.View;
import android.widget.TextView;

public final class TitleBinding implements androidx.viewbinding.ViewBinding {
    public final TextView title;

    public TitleBinding(TextView title) {
        this.title = title;
    }

    @Override
    public View getRoot() {
        return this.title;
    }
}
