package app.net.tls;

public final class TrustManagerHolder {

	/**
	 * Process-wide slot for a trust manager; volatile makes writes visible across threads.
	 */
	public static volatile CompositeTrustManager trustManager;

}
