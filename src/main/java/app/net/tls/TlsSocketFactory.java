/*
 * An SSLSocketFactory whose sockets come from an SSLContext that has the given
 * CompositeTrustManager as its only trust manager. Each SSL socket it creates gets SocketSupport's
 * primary TLS settings, or the fallback set when the primary set is not applied. All creation
 * overloads end in one of the two context-backed creations. Each new SSL socket overwrites the
 * recorded cipher suites that getSupportedCipherSuites reports.
 */
package app.net.tls;

import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class TlsSocketFactory extends SSLSocketFactory {

	/**
	 * Set once in the constructor and shared by every socket this factory creates.
	 */
	public SSLContext sslContext = null;
	public String[] enabledCipherSuites;

	@Deprecated
	public TlsSocketFactory(CompositeTrustManager compositeTrustManager) throws NoSuchAlgorithmException, KeyManagementException, IllegalArgumentException {

		// Android 10 (API 29) and later request a TLSv1.3 context; older releases request TLSv1.2.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			sslContext = SSLContext.getInstance("TLSv1.3");
		} else {
			sslContext = SSLContext.getInstance("TLSv1.2");
		}

		// Null key managers mean no client certificate is offered, and a null random source
		// selects the default one.
		sslContext.init(null, new X509TrustManager[]{compositeTrustManager}, null);

	}

	@Override
	public String[] getDefaultCipherSuites() {

		// Always empty, independent of the context's own defaults.
		return new String[0];
	}

	@Override
	public String[] getSupportedCipherSuites() {

		// Reflects only the most recently created SSL socket and is empty before the first
		// creation.
		if (enabledCipherSuites != null)
			return enabledCipherSuites;

		return new String[0];
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {

		Socket ss = sslContext.getSocketFactory().createSocket(host, port);

		if (ss instanceof SSLSocket) {
			applyTlsSettings(ss);

			enabledCipherSuites = ((SSLSocket) ss).getEnabledCipherSuites().clone();
		}

		return ss;
	}

	@Override
	public Socket createSocket(InetAddress address, int port) throws IOException {

		// The address is turned into its textual IP, so the connection and TLS session use the IP
		// string as host.
		return this.createSocket(address.getHostAddress(), port);
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException, UnknownHostException {

		// Goes through the two-argument creation so the same TLS settings are applied.
		return this.createSocket(host, port);
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {

		return this.createSocket(address.getHostAddress(), port);
	}

	@Override
	public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {

		// Layers TLS over an already connected socket; autoClose decides whether closing the TLS
		// socket also closes the given socket.
		Socket ss = sslContext.getSocketFactory().createSocket(s, host, port, autoClose);

		if (ss instanceof SSLSocket) {
			applyTlsSettings(ss);

			enabledCipherSuites = ((SSLSocket) ss).getEnabledCipherSuites().clone();
		}

		return ss;

	}

	/**
	 * Применение настроек TLS к сокету; если основной набор не применился, применяется запасной.
	 *
	 * @param ss сокет
	 */
	public static void applyTlsSettings(Socket ss) {
		// Casts without checking, so callers must pass an SSLSocket; both callers here check this
		// first.
		SocketSupport.prepare((SSLSocket) ss);

		SSLSocket sslSocket = (SSLSocket) ss;
		if (sslSocket != null && !SocketSupport.tryApply(sslSocket, SocketSupport.PRIMARY)) {
			SocketSupport.apply(sslSocket, SocketSupport.FALLBACK);
		}
	}
}
