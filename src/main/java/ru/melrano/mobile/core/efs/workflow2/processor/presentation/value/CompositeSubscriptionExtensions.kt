/*
 * Lets `composite += subscription` call add on a CompositeSubscription.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation.value

operator fun CompositeSubscription.plusAssign(subscription: Subscription) {
    add(subscription)
}
