package com.zennoza.android.sdk.services.communications.transport;

import android.content.Context;

import com.zennoza.android.sdk.communications.transport.http.service.IHttpTransportService;
import com.zennoza.android.sdk.communications.transport.http.service.impl.HttpTransportService;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Hands out the transport the SDK talks to its server with: HTTPS POST.
 */
public class TransportServiceManager {

    /**
     * A certificate file (PEM or DER) that the run trusts instead of the platform's authorities, such as a local
     * server's own. Unset, the platform's trust applies.
     */
    public static final String TRUSTED_CERTIFICATE_PROPERTY = "focus.local.certificate";

    private static final IHttpTransportService service = new HttpsTransportService();

    private TransportServiceManager() {
    }

    public static IHttpTransportService getService(Context context) {
        return service;
    }

    static class HttpsTransportService extends HttpTransportService {

        @Override
        protected HttpsURLConnection openConnection(Context context, String url) throws IOException {
            HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
            String certificate = System.getProperty(TRUSTED_CERTIFICATE_PROPERTY);
            if (certificate != null) {
                connection.setSSLSocketFactory(trusting(certificate));
            }
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            return connection;
        }

        private static SSLSocketFactory trusting(String certificateFile) throws IOException {
            try (InputStream in = new FileInputStream(certificateFile)) {
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null, null);
                keyStore.setCertificateEntry("server", CertificateFactory.getInstance("X.509").generateCertificate(in));
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(keyStore);
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
                return sslContext.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
    }
}
