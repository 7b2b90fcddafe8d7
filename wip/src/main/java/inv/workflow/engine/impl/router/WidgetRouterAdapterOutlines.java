package inv.workflow.engine.impl.router;

// Outlines of WidgetRouterAdapter (part WF2, session 14): the constructor's per-presenter hiding and
// scrollable subscriptions, moved out unchanged, since their functions (common.SwitchFunction case 17,
// support.CaseFunction case 15) and the Consumers/MappedSingle copies exist nowhere. They go back into
// the constructor's loop over this.presenters when those exist.

final class WidgetRouterAdapterOutlines {
    void subscriptions(WidgetRouterAdapter adapter, WidgetPresenter widgetPresenter) {
            Single hidingObservable = widgetPresenter.getHidingObservable();
            Single hidingSource = new MappedSingle<>(hidingObservable, new SwitchFunction(this, 17));
            Consumers.EmptyConsumer onNext = Consumers.onNext;
            Consumers.ErrorConsumer onError = Consumers.onError;
            // Errors go to Consumers.onError. Each subscription is kept in disposables so
            // unbindAll can dispose it.
            LambdaObserver hidingObserver = new LambdaObserver<>(onNext, onError);
            hidingSource.subscribe(hidingObserver);
            this.disposables.add(hidingObserver);
            Single scrollableObservable = widgetPresenter.getScrollableObservable$EfsWorkflowProcessorCoreLib();
            Single scrollableSource = new MappedSingle<>(scrollableObservable, new CaseFunction(this, 15));
            LambdaObserver scrollableObserver = new LambdaObserver<>(onNext, onError);
            scrollableSource.subscribe(scrollableObserver);
            this.disposables.add(scrollableObserver);
    }
}
