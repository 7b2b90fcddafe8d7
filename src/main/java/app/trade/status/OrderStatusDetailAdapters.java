/*
 * Holds a single Moshi factory that decodes OrderStatusDetail JSON by its "type" field.
 */
package app.trade.status;

import inv.feature.melmero.impl.data.api.dto.sections.status.OrderStatusDetail;
import inv.feature.melmero.impl.data.api.dto.sections.status.PlainOrderStatusDetail;
import inv.feature.melmero.impl.data.api.dto.sections.status.PriceOrderStatusDetail;
import inv.feature.melmero.impl.data.api.dto.sections.status.VolumeOrderStatusDetail;

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import statusfallback.OrderStatusDetailFallback;

public final class OrderStatusDetailAdapters {
    public static final PolymorphicJsonAdapterFactory<OrderStatusDetail> adapter;

    static {
        // The labels plain, price and volume select their subclass; any other label value yields
        // OrderStatusDetailFallback.DEFAULT instead of failing.
        adapter = PolymorphicJsonAdapterFactory.of(OrderStatusDetail.class, "type").withSubtype(PlainOrderStatusDetail.class, "plain").withSubtype(PriceOrderStatusDetail.class, "price").withSubtype(VolumeOrderStatusDetail.class, "volume").withDefaultValue(OrderStatusDetailFallback.DEFAULT);
    }
}
