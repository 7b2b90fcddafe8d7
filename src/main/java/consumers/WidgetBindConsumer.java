package consumers;

import androidx.recyclerview.widget.RecyclerView;

import inv.workflow.engine.impl.router.WidgetRouterAdapter;

import io.reactivex.functions.Consumer;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;

/**
 * Binds a resolved widget view to its presenter in the holder that asked for it, and records the
 * view as the presenter's bound view in the adapter. A holder that shows another position by then
 * is left alone.
 */
public final class WidgetBindConsumer implements Consumer<WidgetView> {
    private final WidgetRouterAdapter adapter;
    private final WidgetRouterAdapter.WidgetHolder holder;
    private final int position;
    private final WidgetPresenter presenter;

    public WidgetBindConsumer(WidgetRouterAdapter adapter, WidgetRouterAdapter.WidgetHolder holder, int position, WidgetPresenter presenter) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.presenter = presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(WidgetView view) {
        int current = holder.getAdapterPosition();
        if (current != RecyclerView.NO_POSITION && current != position) {
            return;
        }
        view.setWidgetViewHolder(holder.widgetViewHolder);
        // A view bound to this presenter before, in another holder, is unbound first.
        WidgetView previous = (WidgetView) adapter.presenterViews.put(presenter, view);
        if (previous != null && previous != view) {
            previous.onUnbind(presenter);
        }
        view.onBind(presenter);
    }
}
