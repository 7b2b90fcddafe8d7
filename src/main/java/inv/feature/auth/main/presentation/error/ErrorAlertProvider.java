/*
 * Declares how to build an alert from a click callback; the nested helper builds one whose
 * callback does nothing and returns Unit.
 */
package inv.feature.auth.main.presentation.error;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.pellalor.nova.core.view.alert.DesignRichAlertData;

public interface ErrorAlertProvider {
    DesignRichAlertData createAlert(Function0<Unit> onClick);

    final class ErrorAlertFactoryKt {
        // Builds the biometric-login-failed alert; its button only closes it.
        public static DesignRichAlertData create(ErrorAlertProvider provider) {
            return provider.createAlert(() -> Unit.INSTANCE);
        }
    }
}
