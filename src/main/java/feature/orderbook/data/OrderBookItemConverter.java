package feature.orderbook.data;

import inv.feature.instrument.dom.data.model.OrderBookItemDto;

import app.orderbook.OrderBookItem2;

import converter.Converter;

/**
 * Copies price, quantity and yield one to one. Input other than OrderBookItemDto throws
 * ClassCastException.
 */
public final class OrderBookItemConverter extends Converter {
  @Override
  public final Object convert(Object o) {
    OrderBookItemDto orderBookItemDto = (OrderBookItemDto) o;
    return new OrderBookItem2(orderBookItemDto.getPrice(), orderBookItemDto.getQuantity(), orderBookItemDto.getYield());
  }
}
