/*
 * View binding over two ServiceBannerView references supplied by the caller; the first constructor
 * argument, serviceBanner, serves as the root view.
 */
package banner.view;

import android.view.View;

import inv.feature.servicebanners.api.ui.ServiceBannerView;

import androidx.viewbinding.ViewBinding;

public final class ServiceBannerBinding implements ViewBinding {
    public final ServiceBannerView secondServiceBanner;
    public final ServiceBannerView serviceBanner;

    public ServiceBannerBinding(ServiceBannerView serviceBannerView, ServiceBannerView serviceBannerView2) {
        this.serviceBanner = serviceBannerView;
        this.secondServiceBanner = serviceBannerView2;
    }

    @Override
    public final View getRoot() {
        // The root is the same object as serviceBanner; secondServiceBanner is not returned here.
        return this.serviceBanner;
    }
}
