/*
 * Banner card for the SPO section, fixing BannerViewHolder's title and description to the SPO
 * banner strings.
 */
package app.ipo.list;

import android.view.View;

import app.ipo.state.IpoSectionItem;

import ru.melrano.investor.R;

public final class SpoBannerViewHolder extends BannerViewHolder<IpoSectionItem> {

    public SpoBannerViewHolder(View view) {
        super(view,
                R.string.ipo_list_spo_banner_title,
                R.string.ipo_list_spo_banner_description);
    }
}
