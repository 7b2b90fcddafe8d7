/*
 * Wraps one OrderParams value in a final params field.
 */
package order;

public final class OrderParamsHolder {

  public final OrderParams params;

  public OrderParamsHolder(OrderParams params) {
    this.params = params;
  }
}
