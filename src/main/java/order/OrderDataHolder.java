/*
 * Holds one OrderParams value in a final order field.
 */
package order;

public final class OrderDataHolder {

  public final OrderParams order;

  public OrderDataHolder(OrderParams order) {
    this.order = order;
  }
}
