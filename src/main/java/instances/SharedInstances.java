package instances;

import orderbuilder.ExtendedOrderBuilder;

/**
 * Builders that keep no state between orders, so one instance serves every order request.
 */
public final class SharedInstances {
    public static final ExtendedOrderBuilder EXTENDED_ORDER_BUILDER = new ExtendedOrderBuilder();

    private SharedInstances() {
    }
}
