/*
 * Reports ClientCoordinator request events to analytics in answer to ViewCallback callbacks. A
 * refresh sends the request event. A close sends the success event, and a retry sends the same
 * success event with an errorCode of "timeout". A completion sends the notification event, and a
 * progress call carrying an HTTP status may send an error event. Every event goes through
 * sendSimpleEvent inherited from AnalyticsEventTracker.
 */
package app.analytics.coordinator;

import java.net.HttpURLConnection;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.analytics2.AnalyticsEventTracker;
import app.ui2.ViewCallback;

/**
 * Аналитика запросов ClientCoordinator
 */
public final class CoordinatorAnalytics extends AnalyticsEventTracker implements ViewCallback {

    public CoordinatorAnalytics() {
        super();
    }

    /**
     * Запрос отправлен
     */
    @Override
    public void onRefresh() {
        sendSimpleEvent("ClientCoordinator Request");
    }

    /**
     * Ошибка ответа: известные HTTP-коды переводятся в код для аналитики
     */
    @Override
    public void onProgress(int object) {
        // Maps the four listed HTTP statuses to fixed codes, for example 503 gives 55; any other
        // status, including 200 or 404, leaves 0.
        int result;
        switch (object) {
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
                result = 52;
                break;
            case HttpURLConnection.HTTP_UNAVAILABLE:
                result = 55;
                break;
            case HttpURLConnection.HTTP_FORBIDDEN:
                result = 26;
                break;
            case HttpURLConnection.HTTP_BAD_REQUEST:
                result = 23;
                break;
            default:
                result = 0;
                break;
        }
        // Zero means the status was not mapped, so such statuses send no event at all.
        if (result != 0) {
            sendSimpleEvent("ClientCoordinator Response Error", MapsKt.mapOf(
                    TuplesKt.to("errorCode", result)
            ));
        }
    }

    /**
     * Ответ с кодом таймаута
     */
    @Override
    public void onRetry() {
        sendSimpleEvent("ClientCoordinator Response Success", MapsKt.mapOf(
                TuplesKt.to("errorCode", "timeout")
        ));
    }

    /**
     * Успешный ответ
     */
    @Override
    public void onClose() {
        sendSimpleEvent("ClientCoordinator Response Success");
    }

    /**
     * Показ уведомления
     */
    @Override
    public void onComplete() {
        sendSimpleEvent("ClientCoordinator Notification Show");
    }

    @Override
    public Map<String, Object> getUserQualifications() {
        // Returns an empty map, so this tracker supplies no qualification entries.
        return MapsKt.emptyMap();
    }

}
