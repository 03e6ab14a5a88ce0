/*
 * Supplies TLS sockets to the Apache HTTP client's connection layer. It creates them from a
 * wrapped SSLSocketFactory and checks each peer certificate against the requested host name with
 * an X509HostnameVerifier. connectSocket creates or reuses a socket, binds it locally when asked,
 * connects with the timeouts from HttpParams, then verifies the host and closes the socket if that
 * fails. The layered createSocket wraps an already connected socket in TLS and verifies it the
 * same way. The verifier starts as the browser-compatible one and can be replaced through
 * setHostnameVerifier.
 */
package com.alnolin.utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.conn.scheme.HostNameResolver;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.AllowAllHostnameVerifier;
import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 类TlsSocketFactory.java的实现描述：带主机名校验的SSL socket工厂
 */
public class TlsSocketFactory implements LayeredSocketFactory {

    /** hostnameverifier(允许所有的host名称). */
    public final static X509HostnameVerifier ALLOW_ALL_VERIFIER = new AllowAllHostnameVerifier();

    /** hostnameverifier(和浏览器兼容). */
    public final static X509HostnameVerifier BROWSER_COMPAT_VERIFIER = new BrowserCompatHostnameVerifier();

    /** hostnameverifier(严格). */
    public final static X509HostnameVerifier STRICT_VERIFIER = new StrictHostnameVerifier();

    /**
     * Instantiates a new tls socket factory.
     */
    private TlsSocketFactory() {
        // Takes the process-wide default TLS socket factory of HttpsURLConnection.
        socketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        this.hostnameVerifier = BROWSER_COMPAT_VERIFIER;
        this.hostNameResolver = null;
    }

    private final SSLContext sslContext = null;

    private final SSLSocketFactory socketFactory;

    /**
     * Both constructors set this to null and it is final, so connectSocket always resolves the
     * host through InetSocketAddress.
     */
    private final HostNameResolver hostNameResolver;

    /**
     * Not final: setHostnameVerifier may replace it after construction, and every later
     * connectSocket and layered createSocket call uses the new one.
     */
    private X509HostnameVerifier hostnameVerifier;

    private static final TlsSocketFactory INSTANCE = new TlsSocketFactory();

    /**
     * The Constructor.
     *
     * @param socketFactory the ssl socket factory
     */
    public TlsSocketFactory(SSLSocketFactory socketFactory) {
        // The given factory must produce SSLSocket instances, because both createSocket methods
        // cast their results to SSLSocket.
        this.socketFactory = socketFactory;
        this.hostnameVerifier = BROWSER_COMPAT_VERIFIER;
        this.hostNameResolver = null;
    }

    /**
     * Sets the x509 hostname verifier.
     *
     * @param hostnameVerifier the new hostname verifier
     */
    public void setHostnameVerifier(X509HostnameVerifier hostnameVerifier) {
        // Rejecting null keeps the verify calls in connectSocket and createSocket from hitting a
        // NullPointerException.
        if (hostnameVerifier == null) {
            throw new IllegalArgumentException("Hostname verifier may not be null");
        }
        this.hostnameVerifier = hostnameVerifier;
    }

    /*
     * (non-Javadoc)
     * @see org.apache.http.conn.scheme.SocketFactory#connectSocket(java.net.Socket,
     * java.lang.String, int, java.net.InetAddress, int, org.apache.http.params.HttpParams)
     */
    @Override
    public Socket connectSocket(
            Socket socket,
            String host,
            int port,
            InetAddress localAddress,
            int localPort,
            HttpParams params) throws IOException {
        if (host == null) {
            throw new IllegalArgumentException("Target host may not be null.");
        }
        if (params == null) {
            throw new IllegalArgumentException("Parameters may not be null.");
        }
        // Reuses the caller's socket when one is given, otherwise creates an unconnected one;
        // either way it must be an SSLSocket or the cast throws ClassCastException.
        SSLSocket sslsock = (SSLSocket) (socket != null ? socket : createSocket());
        // Binds only when a local address or a positive port is requested; with an address and a
        // negative port, the port becomes 0 so the system picks one.
        if ((localAddress != null) || (localPort > 0)) {
            // we need to bind explicitly
            if (localPort < 0) {
                localPort = 0; // indicates "any"
            }
            InetSocketAddress isa = new InetSocketAddress(localAddress, localPort);
            sslsock.bind(isa);
        }

        // A connection timeout of 0 makes Socket.connect wait without limit.
        int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
        int soTimeout = HttpConnectionParams.getSoTimeout(params);

        InetSocketAddress remoteAddress;
        if (this.hostNameResolver != null) {
            remoteAddress = new InetSocketAddress(this.hostNameResolver.resolve(host), port);
        } else {
            remoteAddress = new InetSocketAddress(host, port);
        }

        sslsock.connect(remoteAddress, connTimeout);
        // The read timeout is set only after connecting, so it does not cover the connect step,
        // which uses connTimeout.
        sslsock.setSoTimeout(soTimeout);
        try {
            // Checks the host passed in, not the resolved address, against the peer certificate;
            // on failure the socket is closed first so no open connection is returned or left
            // behind.
            this.hostnameVerifier.verify(host, sslsock);
        } catch (IOException iox) {
            // close the socket before re-throwing the exception
            try {
                // Errors from close are swallowed so that the caller sees the original
                // verification error.
                sslsock.close();
            } catch (Exception x) { /* ignore */
            }
            throw iox;
        }
        return sslsock;
    }

    /*
     * (non-Javadoc)
     * @see org.apache.http.conn.scheme.SocketFactory#createSocket()
     */
    @Override
    public Socket createSocket() throws IOException {
        return (SSLSocket) this.socketFactory.createSocket();
    }

    /*
     * (non-Javadoc)
     * @see org.apache.http.conn.scheme.LayeredSocketFactory#createSocket(java.net.Socket,
     * java.lang.String, int, boolean)
     */
    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an existing connected socket; autoClose decides whether closing the TLS
        // socket also closes the underlying one.
        SSLSocket sslSocket = (SSLSocket) this.socketFactory.createSocket(socket, host, port, autoClose);

        this.hostnameVerifier.verify(host, sslSocket);
        return sslSocket;
    }

    /*
     * (non-Javadoc)
     * @see org.apache.http.conn.scheme.SocketFactory#isSecure(java.net.Socket)
     */
    @Override
    public boolean isSecure(Socket socket) {
        // Any open SSLSocket counts as secure; a null, non-TLS or closed socket raises
        // IllegalArgumentException instead of returning false.
        if (socket == null) {
            throw new IllegalArgumentException("Socket may not be null.");
        }
        // This instance of SSLSocketFactory will ensure a secure connection.
        if (!(socket instanceof SSLSocket)) {
            throw new IllegalArgumentException("Socket not created by this factory.");
        }
        if (socket.isClosed()) {
            throw new IllegalArgumentException("Socket is closed.");
        }

        return true;
    }

}
