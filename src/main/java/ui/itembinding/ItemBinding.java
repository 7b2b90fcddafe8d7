/*
 * View binding that serves two different item layouts through one class, recording in layoutType
 * which constructor built it. Fields are typed as plain View where the two layouts put different
 * widgets in the same role, such as a badge logo view in one and a Button in the other, so callers
 * must check layoutType before casting them.
 */
package ui.itembinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import inv.design.components.icons.DesignInstrumentLogoWithBadgeView;

import androidx.viewbinding.ViewBinding;

public final class ItemBinding
  implements ViewBinding
{
    public ItemBinding(View rootView, TextView titleView, DesignInstrumentLogoWithBadgeView logoView, TextView subtitleView, TextView footerView, TextView iconView)
    {
        layoutType = 1;
        this.rootView = rootView;
        this.titleView = titleView;
        View view = logoView;
        this.logoView = view;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.iconView = iconView;
    }

    public ItemBinding(LinearLayout linearLayout, Button button, ImageView imageView, TextView titleView, TextView subtitleView, LinearLayout itemFooter)
    {
        // This layout uses a LinearLayout as footer, a Button in the logo slot and an ImageView in
        // the icon slot.
        layoutType = 2;
        rootView = linearLayout;
        this.logoView = button;
        this.iconView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = itemFooter;
    }

    public final int layoutType;

    public final View iconView;

    public final View rootView;

    public final View footerView;

    public final View logoView;

    public final TextView titleView;

    public final TextView subtitleView;

    @Override
    public final View getRoot()
    {
        // Layout 2 stored a LinearLayout as rootView in its constructor, so the cast in the
        // default branch holds; cases 0 and 1 return the root as stored.
        switch (layoutType)
        {
            default:
                return (LinearLayout) rootView;
            case 0:
            case 1:
                return rootView;
        }
    }
}
