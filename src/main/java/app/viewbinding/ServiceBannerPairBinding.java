/*
 * Packages two service banner views as one view binding with the first banner as root; the second
 * is held only as a field and is never returned by getRoot.
 */
package app.viewbinding;

import android.view.View;

import inv.feature.instrument.overview.presentation.view.ServiceBannerView;

import androidx.viewbinding.ViewBinding;

public final class ServiceBannerPairBinding implements ViewBinding {
    public final ServiceBannerView firstBanner;
    public final ServiceBannerView secondBanner;

    public ServiceBannerPairBinding(ServiceBannerView first, ServiceBannerView second) {
        this.firstBanner = first;
        this.secondBanner = second;
    }

    @Override
    public View getRoot() {
        return this.firstBanner;
    }
}
