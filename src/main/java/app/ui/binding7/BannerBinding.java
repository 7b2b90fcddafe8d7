/*
 * Pairs two ServiceBannerView instances as one view binding. getRoot returns banner, so
 * secondaryBanner is reached only through its own field.
 */
package app.ui.binding7;

import android.view.View;

import inv.feature.instrument.overview.presentation.view.ServiceBannerView;

import androidx.viewbinding.ViewBinding;

public final class BannerBinding implements ViewBinding {
    public final ServiceBannerView banner;
    public final ServiceBannerView secondaryBanner;

    public BannerBinding(ServiceBannerView serviceBannerView, ServiceBannerView serviceBannerView2) {
        this.banner = serviceBannerView;
        this.secondaryBanner = serviceBannerView2;
    }

    @Override
    public final View getRoot() {
        return this.banner;
    }
}
