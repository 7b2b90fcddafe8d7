package inv.netcore.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.net.http.SslCertificate
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.Logger2
import network.tls.TlsConfig
import java.io.ByteArrayInputStream
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

class SIWebViewClient(tlsConfig: TlsConfig) : WebViewClient() {

    val trustManager: X509TrustManager by lazy { tlsConfig.trustManager }

    @SuppressLint("WebViewClientOnReceivedSslError")
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, e: SslError?) {

        try {

            val bundle = SslCertificate.saveState(e?.certificate)
            val bytes = bundle.getByteArray("x509-certificate")

            val x509Cert = bytes?.let {
                val certificateFactory = CertificateFactory.getInstance("")
                certificateFactory.generateCertificate(ByteArrayInputStream(it)) as X509Certificate
            }
            trustManager.checkServerTrusted(
                arrayOf(x509Cert),
                "",
            )

            handler.proceed()
        } catch (ce: CertificateException) {
            handler.cancel()
            if (e != null) {
                Logger2.root.error("SIWebViewClient error: ${e.url}: $e")
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {

        if (request.url.scheme == "brokerapp") {
            val intent = Intent(Intent.ACTION_VIEW, request.url)
            val packageManager = view.context.packageManager
            if (intent.resolveActivity(packageManager) != null) {
                view.context.startActivity(intent)
            } else {
                Logger2.root.error("Failed to resolve deeplink: ${request.url}")
            }
            return true
        }

        return super.shouldOverrideUrlLoading(view, request)
    }
}
