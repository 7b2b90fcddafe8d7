package inv.feature.auth.main.presentation.error;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.pellalor.nova.core.view.alert.DesignRichAlertData;

/**
 * Builds an error alert; the click handler is passed on each call instead of being fixed by the
 * provider.
 */
public interface ErrorAlertProvider {
    DesignRichAlertData createAlert(Function0<Unit> onClick);

    final class ErrorAlertFactoryKt {
        // Builds the alert with the biometric-login-failed click handler.
        public static DesignRichAlertData create(ErrorAlertProvider provider) {
            return provider.createAlert(LoginErrorCreator$biometricLoginFailed$1.INSTANCE);
        }
    }
}
