/*
 * Turns any Throwable into a failed WorkflowValidateResult holding one validation entry, where key
 * 0 maps the exception's qualified Kotlin class name to its message.
 */
package efs.workflow;

import app.errors.ErrorMapper;
import app.workflow2.WorkflowValidateResult;
import java.util.List;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;
import android.util.Pair;
import java.util.Map;

public final class ThrowableErrorMapper implements ErrorMapper {
    @Override
    public final WorkflowValidateResult map(Throwable throwable) {
        String className = Reflection.getOrCreateKotlinClass(throwable.getClass()).getQualifiedName();
        String message = throwable.getMessage();
        // A null class name or message becomes an empty string; e.g. an anonymous exception class
        // with no message yields a map of "" to "".
        List<Pair<Integer, Map<String, String>>> validationErrors = CollectionsKt.listOf(
                new Pair<Integer, Map<String, String>>(0, MapsKt.mapOf(
                        TuplesKt.to(className == null ? "" : className, message != null ? message : ""))));
        return new WorkflowValidateResult(false, validationErrors);
    }
}
