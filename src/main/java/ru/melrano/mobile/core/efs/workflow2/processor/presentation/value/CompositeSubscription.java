/*
 * Groups several Subscriptions so that a single clear() call ends all of them.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation.value;

import java.util.ArrayList;
import java.util.List;

public final class CompositeSubscription implements Subscription {
    private final List<Subscription> mSubscriptions = new ArrayList<>();

    public void add(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    @Override
    public void clear() {
        for (Subscription subscription : mSubscriptions) {
            subscription.clear();
        }
        // Emptying the list after the loop makes a second clear() call do nothing.
        mSubscriptions.clear();
    }
}
