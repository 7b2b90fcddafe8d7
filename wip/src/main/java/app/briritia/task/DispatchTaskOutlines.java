package app.briritia.task;

import runner.ContextRunner;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery;

import ru.pellalor.platform.clickstream.interactor.ClickstreamProxyMediator;

/**
 * Moved unchanged out of DispatchTask (app/briritia/task/DispatchTask.java): its case 1 and its
 * default branch, which nothing in the tree constructs. They go back into that switch when a
 * caller of those kinds joins the build.
 */
public final class DispatchTaskOutlines {

    public static void run(int kind, Object firstArg, Object secondArg, Object thirdArg) {
        switch (kind) {
            // case 1
            case 1:
                GetSelectionQuery task = (ContextRunner.Call.Task) firstArg;
                GetSelectionQuery callback = (GetSelectionQuery) secondArg;
                Throwable th = (Throwable) thirdArg;
                // Only the callback gets the error.
                callback.onError(th);
                return;
            // default (every kind other than 0 and 1)
            default:
                ClickstreamProxyMediator mediator = (ClickstreamProxyMediator) firstArg;
                Runnable runnable = (Runnable) secondArg;
                Runnable nextRunnable = (Runnable) thirdArg;
                ClickstreamProxyMediator.runTasks(mediator, runnable, nextRunnable);
                return;
        }
    }
}
