/*
 * Builds TLS socket factories that accept the system trust store plus certificates read from
 * streams, and a shared OkHttpClient that uses them. createDefaultSslSocketFactory opens a
 * certificate bundled in the app assets, so AppHelper.setAppContext must have run first.
 * createTrustManagers loads the streams into an in-memory KeyStore. createSslSocketFactory then
 * wraps that store's X509 manager in TrustManagerDelegate, which tries system trust first and the
 * loaded certificates second. getHttpClient builds the client once, with a 15 s read timeout and a
 * 5 s connect timeout.
 */
package com.galravan.photon.im.net;

import com.galravan.mdlog.MDLog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.AbstractVerifier;

import okhttp3.OkHttpClient;

public final class SslHelper {

	/**
	 * volatile so the client built inside the lock is fully visible to threads that read it
	 * without locking.
	 */
	public static volatile OkHttpClient httpClient;

	/** TrustManager includes following properties:
	 * 1.system default trust cer,all domain
	 * 2.local trust cer file
	 * */
	public static SSLSocketFactory createSslSocketFactory(InputStream[] trustedCerts) {
		try {
			// Null when no streams were given or loading failed; SSLContext.init then uses the
			// platform default trust.
			TrustManager[] trustManagers = createTrustManagers(trustedCerts);
			SSLContext sslContext = SSLContext.getInstance("TLS");
			TrustManager[] customizedManagers = null;
			if (trustManagers != null) {
				customizedManagers = new TrustManager[] {new TrustManagerDelegate(findX509TrustManager(trustManagers))};
			}
			// without local trust cer files the system default trust store is used
			sslContext.init(null, customizedManagers, new SecureRandom());
			return sslContext.getSocketFactory();
		} catch (NoSuchAlgorithmException e) {
			// Checked security errors are rethrown as AssertionError, an Error that callers are
			// not forced to catch.
			throw new AssertionError(e);
		} catch (KeyManagementException e) {
			throw new AssertionError(e);
		} catch (KeyStoreException e) {
			throw new AssertionError(e);
		}
	}


	/**
	 * Returns the first X509TrustManager in array order, or null if there is none.
	 */
	public static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
		for (TrustManager trustManager : trustManagers) {
			if (trustManager instanceof X509TrustManager) {
				return (X509TrustManager) trustManager;
			}
		}
		return null;
	}


	public static final class TrustAllManager implements X509TrustManager {

		@Override
		public void checkClientTrusted(X509Certificate[] x509Certs, String s) {
			// No check
		}

		@Override
		public void checkServerTrusted(X509Certificate[] x509Certs, String s) {
			// No check
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}

	}

	/**
	 * Chains two X509 trust managers: a server chain is accepted if either the system default
	 * store or the supplied manager trusts it.
	 */
	public static final class TrustManagerDelegate implements X509TrustManager {
		public X509TrustManager systemTrustManager;
		public X509TrustManager fallbackTrustManager;

		/**
		 * Declares KeyStoreException and NoSuchAlgorithmException, which createSslSocketFactory
		 * converts to AssertionError.
		 */
		public TrustManagerDelegate(X509TrustManager fallbackTrustManager) throws KeyStoreException, NoSuchAlgorithmException {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			// Using null here initialises the TMF with the default trust store.
			this.systemTrustManager = findX509TrustManager(factory.getTrustManagers());
			this.fallbackTrustManager = fallbackTrustManager;
		}

		@Override
		public void checkClientTrusted(X509Certificate[] x509Certs, String s) {
			// ignored
		}

		@Override
		public void checkServerTrusted(X509Certificate[] x509Certs, String s) throws CertificateException {
			// A CertificateException from system trust triggers the second check; if that also
			// rejects the chain, its exception propagates and the handshake fails.
			try {
				// First try system certs and fallback to trusted ones on failure
				systemTrustManager.checkServerTrusted(x509Certs, s);
			} catch (CertificateException e) {
				fallbackTrustManager.checkServerTrusted(x509Certs, s);
			}
			// Logged after every accepted chain, whichever manager accepted it.
			MDLog.e("MyTrustManager","checkServerTrusted without host");
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}
	}


	/**
	 * @param certificates the trust cer files, nullable
	 * */
	public static TrustManager[] createTrustManagers(InputStream... certificates) {
		// Each stream must hold one certificate; they are stored under aliases "0", "1" and so on
		// in arrival order.
		if (certificates != null && certificates.length > 0) {
			try {
				CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
				KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
				// Loading with null creates an empty store for the certificates below.
				keyStore.load(null); // Load KeyStore
				int index = 0;
				for (InputStream certificateInputStream : certificates) {
					Certificate certificate = certificateFactory.generateCertificate(certificateInputStream);
					keyStore.setCertificateEntry(Integer.toString(index++), certificate); // add to KeyStore
					if (certificateInputStream != null) {
						try {
							certificateInputStream.close();
						} catch (IOException ioe) {
							MDLog.printErrStackTrace("PIM_", ioe);
						}
					}
				}
				TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				// The factory builds trust managers that trust exactly the certificates just
				// added.
				trustManagerFactory.init(keyStore);
				return trustManagerFactory.getTrustManagers();
			} catch (NoSuchAlgorithmException | CertificateException | KeyStoreException e) {
				MDLog.printErrStackTrace("PIM_", e);
			} catch (Exception e) {
				MDLog.printErrStackTrace("PIM_", e);
			}
		}
		return null;
	}

	public static OkHttpClient getHttpClient() {
		// Double-checked creation on the volatile field builds the client once, even when it is
		// first requested from several threads.
		if (httpClient == null) {
			synchronized (Placeholder.class) {
				if (httpClient == null) {
					OkHttpClient.Builder builder = new OkHttpClient.Builder();
					builder.readTimeout(15, TimeUnit.SECONDS);
					builder.connectTimeout(5, TimeUnit.SECONDS);
					// TrustManager includes following properties:
					// 1.system default trust cer,all domain
					// 2.local trust cer file
					builder.sslSocketFactory(createDefaultSslSocketFactory());
					builder.hostnameVerifier(new AbstractVerifier() {
						@Override
						public void verify(String host, String[] cns, String[] subjectAlts) throws SSLException {
							try {
								// The final true selects strict matching, where a wildcard in a
								// certificate name covers only one label of the host.
								verify(host, cns, subjectAlts, true);
							} catch (SSLException e) {
								throw e;
							}
						}
					});
					httpClient = builder.build();
				}
			}
		}

		return httpClient;
	}

	/**
	 * @return SSLSocketFactory
	 */
	public static SSLSocketFactory createDefaultSslSocketFactory() {
		InputStream inputStream = null;
		try {
			// A failure to open the asset is logged and yields null; the stream itself is closed
			// inside createTrustManagers.
			inputStream = new BufferedInputStream(AppHelper.getAppContext().getAssets().open("MomoRootCA.der"));
			return createSslSocketFactory(new InputStream[] {inputStream});
		} catch (IOException e) {
			MDLog.printErrStackTrace("PIM_", e);
		}
		return null;

	}
}
