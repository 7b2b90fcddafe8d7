/*
 * Declares two notifications, one for a scroll starting and one for it stopping.
 */
package app.scroll3;

public interface ScrollCallback {
    void onStart();
    
    void onStop();
}
