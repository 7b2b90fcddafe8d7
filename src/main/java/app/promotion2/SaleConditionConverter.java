/*
 * Converts one SaleCondition into a SaleConditionModel. Order, title, subtitle, the completed and
 * required flags, type and percent are copied unchanged. The optional link becomes a
 * DeeplinkButtonModel, and the gift list becomes GiftOrderModel entries sorted by order.
 * ResponseStateConverter and SaleConditionsResponseConverter call it for each condition through
 * convertAll.
 */
package app.promotion2;

import inv.feature.promotions.impl.data.model.DeeplinkButton;
import inv.feature.promotions.impl.data.model.GiftOrder;
import inv.feature.promotions.impl.data.model.SaleCondition;
import promotions.gift.sell.DeeplinkButtonModel;
import promotions.gift.sell.GiftOrderModel;
import promotions.gift.sell.SaleConditionModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import converter.Converter;

public final class SaleConditionConverter extends Converter<SaleCondition, SaleConditionModel> {

    @Override
    public final SaleConditionModel convert(SaleCondition from) {
        int order = from.getOrder();
        String title = from.getTitle();
        String subtitle = from.getSubtitle();
        boolean completed = from.getCompleted();
        boolean required = from.getRequired();
        String type = from.getType();
        Integer percent = from.getPercent();

        DeeplinkButtonModel deeplinkButtonModel = null;
        DeeplinkButton deeplinkButton = from.getLink();
        // A missing link leaves the deeplink model null.
        if (deeplinkButton != null) {
            deeplinkButtonModel = new DeeplinkButtonModel(
                    deeplinkButton.getTitle(),
                    deeplinkButton.getDeeplink()
            );
        }

        // An empty gift list is treated as no gifts
        List<GiftOrderModel> gifts = null;
        Collection<GiftOrder> giftOrders = from.getGifts();
        // A null list and an empty list both yield a null gift list, so the model never holds an
        // empty one.
        if (giftOrders != null && !giftOrders.isEmpty()) {

            // Gifts are sorted ascending by order before mapping, so gifts with orders 2 and 0
            // come out as 0, then 2.
            Iterable<GiftOrder> sortedGifts = CollectionsKt.sortedWith(giftOrders, new GiftOrderComparator());
            // Presizes the list to the sorted list's size; collectionSizeOrDefault falls back to
            // 10 only for iterables that are not collections.
            ArrayList<GiftOrderModel> giftModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedGifts, 10));
            for (GiftOrder giftOrder : sortedGifts) {
                // Only order, ticker and class code are carried over; the last two GiftOrderModel
                // arguments are always null here.
                giftModels.add(new GiftOrderModel(giftOrder.getOrder(), giftOrder.getTicker(), giftOrder.getClassCode(), null, null));
            }
            gifts = giftModels;
        }

        return new SaleConditionModel(
                order,
                title,
                subtitle,
                completed,
                required,
                type,
                percent,
                deeplinkButtonModel,
                gifts
        );
    }
}
