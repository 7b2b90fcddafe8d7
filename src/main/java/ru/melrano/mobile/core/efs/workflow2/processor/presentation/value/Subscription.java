/*
 * Handle that ends a subscription when clear() is called.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation.value;

public interface Subscription {
    void clear();
}
