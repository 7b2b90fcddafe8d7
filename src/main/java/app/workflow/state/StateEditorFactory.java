/*
 * Holds the StateEditor dependencies that are shared across editors; create adds the per-run state
 * machine and holder. The repository, schedulers provider and dismissible come from the
 * constructor. The refreshable is always WidgetsNotReadyRefresher.INSTANCE.
 */
package app.workflow.state;

import android.view.ViewConfiguration;

import androidx.activity.s_2;

import app.clicks.DateParser;
import app.dismiss.Dismissible;
import app.workflow.ki1.WorkflowHolder;
import efs.workflow.SchedulersProvider;
import ui.refresh.Refreshable;

import ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk.models.data.WorkflowRepositoryImpl;
import ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk.state.StateEditor;
import ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk.state.WorkflowStateMachineImpl;
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowRepository;

public final class StateEditorFactory {
    public final WorkflowRepository repository;
    public final SchedulersProvider presenterMapper;
    public final Refreshable scopeMapper;
    public final Dismissible widgetMapper;
    public final long timeout;

    public StateEditorFactory(WorkflowRepositoryImpl workflowRepositoryImpl, SchedulersProvider presenterMapper, Dismissible widgetMapper) {
        Refreshable stateToDataMapper = WidgetsNotReadyRefresher.INSTANCE;
        // The double-tap timeout, in milliseconds, is read once here, so every editor from this
        // factory gets the same value.
        long doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
        this.repository = workflowRepositoryImpl;
        this.presenterMapper = presenterMapper;
        this.scopeMapper = stateToDataMapper;
        this.widgetMapper = widgetMapper;
        this.timeout = doubleTapTimeout;
    }

    public final StateEditor create(WorkflowStateMachineImpl workflowStateMachineImpl, WorkflowHolder workflowHolder) {
        // The argument order follows StateEditor's constructor, not the field order: widgetMapper
        // comes before workflowHolder, and scopeMapper comes after it.
        return new StateEditor(workflowStateMachineImpl, this.repository, this.presenterMapper, this.widgetMapper, workflowHolder, this.scopeMapper, this.timeout);
    }
}
