package inv.workflow.engine.impl.router;

import support.CaseFunction;
import app.util.SwitchConverter;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.activity.s_2;
import androidx.compose.ui.platform.t1;
import androidx.fragment.app.v_2;
import androidx.recyclerview.widget.RecyclerView;

import app.rx.Single;

import operators.MappedSingle;

import consumers.WidgetBindConsumer;

import footer.FooterPresenter;

import disposables.DisposableBag;

import functions.Consumers;

import observers.BlockingValueObserver;

import common.SwitchFunction;

import scheduling.Scheduler;

import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import ru.melrano.mobile.core.efs.workflow2.processor.WidgetProcessor;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.HolderIdGenerator;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.ViewHolderInterface;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

/**
 * Lists widget presenters followed by a FooterPresenter. Each row's view is resolved through
 * processor, and view types are ids from HolderIdGenerator.
 */
public final class WidgetRouterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Scheduler scheduler = s_2.b;
    public final SwitchConverter pool = new SwitchConverter(9);
    public PresenterCallback callback = null;
    public PresenterListener listener = null;
    public final WidgetProcessor processor;
    public final ArrayList presenters;
    public final FooterPresenter footer;
    public final SparseArray<ViewHolderCreator> creators;
    public final HashMap presenterViews;
    public boolean attached;
    public final t1 presenterList;
    public final HolderIdGenerator idGenerator;
    public final DisposableBag disposables;

    public WidgetRouterAdapter(WidgetProcessor widgetProcessor, List<WidgetPresenter> list) {
        this.processor = widgetProcessor;
        // Works on a copy, so appending the footer and removing hidden presenters leaves the
        // caller's list unchanged.
        this.presenters = new ArrayList<>(list);
        this.footer = new FooterPresenter();
        this.presenters.add(this.footer);
        this.creators = new SparseArray<>();
        this.presenterViews = new HashMap<>();
        this.attached = true;
        // presenterList and idGenerator are built before hidden presenters are removed below.
        this.presenterList = new t1(this.presenters);
        this.idGenerator = new HolderIdGenerator(this.presenters);
        this.disposables = new DisposableBag();
        Iterator it = this.presenters.iterator();
        while (it.hasNext()) {
            WidgetPresenter widgetPresenter = (WidgetPresenter) it.next();
            // A hidden presenter is removed, but the loop goes on. It still gets its hiding and
            // scrollable subscriptions.
            if (widgetPresenter.isHidden()) {
                it.remove();
            }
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

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (i != this.presenters.size()) {
            bindWidget((WidgetHolder) viewHolder, i);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        // getItemViewType fills creators for a type before RecyclerView asks for a holder of that
        // type, so this lookup finds it.
        ViewHolderCreator creator = this.creators.get(i);
        WidgetHolder widgetHolder = new WidgetHolder(LayoutInflater.from(recyclerView.getContext()), recyclerView, creator.createViewHolder());
        // Only the footer's view type gets the shared pool.
        if (i == this.idGenerator.getFakeId()) {
            this.footer.pool = this.pool;
        }
        // prepareItem runs once per created holder, before any bind.
        widgetHolder.widgetViewHolder.prepareItem(widgetHolder.itemView, widgetHolder);
        return widgetHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void E(RecyclerView recyclerView) {
        unbindAll();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void G(RecyclerView.ViewHolder viewHolder) {
        int d = viewHolder.d();
        // Holders whose d() is -1 are ignored.
        if (d != -1) {
            ArrayList arrayList = this.presenters;
            // Binds only when the presenter has no view in presenterViews, so a widget that is
            // already bound is not bound twice.
            if (d == arrayList.size() || this.presenterViews.containsKey(arrayList.get(d))) {
                return;
            }
            bindWidget((WidgetHolder) viewHolder, d);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void H(RecyclerView.ViewHolder viewHolder) {
        int d = viewHolder.d();
        if (d != -1) {
            ArrayList arrayList = this.presenters;
            if (d == arrayList.size()) {
                return;
            }
            WidgetPresenter widgetPresenter = (WidgetPresenter) arrayList.get(d);
            HashMap hashMap = this.presenterViews;
            // Unbinds only when the stored view belongs to this holder. A presenter already
            // rebound to another holder keeps its view.
            if (hashMap.containsKey(widgetPresenter) && ((WidgetView) hashMap.get(widgetPresenter)).getWidgetViewHolder() == ((WidgetHolder) viewHolder).widgetViewHolder) {
                ((WidgetView) hashMap.remove(widgetPresenter)).onUnbind(widgetPresenter);
            }
        }
    }

    @SuppressLint({"CheckResult"})
    public final void bindWidget(WidgetHolder widgetHolder, int i) {
        WidgetPresenter widgetPresenter = (WidgetPresenter) this.presenters.get(i);
        Single widgetView = this.processor.getWidgetView(widgetPresenter);
        WidgetBindConsumer bindConsumer = new WidgetBindConsumer(this, widgetHolder, i, widgetPresenter);
        v_2 errorConsumer = new v_2(this, 19);
        LambdaObserver observer = new LambdaObserver<>(bindConsumer, errorConsumer);
        widgetView.subscribe(observer);
        this.disposables.add(observer);
    }

    public final void unbindAll() {
        // The attached flag makes unbinding happen once. dispose still runs on every call.
        if (this.attached) {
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
        this.disposables.dispose();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.presenters.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        ArrayList arrayList = this.presenters;
        // The view type is the presenter's id, not the view class. creators is rewritten for that
        // id on every call.
        int id = this.idGenerator.getId((WidgetPresenter) arrayList.get(i));
        WidgetProcessor widgetProcessor = this.processor;
        Single widgetView = widgetProcessor.getWidgetView((WidgetPresenter) arrayList.get(i));
        // Blocks until the widget view is resolved to learn its class
        BlockingValueObserver blockingValueObserver = new BlockingValueObserver<>();
        widgetView.subscribe(blockingValueObserver);
        // A count of zero means the value or error has already arrived, so there is no wait.
        if (blockingValueObserver.getCount() != 0L) {
            try {
                blockingValueObserver.await();
            } catch (InterruptedException e) {
                // On interrupt, disposes the subscription and rethrows it wrapped.
                blockingValueObserver.dispose();
                throw ExceptionHelper.wrapOrThrow(e);
            }
        }
        Throwable error = blockingValueObserver.error;
        if (error != null) {
            throw ExceptionHelper.wrapOrThrow(error);
        }
        Object value = blockingValueObserver.value;
        // Throws NoSuchElementException when neither a value nor an error has arrived.
        if (value == null) {
            throw new NoSuchElementException();
        }
        ViewHolderCreator viewHolder = widgetProcessor.getViewHolder(((WidgetView) value).getClass());
        this.creators.put(id, viewHolder);
        return id;
    }

    public interface PresenterCallback {
    }

    public interface PresenterListener {
    }

    public static final class WidgetHolder extends RecyclerView.ViewHolder implements ViewHolderInterface {
        public final WidgetViewHolder widgetViewHolder;
        public final ViewGroup parent;

        public WidgetHolder(LayoutInflater layoutInflater, RecyclerView recyclerView, WidgetViewHolder widgetViewHolder) {
            // The item view comes from widgetViewHolder.initView, inflated against the
            // RecyclerView.
            super(widgetViewHolder.initView(layoutInflater, recyclerView));
            this.widgetViewHolder = widgetViewHolder;
            this.parent = recyclerView;
        }
    }
}
