/*
 * Hooks for the start and the completion of a load.
 */
package app.paging;

public interface LoadStateListener {

    Object onStart();

    Object onComplete();

}
