/*
 * Runnable that calls the owner's execute with forceRefresh, which the only constructor sets to
 * false, so every run asks for no forced refresh.
 */
package app.installation;

public final class TokenTask implements Runnable {
    public final boolean forceRefresh;
    public final GetSelectionQuery owner;

    public TokenTask(GetSelectionQuery owner) {
        this.owner = owner;
        this.forceRefresh = false;
    }

    @Override
    public final void run() {
        owner.execute(forceRefresh);
    }
}
