/*
 * Declares the analytics logging operations. Most calls take an event name and value, and two take
 * an extra third string. Separate setters fix the screen name and the user id, and clearLog takes
 * no arguments.
 */
package ui.logging;

public interface AnalyticsListener {
   void clearLog();
   void logAction(String name, String value);
   void logCancel(String name, String value);
   void logChange(String name, String value);
   void logEventWithParams(String name, String value, String params);
   void logClick(String name, String value);
   void setScreenName(String screenName);
   void logDismiss(String name, String value);
   void logError(String name, String value);
   void logEvent(String name, String value);
   void setUserId(String userId);
   void logResult(String name, String value);
   void logScreen(String name, String value);
   void logTriple(String name, String value, String extra);
   void logSelect(String name, String value);
   void logSubmit(String name, String value);
   void logView(String name, String value);
}
