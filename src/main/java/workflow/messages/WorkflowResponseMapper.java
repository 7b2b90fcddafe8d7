/*
 * Turns a workflow response into a validation result. Only successful responses are handled here:
 * each message is dispatched on its lower-cased type. Dialog and validation messages go to the
 * state machine, and error, fraud, info and warning messages become entries in a result builder. A
 * failed response, or any message of type "custom", leaves the result null, and the response then
 * goes to nextMapper and finally to fallbackMapper.
 */
package workflow.messages;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import android.util.Pair;
import app.efs.screen.ScreenStack;
import app.widget.binding.ResourceTextProvider;
import app.workflow2.WorkflowResult;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk.state.WorkflowStateMachineImpl;
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowMessage;
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowResponse;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.messages.MessageImpl;
import ru.melrano.mobile.core.efs.workflow2.validators.WorkflowValidateResultBuilder;

public final class WorkflowResponseMapper implements app.workflow2.WorkflowResponseMapper {
    public final ResourceTextProvider stringSource;
    /**
     * This string resource supplies the text for error, fraud, info and warning entries whose
     * message has no text.
     */
    public final int errorMessageRes;
    public final WorkflowStateMachineImpl stateMachine;
    public final app.workflow2.WorkflowResponseMapper fallbackMapper;

    public final app.workflow2.WorkflowResponseMapper nextMapper = null;

    public WorkflowResponseMapper(WorkflowStateMachineImpl stateMachine, app.workflow2.WorkflowResponseMapper fallbackMapper, ResourceTextProvider stringSource) {
        this.stateMachine = stateMachine;
        this.fallbackMapper = fallbackMapper;
        this.stringSource = stringSource;
        this.errorMessageRes = R.string.wf2_engine_validation_error_message;
    }

    /**
     * The map is insertion-ordered, with keys title, text, code and type, and null or empty values
     * are skipped. Text falls back to defaultText when one is given. For example, title "", text
     * null, code "E1", type "error" and default "Failed" give {text=Failed, code=E1, type=error}.
     */
    public static LinkedHashMap toMessageMap(WorkflowMessage message, String defaultText) {
        String title = message.getTitle();
        String text = message.getText();
        String code = message.getCode();
        String type = message.getType();
        LinkedHashMap map = new LinkedHashMap();
        if (title != null && title.length() != 0)
            map.put("title", title);

        if (text != null && text.length() != 0)
            map.put("text", text);
        else if (defaultText != null)
            map.put("text", defaultText);

        if (code != null && code.length() != 0)
            map.put("code", code);

        if (type != null && type.length() != 0)
            map.put("type", type);

        return map;
    }

    public static LinkedHashMap buildMessageMap(WorkflowResponseMapper mapper, WorkflowMessage message) {
        // The default text is resolved again from the string source on every call.
        String defaultText = mapper.stringSource.getText(mapper.errorMessageRes);
        return toMessageMap(message, defaultText);
    }

    @Override
    public final WorkflowResult map(WorkflowResponse response) {
        WorkflowResult result = null;
        // The label lets a "custom" message leave the whole branch with result still null.
        mapping:
        if (response.isSuccess()) {
            WorkflowValidateResultBuilder builder = new WorkflowValidateResultBuilder();
            Iterable<WorkflowMessage> messages = response.getMessages();
            if (messages != null) {
                for (WorkflowMessage message : messages) {
                    String msgType = message.getType();
                    // Locale.ROOT keeps the match independent of the device locale. Under a
                    // Turkish locale, "INFO" would otherwise lower-case to a dotless form and miss
                    // "info".
                    String code = msgType != null ? msgType.toLowerCase(Locale.ROOT) : null;
                    // Messages without a type are skipped.
                    if (code == null) {
                        continue;
                    }
                    // collected entries are marked 0 for fraud and 1 for every other kind
                    switch (code) {
                        case "custom":
                            // a custom message leaves the whole response to the other mappers
                            break mapping;
                        case "dialog":
                            // The type is sent as the literal "dialog" whatever its original
                            // casing, and nothing is added to the builder.
                            stateMachine.updateMessage(new MessageImpl(null, "dialog", message.getCode(), message.getTitle(), message.getText()));
                            break;
                        case "validation":
                            // A validation message becomes a result entry, with no default text,
                            // only when the state machine reports it did not take the message.
                            boolean updated = stateMachine.updateMessage(new MessageImpl(null, message.getType(), message.getCode(), message.getTitle(), message.getText()));
                            if (!updated) {
                                LinkedHashMap messageMap = toMessageMap(message, null);
                                builder.results.add(new Pair(1, messageMap));
                            }
                            break;
                        case "error": {
                            ScreenStack screens = stateMachine.getScreenStack();
                            // When a screen stack exists, is not on its last screen and the
                            // machine state differs from 1, the stack is moved back to screen 0
                            // and reshown with the last response.
                            if (screens != null && !screens.getState().isLast() && 1 != this.stateMachine.getState()) {
                                screens.moveTo(0);
                                this.stateMachine.showScreens(this.stateMachine.getLastResponse(), screens);
                            }

                            ArrayList arrayList = builder.results;
                            LinkedHashMap messageMap = buildMessageMap(this, message);
                            arrayList.add(new Pair(1, messageMap));
                            break;
                        }
                        case "fraud": {
                            LinkedHashMap messageMap = buildMessageMap(this, message);
                            builder.results.add(new Pair(0, messageMap));
                            // Only a fraud message marks the result invalid.
                            builder.valid = false;
                            break;
                        }
                        case "info":
                        case "warning": {
                            ArrayList arrayList = builder.results;
                            LinkedHashMap messageMap = buildMessageMap(this, message);
                            arrayList.add(new Pair(1, messageMap));
                            break;
                        }
                        // Unrecognised types are ignored.
                        default:
                            break;
                    }
                }
            }

            // A result is built even when no messages were collected.
            result = builder.build();
        }

        // The result is null here only for a failed response or a "custom" message.
        if (result == null) {
            WorkflowResult nextResult = this.nextMapper != null ? this.nextMapper.map(response) : null;
            // The fallback mapper is used whenever nextMapper is absent or returns null.
            result = nextResult == null ? this.fallbackMapper.map(response) : nextResult;
        }
        return result;
    }
}
