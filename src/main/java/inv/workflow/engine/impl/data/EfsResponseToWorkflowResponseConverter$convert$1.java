package inv.workflow.engine.impl.data;

import inv.library.efs.data.EfsErrorDto;
import inv.library.efs.data.EfsGenericResponseDto;
import inv.library.efs.data.EfsMessageDto;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowBody;
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowResponseBuilder;

/**
 * Fills a workflow response builder from an EFS response: success flag, body, messages and error.
 */
final class EfsResponseToWorkflowResponseConverter$convert$1 implements Function1<WorkflowResponseBuilder, Unit> {
    private final EfsGenericResponseDto responseDto;

    EfsResponseToWorkflowResponseConverter$convert$1(EfsGenericResponseDto responseDto) {
        this.responseDto = responseDto;
    }

    @Override
    public Unit invoke(WorkflowResponseBuilder builder) {
        builder.efsResponseSuccess(responseDto.getSuccess());
        Object body = responseDto.getBody();
        builder.body(body instanceof WorkflowBody ? (WorkflowBody) body : null);
        List<EfsMessageDto> messages = responseDto.getMessages();
        if (messages != null) {
            for (EfsMessageDto message : messages) {
                builder.workflowMessage(messageBuilder -> {
                    messageBuilder.title(message.getTitle());
                    messageBuilder.text(message.getText());
                    messageBuilder.type(message.getType().name());
                    messageBuilder.code(message.getCode());
                    return Unit.INSTANCE;
                });
            }
        }
        EfsErrorDto error = responseDto.getError();
        if (error != null) {
            builder.workflowError(errorBuilder -> {
                errorBuilder.uuid(error.getUuid());
                errorBuilder.code(error.getCode());
                errorBuilder.text(error.getText());
                errorBuilder.system(error.getSystem());
                errorBuilder.title(error.getTitle());
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
