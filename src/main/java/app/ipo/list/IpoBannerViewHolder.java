/*
 * Banner card for the IPO list, fixing BannerViewHolder's title and description to the IPO banner
 * strings.
 */
package app.ipo.list;

import android.view.View;

import app.ipo.state.IpoHeaderItem;

import ru.melrano.investor.R;

public final class IpoBannerViewHolder extends BannerViewHolder<IpoHeaderItem> {

    public IpoBannerViewHolder(View view) {
        super(view,
                R.string.ipo_list_ipo_banner_title,
                R.string.ipo_list_ipo_banner_description);
    }
}
