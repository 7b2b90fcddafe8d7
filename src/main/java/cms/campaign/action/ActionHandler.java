/*
 * Callback contract a campaign screen calls to dispatch actions, open URLs or screens, and show
 * errors.
 */
package cms.campaign.action;

import app.currency3.UiHelpers;

public interface ActionHandler {
  void handleAction(UiHelpers action, String sourceName);

  void openUrl(String url);

  void openScreen(String feature, String screen, boolean reset);

  void showError(String message);
}
