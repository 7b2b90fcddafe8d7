/*
 * Builds the order book model from its transfer object. Each side's items are converted and nulls
 * are dropped. The largest quantity on each side is then found and passed along with the two
 * lists.
 */
package feature.orderbook.data;

import app.orderbook.OrderBook2;
import app.orderbook.OrderBookItem2;

import inv.feature.instrument.dom.data.model.OrderBookDto;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import converter.Converter;

public final class OrderBookConverter extends Converter<OrderBookDto, OrderBook2> {
  public final OrderBookItemConverter itemConverter;

  public OrderBookConverter(OrderBookItemConverter itemConverter) {
    this.itemConverter = itemConverter;
  }

  @Override
  public final OrderBook2 convert(OrderBookDto orderBookDto) {
    // filterNotNull removes entries that the item converter returned as null, so the loops below
    // see only real items.
    List<OrderBookItem2> buy = CollectionsKt.filterNotNull(this.itemConverter.convertAll(orderBookDto.getBuy()));
    List<OrderBookItem2> sell = CollectionsKt.filterNotNull(this.itemConverter.convertAll(orderBookDto.getSell()));
    Long maxSell = null;
    // A linear scan keeps the largest buy quantity seen so far: quantities 5, 12 and 3 give 12.
    Iterator iterator = buy.iterator();
    Long maxBuyQuantity = iterator.hasNext() ? ((OrderBookItem2) iterator.next()).getQuantity() : null;
    while (iterator.hasNext()) {
      Long quantity = ((OrderBookItem2) iterator.next()).getQuantity();
      if (maxBuyQuantity.compareTo(quantity) < 0) {
        maxBuyQuantity = quantity;
      }
    }
    // An empty side has no maximum and falls back to 1 rather than 0; the sell side below follows
    // the same rule.
    long maxBuy = maxBuyQuantity != null ? maxBuyQuantity.longValue() : 1L;
    Iterator iterator2 = sell.iterator();
    Long maxSellQuantity = iterator2.hasNext() ? ((OrderBookItem2) iterator2.next()).getQuantity() : null;
    while (iterator2.hasNext()) {
      Long quantity = ((OrderBookItem2) iterator2.next()).getQuantity();
      if (maxSellQuantity.compareTo(quantity) < 0) {
        maxSellQuantity = quantity;
      }
    }
    if (maxSellQuantity != null) {
      maxSell = maxSellQuantity;
    }
    return new OrderBook2(buy, sell, maxBuy, maxSell != null ? maxSell.longValue() : 1L);
  }
}
