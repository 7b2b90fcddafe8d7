/*
 * Shows widget presenters in a RecyclerView, with a footer presenter appended after the given ones
 * and hidden presenters removed in the constructor. For each position, getItemViewType resolves
 * the presenter's widget view from the processor, picks a view holder creator by that view's class
 * and caches it under a generated ID, which onCreateViewHolder then reads. Binding subscribes to
 * the same widget view without blocking. presenterViews maps presenters to their bound WidgetView,
 * and attach, detach and unbindAll check it so that each presenter is bound or unbound at most
 * once. Pending bind subscriptions live in disposables, which is cleared when the adapter leaves
 * its RecyclerView.
 */
package inv.workflow.engine.impl.router;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import consumers.WidgetBindConsumer;

import footer.FooterPresenter;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.functions.Functions;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import overlay.OverlayBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ru.melrano.mobile.core.efs.workflow2.processor.WidgetProcessor;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.HolderIdGenerator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.ViewHolderInterface;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.util.ExceptionHelper;

public final class WidgetRouterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Function1<OverlayBuilder, Unit> presenterCallback = null;
    public Function1<OverlayBuilder, Unit> presenterListener = null;
    public final WidgetProcessor processor;
    /**
     * presenters is the live list behind positions and the item count: the given presenters plus
     * the footer, without hidden ones.
     */
    public final ArrayList presenters;
    public final FooterPresenter footer;
    /**
     * Maps each view-type ID to its creator; getItemViewType fills it and onCreateViewHolder reads
     * it.
     */
    public final SparseArray<ViewHolderCreator> creators;
    /**
     * Maps a presenter to its currently bound WidgetView; while an entry exists, attaching does
     * not bind that presenter again.
     */
    public final HashMap presenterViews;
    /**
     * True while the adapter is on a RecyclerView; unbindAll clears it and
     * onAttachedToRecyclerView sets it again.
     */
    public boolean attached;
    public final List<WidgetPresenter> presenterList;
    public final HolderIdGenerator idGenerator;
    public final CompositeDisposable disposables;

    public WidgetRouterAdapter(WidgetProcessor widgetProcessor, List<WidgetPresenter> list) {
        this.processor = widgetProcessor;
        this.presenters = new ArrayList<>(list);
        this.footer = new FooterPresenter();
        this.presenters.add(this.footer);
        this.creators = new SparseArray<>();
        this.presenterViews = new HashMap<>();
        this.attached = true;
        // presenterList is copied before hidden presenters are removed, so it still holds them
        // along with the footer, while idGenerator gets the presenters list itself, which is still
        // unfiltered at this point.
        this.presenterList = new ArrayList<>(this.presenters);
        this.idGenerator = new HolderIdGenerator(this.presenters);
        this.disposables = new CompositeDisposable();
        Iterator it = this.presenters.iterator();
        while (it.hasNext()) {
            WidgetPresenter widgetPresenter = (WidgetPresenter) it.next();
            // A hidden presenter is removed, but the loop goes on.
            if (widgetPresenter.isHidden()) {
                it.remove();
            }
            // The hiding and scrollable subscriptions wait in wip (WidgetRouterAdapterOutlines) until their grab-bags compile.
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // A position equal to the list size is never bound.
        if (i != this.presenters.size()) {
            bindWidget((WidgetHolder) viewHolder, i);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // The view type is the ID that getItemViewType returned and cached the creator under, so
        // that call has to come first; RecyclerView asks for the type before it creates a holder.
        ViewHolderCreator creator = this.creators.get(i);
        WidgetHolder widgetHolder = new WidgetHolder(LayoutInflater.from(recyclerView.getContext()), (RecyclerView) recyclerView, creator.createViewHolder());
        // prepareItem gets the item view and the holder once, when the holder is created, not on
        // each bind.
        widgetHolder.widgetViewHolder.prepareItem(widgetHolder.itemView, widgetHolder);
        return widgetHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Setting the flag again lets unbindAll do its unbinding on the next detach.
        this.attached = true;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        unbindAll();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        // -1 is RecyclerView.NO_POSITION, for example when the holder's item was removed; such
        // holders are ignored.
        int d = viewHolder.getAdapterPosition();
        if (d != -1) {
            ArrayList arrayList = this.presenters;
            // Skips a position equal to the list size and any presenter already in presenterViews,
            // so a view that attaches again after a bind is not bound twice.
            if (d == arrayList.size() || this.presenterViews.containsKey(arrayList.get(d))) {
                return;
            }
            bindWidget((WidgetHolder) viewHolder, d);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        int d = viewHolder.getAdapterPosition();
        if (d != -1) {
            ArrayList arrayList = this.presenters;
            if (d == arrayList.size()) {
                return;
            }
            WidgetPresenter widgetPresenter = (WidgetPresenter) arrayList.get(d);
            HashMap hashMap = this.presenterViews;
            // Unbinds only when the stored view belongs to this holder's WidgetViewHolder, so a
            // recycled holder that detaches cannot unbind a presenter now shown by another holder.
            if (hashMap.containsKey(widgetPresenter) && ((WidgetView) hashMap.get(widgetPresenter)).getWidgetViewHolder() == ((WidgetHolder) viewHolder).widgetViewHolder) {
                ((WidgetView) hashMap.remove(widgetPresenter)).onUnbind(widgetPresenter);
            }
        }
    }

    @SuppressLint({"CheckResult"})
    public final void bindWidget(WidgetHolder widgetHolder, int i) {
        WidgetPresenter widgetPresenter = (WidgetPresenter) this.presenters.get(i);
        // The Single is subscribed here without blocking, unlike in getItemViewType.
        Single widgetView = this.processor.getWidgetView(widgetPresenter);
        WidgetBindConsumer bindConsumer = new WidgetBindConsumer(this, widgetHolder, i, widgetPresenter);
        // Errors go to Functions.ERROR_CONSUMER, which passes them to RxJavaPlugins.onError.
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(bindConsumer, Functions.ERROR_CONSUMER);
        // Tracking the observer lets unbindAll dispose a bind that has not finished; once the
        // Single ends or is disposed, doFinally takes the observer out with delete, which does not
        // dispose it.
        this.disposables.add(observer);
        widgetView.doFinally(() -> this.disposables.delete(observer)).subscribe(observer);
    }

    public final void unbindAll() {
        // The attached flag makes unbinding happen once. clear still runs on every call.
        if (this.attached) {
            // Each presenter that has a bound view is removed from presenterViews and gets
            // onUnbind.
            Iterator it = this.presenters.iterator();
            while (it.hasNext()) {
                WidgetPresenter widgetPresenter = (WidgetPresenter) it.next();
                HashMap hashMap = this.presenterViews;
                if (hashMap.containsKey(widgetPresenter)) {
                    ((WidgetView) hashMap.remove(widgetPresenter)).onUnbind(widgetPresenter);
                }
            }
            this.attached = false;
        }
        // clear disposes pending bind subscriptions but leaves the container usable for later
        // binds.
        this.disposables.clear();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // The count includes the footer but not hidden presenters.
        return this.presenters.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        ArrayList arrayList = this.presenters;
        // The ID comes from idGenerator for the presenter; every call puts a creator into that
        // ID's slot, replacing any creator already there.
        int id = this.idGenerator.getId((WidgetPresenter) arrayList.get(i));
        WidgetProcessor widgetProcessor = this.processor;
        Single widgetView = widgetProcessor.getWidgetView((WidgetPresenter) arrayList.get(i));
        // Blocks until the widget view is resolved to learn its class
        // Single.blockingGet waits for the value, rethrows an error wrapped and throws NoSuchElementException without a value.
        Object value = widgetView.blockingGet();
        // The creator is chosen by the runtime class of the resolved WidgetView, not by the
        // presenter.
        ViewHolderCreator viewHolder = widgetProcessor.getViewHolder(((WidgetView) value).getClass());
        this.creators.put(id, viewHolder);
        return id;
    }

    public interface PresenterCallback {
    }

    public interface PresenterListener {
    }

    /**
     * Wraps a WidgetViewHolder whose initView builds the item view from the inflater and
     * RecyclerView, and keeps the RecyclerView as parent.
     */
    public static final class WidgetHolder extends RecyclerView.ViewHolder implements ViewHolderInterface {
        public final WidgetViewHolder widgetViewHolder;
        public final ViewGroup parent;

        public WidgetHolder(LayoutInflater layoutInflater, RecyclerView recyclerView, WidgetViewHolder widgetViewHolder) {
            super(widgetViewHolder.initView(layoutInflater, recyclerView));
            this.widgetViewHolder = widgetViewHolder;
            this.parent = recyclerView;
        }
    }
}
