/*
 * Holds two one-shot events for the subscription flow: a signal without a payload and an event
 * carrying CreateSubscriptionParams.
 */
package app.subscription;

import androidx.lifecycle.ViewModel;

import inv.core.android.livedata.SingleLiveEvent;
import inv.feature.subscription.api.presentation.model.CreateSubscriptionParams;

/**
 * Одноразовые события.
 */
public final class SubscriptionEventsViewModel extends ViewModel {

    public final SingleLiveEvent<Object> mutableVoidEvent = new SingleLiveEvent<>();
    /**
     * Refers to the same object as the mutable field and is exposed under a raw type for
     * observers.
     */
    public final SingleLiveEvent voidEvent = mutableVoidEvent;

    public final SingleLiveEvent<CreateSubscriptionParams> mutableCreateParamsEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent createParamsEvent = mutableCreateParamsEvent;
}
