/*
 * Wraps an SSLSocketFactory so that every socket it creates also has TLS 1.2 enabled.
 * configureBuilder installs the wrapper on an OkHttpClient.Builder, but only from JELLY_BEAN up
 * to, but not including, LOLLIPOP_MR1. On those levels it builds a TLS 1.2 SSLContext over the
 * platform's default X509 trust manager and wraps that context's factory. It also limits the
 * modern connection spec to TLS 1.2. On any other level the builder is returned unchanged.
 */
package app.network

import android.os.Build
import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

/**
 * Socket factory that switches TLS 1.2 on for every socket it creates. Android 4.1 to 5.0 support
 * TLS 1.2 but leave it off by default; from 5.1 (API 22) on it is on already and the client is
 * left as it is.
 */
class Tls12SocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket =
        enableTls12(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String, port: Int): Socket =
        enableTls12(delegate.createSocket(host, port))

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
        enableTls12(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress, port: Int): Socket =
        enableTls12(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
        enableTls12(delegate.createSocket(address, port, localAddress, localPort))

    private fun enableTls12(socket: Socket): Socket {
        if (socket is SSLSocket) {
            // Appending and then calling distinct keeps the protocols that were already enabled
            // and avoids a duplicate entry, for example ["TLSv1","TLSv1.1"] becomes
            // ["TLSv1","TLSv1.1","TLSv1.2"]; sockets that are not SSLSocket pass through
            // untouched.
            socket.enabledProtocols = (socket.enabledProtocols + TLS_V12).distinct().toTypedArray()
        }
        return socket
    }

    companion object {
        private const val TLS_V12 = "TLSv1.2"

        /**
         * Sets up the builder for TLS 1.2 where the platform does not do so itself; returns the
         * same builder.
         */
        @JvmStatic
        fun configureBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
            // Because until excludes its upper bound, API 16 to 21 are configured and API 22 is
            // not.
            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.JELLY_BEAN until Build.VERSION_CODES.LOLLIPOP_MR1) {
                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // A null KeyStore makes the factory use the system's default trusted certificates;
                // first() throws if no X509TrustManager is returned.
                trustManagerFactory.init(null as KeyStore?)
                val trustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
                val sslContext = SSLContext.getInstance(TLS_V12)
                sslContext.init(null, arrayOf(trustManager), null)
                builder.sslSocketFactory(Tls12SocketFactory(sslContext.socketFactory), trustManager)
                val modernTls = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .build()
                // COMPATIBLE_TLS remains as a fallback after the TLS 1.2-only spec, and CLEARTEXT
                // keeps plain http URLs usable.
                builder.connectionSpecs(listOf(modernTls, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
            }
            return builder
        }
    }
}
