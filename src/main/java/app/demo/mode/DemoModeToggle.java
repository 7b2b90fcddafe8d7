/*
 * Contract for turning demo mode on and asking whether it is on.
 */
package app.demo.mode;

public interface DemoModeToggle {

   void enableDemoMode();

   boolean isDemoModeEnabled();
}
