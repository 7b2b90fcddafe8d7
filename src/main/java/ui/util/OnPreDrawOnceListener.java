package ui.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class OnPreDrawOnceListener implements ViewTreeObserver.OnPreDrawListener {

    @SuppressLint({"ThreadPoolCreation"})
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable firstTask;
    public final Runnable secondTask;
    public final AtomicReference<View> viewRef;

    public OnPreDrawOnceListener(View view, Runnable firstTask, Runnable secondTask) {
        this.viewRef = new AtomicReference<>(view);
        this.firstTask = firstTask;
        this.secondTask = secondTask;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        View view = viewRef.getAndSet(null);
        if (view == null) {
            return true;
        }
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        Handler handler = this.handler;
        handler.post(this.firstTask);
        handler.postAtFrontOfQueue(this.secondTask);
        return true;
    }
}
