package app.chat2;

/**
 * Конфигурационный сервис чата при аварийной ситуации
 */
public interface ChatEmergencyConfig {
	/**
	 * Header and text are null when the notification config is absent.
	 */
	String getChatEmergencyHeader();

	String getChatEmergencyText();

	/**
	 * Both limits are null when chat configuration is absent.
	 */
	Integer getMaxMessageLimit();

	Integer getMessageChunkSize();
}
