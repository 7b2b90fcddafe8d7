/*
 * Single-method callback for a back click, implemented by VelnoTroErrorBackHandler.
 */
package analytics.events;

public interface BackClickListener {
    void onBackClick();
}
