/*
 * Contract for TLS socket hooks: support and match checks, configuring a socket with a string and
 * a protocol list, and reading its selected protocol.
 */
package app.network.tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

public interface SocketAdapter {
   void configureSocket(SSLSocket sslSocket, String str, List<? extends Protocol> list);

   boolean isSupported();

   boolean matchesSocket(SSLSocket sslSocket);

   String selectProtocol(SSLSocket sslSocket);
}
