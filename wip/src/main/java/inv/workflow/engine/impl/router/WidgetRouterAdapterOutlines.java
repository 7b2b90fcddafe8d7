package inv.workflow.engine.impl.router;

// Outlines of WidgetRouterAdapter (part WF2, session 14): the constructor's per-presenter hiding and
// scrollable subscriptions, moved out unchanged. Their functions are the listed grab-bags' cases:
// the hiding one is app/callback2/CallbackDispatcher.kt case 17 (SwitchFunction(adapter, 17) here), the
// scrollable one app/util/ActionDispatcher.kt case 15 (CaseFunction(adapter, 15)); MappedSingle with the
// Consumers is RxJava's doOnNext. They go back into the constructor's loop over this.presenters when
// those grab-bags compile (their case bodies read the adapter's list and listener under other names).

final class WidgetRouterAdapterOutlines {
    void subscriptions(WidgetRouterAdapter adapter, WidgetPresenter widgetPresenter) {
            Single hidingObservable = widgetPresenter.getHidingObservable();
            Single hidingSource = new MappedSingle<>(hidingObservable, new SwitchFunction(adapter, 17));
            Consumers.EmptyConsumer onNext = Consumers.onNext;
            Consumers.ErrorConsumer onError = Consumers.onError;
            // Errors go to Consumers.onError. Each subscription is kept in disposables so
            // unbindAll can dispose it.
            LambdaObserver hidingObserver = new LambdaObserver<>(onNext, onError);
            hidingSource.subscribe(hidingObserver);
            adapter.disposables.add(hidingObserver);
            Single scrollableObservable = widgetPresenter.getScrollableObservable$EfsWorkflowProcessorCoreLib();
            Single scrollableSource = new MappedSingle<>(scrollableObservable, new CaseFunction(adapter, 15));
            LambdaObserver scrollableObserver = new LambdaObserver<>(onNext, onError);
            scrollableSource.subscribe(scrollableObserver);
            adapter.disposables.add(scrollableObserver);
    }
}
