/*
 * Abstract base whose a method takes a certificate chain and hostname and returns certificates or
 * throws SSLPeerUnverifiedException; b gets an instance for a trust manager from g_2.m().d.
 */
package h.g0.l;

import h.g0.j.g_2;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public abstract class c_2 {
    public static c_2 b(X509TrustManager x509TrustManager) {
        return g_2.m().d(x509TrustManager);
    }

    public abstract List<Certificate> a(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException;
}
