/*
 * Creates a socket.io client socket for an endpoint and an open config.
 */
package app.socket;

import io.socket.client.Socket;

public interface SocketFactory {
    Socket createSocket(SocketEndpoint socketEndpoint, SocketOpenConfig socketOpenConfig);
}
