/*
 * Turns a workflow response into analytics event parameters by picking a writer for one of three
 * cases: a failed response, a successful response that still carries an error, or neither. Both
 * error writers get a type entry of "response error". buildErrorMap collects an error's non-null
 * fields into an ordered map.
 */
package inv.workflow.engine.impl.analytics;

import app.params2.EventParams;

import app.currency3.UiHelpers;

import workflow.WorkflowResponseMapper;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowError;
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowResponse;

public final class AnalyticsErrorConverter implements WorkflowResponseMapper {
    /**
     * Keys go in the fixed order code, system, text, title, uuid, and null fields are skipped. For
     * example, an error with only code "E1" and text "oops" gives {code=E1, text=oops}, and an
     * error with every field null gives an empty map.
     */
    public static final LinkedHashMap<String, String> buildErrorMap(AnalyticsErrorConverter analyticsErrorConverter, WorkflowError workflowError) {
        // getClass throws NullPointerException when the converter argument is null.
        analyticsErrorConverter.getClass();
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        String code = workflowError.getCode();
        if (code != null) {
            linkedHashMap.put("code", code);
        }
        String system = workflowError.getSystem();
        if (system != null) {
            linkedHashMap.put("system", system);
        }
        String text = workflowError.getText();
        if (text != null) {
            linkedHashMap.put("text", text);
        }
        String title = workflowError.getTitle();
        if (title != null) {
            linkedHashMap.put("title", title);
        }
        String uuid = workflowError.getUuid();
        if (uuid != null) {
            linkedHashMap.put("uuid", uuid);
        }
        return linkedHashMap;
    }

    @Override // workflow.WorkflowResponseMapper
    public final EventParams mapResponse(WorkflowResponse workflowResponse) {
        WorkflowError error = workflowResponse.getError();
        // A failed response takes this branch even if it also has an error; only a successful
        // response checks error, and it falls back to empty parameters when error is null.
        if (!workflowResponse.isSuccess()) {
            Map map = MapsKt.mapOf(TuplesKt.to("type", "response error"));
            return UiHelpers.buildConfig(new ResponseAnalyticsWriter(map, workflowResponse, this));
        }
        return error != null ? UiHelpers.buildConfig(new ErrorAnalyticsWriter(this, error, MapsKt.mapOf(TuplesKt.to("type", "response error")))) : UiHelpers.buildConfig(EmptyParamsWriter.INSTANCE);
    }
}
