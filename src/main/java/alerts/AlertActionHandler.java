/*
 * Contract for handling a popup alert's config and for showing a text string.
 */
package alerts;

import app.resource2.PopupAlertConfig;

public interface AlertActionHandler {
    void handleResult(PopupAlertConfig popupAlertConfig);

    void showText(String str);
}
