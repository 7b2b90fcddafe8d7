package inv.network.api;

public final class R {
    private R() {
    }
}
