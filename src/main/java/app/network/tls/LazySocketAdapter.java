/*
 * Wraps a DelegateFactory and creates the real SocketAdapter only on the first selectProtocol or
 * configureSocket call whose socket the factory matches, then reuses that delegate for later
 * sockets. Creation is guarded by the instance lock, while the delegate's own work runs outside
 * it.
 */
package app.network.tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

public final class LazySocketAdapter implements SocketAdapter {

   public final DelegateFactory factory;
   /**
    * Null until a matching socket arrives; once set it is never replaced.
    */
   public SocketAdapter delegate;

   public interface DelegateFactory {
      SocketAdapter createDelegate(SSLSocket sslSocket);

      boolean matchesSocket(SSLSocket sslSocket);
   }

   public LazySocketAdapter(DelegateFactory delegateFactory) {
      this.factory = delegateFactory;
   }

   @Override
   public final boolean isSupported() {
      return true;
   }

   @Override
   public final boolean matchesSocket(SSLSocket sslSocket) {
      return this.factory.matchesSocket(sslSocket);
   }

   @Override
   public final String selectProtocol(SSLSocket sslSocket) {
      SocketAdapter socketAdapter;
      synchronized (this) {
         // A socket that does not match leaves the delegate unset, so a later matching socket can
         // still create it.
         if (this.delegate == null && this.factory.matchesSocket(sslSocket)) {
            this.delegate = this.factory.createDelegate(sslSocket);
         }
         socketAdapter = this.delegate;
      }
      // With no delegate yet, no protocol is reported.
      if (socketAdapter == null) {
         return null;
      }
      return socketAdapter.selectProtocol(sslSocket);
   }

   @Override
   public final void configureSocket(SSLSocket sslSocket, String str, List<? extends Protocol> list) {
      SocketAdapter socketAdapter;
      synchronized (this) {
         if (this.delegate == null && this.factory.matchesSocket(sslSocket)) {
            this.delegate = this.factory.createDelegate(sslSocket);
         }
         socketAdapter = this.delegate;
      }
      if (socketAdapter != null) {
         socketAdapter.configureSocket(sslSocket, str, list);
      }
   }
}
