/*
 * Builds a WorkflowValidateResult from a WorkflowResult's error entries, each a pair of order
 * number and message map. Entries whose order number is null or zero are added with their map as
 * is. Others get a mutable copy that can gain a "finish" entry when addFinishLevel is set.
 * Whenever the overall result is unsuccessful, each entry sets the builder to invalid.
 */
package app.validation4;

import java.util.Map;

import kotlin.collections.MapsKt;

import android.util.Pair;

import ru.melrano.mobile.core.efs.workflow2.validators.WorkflowValidateResultBuilder;

import widget.factory.WidgetFactory;

import app.workflow2.WorkflowResult;
import app.workflow2.WorkflowValidateResult;

public final class BatchValidationMapper implements WidgetFactory {
    @Override
    public final WorkflowValidateResult create(WorkflowResult result, boolean addFinishLevel) {
        WorkflowValidateResultBuilder resultBuilder = new WorkflowValidateResultBuilder();
        for (Pair<Integer, Map<String, String>> entry : result.getErrors()) {
            Integer orderNumber = (Integer) entry.first;
            Map<String, String> messages = (Map<String, String>) entry.second;
            // The null check comes first so that intValue never unboxes null.
            if (orderNumber == null || orderNumber.intValue() == 0) {
                // Success is checked per entry, so an unsuccessful result with no entries never
                // sets valid to false and keeps the builder's default.
                boolean isSuccess = result.isSuccess();
                resultBuilder.results.add(new Pair(orderNumber, messages));
                if (!isSuccess) {
                    resultBuilder.valid = false;
                }
            } else {
                // Entries with a non-zero order number may get a "finish" marker added.
                Map<String, String> linkedHashMap = MapsKt.toMutableMap(messages);
                // For example, {a=x} with addFinishLevel gives {a=x, finish=finish}, and an
                // existing "finish" value is kept. The copy leaves the caller's map unchanged.
                if (addFinishLevel && !messages.containsKey("finish")) {
                    linkedHashMap.put("finish", "finish");
                }
                boolean isSuccess2 = result.isSuccess();
                resultBuilder.results.add(new Pair(orderNumber, linkedHashMap));
                if (!isSuccess2) {
                    resultBuilder.valid = false;
                }
            }
        }
        return resultBuilder.build();
    }
}
