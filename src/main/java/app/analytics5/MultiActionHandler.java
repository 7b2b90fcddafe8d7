/*
 * A navigator custom event that sends a named "EVENT" command for one workflow state machine
 * through the repository. The constructor takes three untyped objects that doEvent casts to a
 * WorkflowStateMachineImpl, the event name String and DocumentProperties, in that order. Passing
 * them in another order fails with ClassCastException only when doEvent runs. The request carries
 * the state machine's id, the event name and a WorkflowRequest wrapping the same document
 * properties, and the repository result is turned into a Single with toSingle.
 */
package app.analytics5;

import io.reactivex.Single;

import ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk.state.WorkflowStateMachineImpl;
import ru.melrano.mobile.core.efs.workflow2.models.data.DocumentProperties;
import ru.melrano.mobile.core.efs.workflow2.models.data.EventData;
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowRepository;
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowRequest;
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowResponse;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.navigator.NetworkNavigator;
import kotlin.reflect.KProperty;

public final class MultiActionHandler
implements NetworkNavigator.CustomEvent {
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    public MultiActionHandler(Object obj, Object obj2, Object obj3) {
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
    }

    @Override
    public final Single<WorkflowResponse> doEvent(WorkflowRepository workflowRepository, WorkflowResponse response) {
        WorkflowStateMachineImpl stateMachine = (WorkflowStateMachineImpl)this.primary;
        String eventName = (String)this.secondary;
        DocumentProperties documentProperties = (DocumentProperties)this.tertiary;
        String string = stateMachine.getId();
        EventData.Companion.builder().setCmd("EVENT").setName(eventName).setDocumentProperties(documentProperties).build();
        // The state machine's last response must be non-null, because a null one throws
        // NullPointerException here before the repository request is made.
        stateMachine.getLastResponse().getClass();
        return workflowRepository.doEvent("EVENT", string, eventName, new WorkflowRequest(documentProperties)).toSingle();
    }

}
