package login.state;

import app.coordinator.model.AdditionalMessage;

/**
 * Login flow state: the fingerprint change flag, the active flag and the coordinator's additional
 * message.
 */
public interface LoginStateStore {

    /**
     * Изменились ли отпечатки пальцев на устройстве
     */
    boolean isFingerprintChanged();

    boolean isActive();

    /**
     * Запомнить, что отпечатки пальцев на устройстве изменились
     */
    void markFingerprintChanged();

    AdditionalMessage getCoordinatorAdditionalMessage();

    void setCoordinatorAdditionalMessage(AdditionalMessage additionalMessage);

    void setActive(boolean active);
}
