package analytics.push;

/**
 * The type may be null. The tracker logs null, like -1, as UNKNOWN.
 */
public interface PushAnalytics {
    /**
     * Логируется при отображении пуша
     * @param type        номер типа пуша
     * @param campaign_id идентификатор кампании
     */
    void trackShow(Integer type, String campaign_id);

    /**
     * Логируется при нажатии на кнопку пуша
     *
     * @param campaign_id идентификатор кампании
     * @param action      действие
     * @param type         номер типа пуша
     * @param button_type тип кнопки
     */
    void trackClick(String campaign_id, String action, Integer type,
            String button_type);
}
