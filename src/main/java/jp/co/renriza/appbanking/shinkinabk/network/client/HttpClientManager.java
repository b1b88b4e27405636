/*
 * Holds one OkHttp client for the app and sends requests asynchronously, choosing GET, form POST
 * or JSON POST by HttpMethod and handing each response to the caller's Callback. The client is
 * built once, in the private constructor, with timeouts from ApiClientConfig and a cookie jar
 * backed by the map held in SessionState, so cookies set by one response go out with later
 * requests. How TLS is set up depends on AppState.isLocked at that moment. Static methods return
 * numeric error codes that differ between the 1st model branch and other branches.
 */
package jp.co.renriza.appbanking.shinkinabk.network.client;

import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import jp.co.renriza.appbanking.shinkinabk.AppState;
import jp.co.renriza.appbanking.shinkinabk.common.constant.SystemModel;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;
import jp.co.renriza.appbanking.shinkinabk.network.builder.FormRequestBuilder;
import jp.co.renriza.appbanking.shinkinabk.network.builder.GetRequestBuilder;
import jp.co.renriza.appbanking.shinkinabk.network.builder.JsonRequestBuilder;
import jp.co.renriza.appbanking.shinkinabk.network.config.ApiClientConfig;
import jp.co.renriza.appbanking.shinkinabk.network.types.ContentType;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

/**
 * HTTP通信クライアント
 */
public class HttpClientManager {
	/**
	 * Shared SessionState whose cookie map backs the client's cookie jar. The jar reads this field
	 * at request time, so assigning it after initClient still works.
	 */
	private SessionState cookieStore = null;

	private OkHttpClient client;

	/**
	 * Created lazily by getInstance and never replaced after that.
	 */
	private static HttpClientManager instance;

	/**
	 * Holds only the most recently enqueued call, because each send overwrites it.
	 */
	private Call call;


	/**
	 * Building the manager replaces the SessionState cookie map with an empty one, which drops any
	 * cookies stored there before.
	 */
	private HttpClientManager() {
		this.initClient();
		cookieStore=SessionState.getInstance();
		cookieStore.setCookieStore(new HashMap<>());
	}

	/**
	 * Parameters go into the query string through GetRequestBuilder. enqueue runs the call on
	 * OkHttp's dispatcher threads and reports the outcome to callback.
	 */
	private void sendGetRequest(String url, HashMap<String, String> header, HashMap<String, String> param, Callback callback) {
		Request request = new GetRequestBuilder().buildGetRequest(url, header, param, null, null);

		call = this.client.newCall(request);
		call.enqueue(callback);
	}

	/**
	 * Creates the manager on the first call and returns the same one afterwards, so the client and
	 * its settings are fixed at that moment.
	 */
	public static HttpClientManager getInstance() {
		if(instance==null){
			instance = new HttpClientManager();
		}
		return instance;
	}

    /**
     * タイムアウトエラーコード
     */
	public static int getTimeoutErrorCode() {
	    // 1st店舗の場合
        if(SystemModel.systemModel_1st.equals(AppState.getInstance().getBranchInfo())){
            // Returns 1074 when the branch info equals the 1st model and 11004 otherwise. The
            // sibling methods below follow the same split, each with its own pair of codes.
            return 1074;
        }else{
            return 11004;
        }
    }

    /**
     * 接続エラーコード
     */
    public static int getConnectErrorCode() {
        // 1st店舗の場合
        if(SystemModel.systemModel_1st.equals(AppState.getInstance().getBranchInfo())){
            return 1073;
        }else{
            return 11003;
        }
    }

    /**
     * ネットワークエラーコード
     */
    public static int getNetworkErrorCode() {
        // 1st店舗の場合
        if(SystemModel.systemModel_1st.equals(AppState.getInstance().getBranchInfo())){
            return 1071;
        }else{
            return 11001;
        }
    }


    /**
     * サーバエラーコード
     */
    public static int getServerErrorCode() {
        // 1st店舗の場合
        if(SystemModel.systemModel_1st.equals(AppState.getInstance().getBranchInfo())){
            return  1072;
        }else{
            return  11002;
        }
    }

	/**
	 * Both branches set the same three timeouts, in milliseconds, and the same cookie jar. Only
	 * the unlocked branch installs its own SSL socket factory and hostname verifier.
	 */
	private void initClient(){
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
		if(AppState.getInstance().isLocked()){
            builder.connectTimeout(ApiClientConfig.getConnectTimeout(), TimeUnit.MILLISECONDS);
            builder.readTimeout(ApiClientConfig.getReadTimeout(), TimeUnit.MILLISECONDS);
            builder.writeTimeout(ApiClientConfig.getWriteTimeout(), TimeUnit.MILLISECONDS);
		    // cookie共有
            builder.cookieJar(new CookieJar() {

                @Override
                public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                    List<Cookie> result = new ArrayList<Cookie>();
                    // Every stored cookie is returned for every URL, with no check of host, path
                    // or expiry.
                    for (Map.Entry<String,Cookie> entry : cookieStore.getCookieStore().entrySet()) {
                        result.add(entry.getValue());
                    }
                    return result;
                }

                @Override
                public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
                    for(Cookie cookie: list){
                        // The key is the name plus the domain. A new cookie with the same name and
                        // domain replaces the old one, while the same name on another domain is
                        // kept separately.
                        cookieStore.getCookieStore().put(cookie.name()+cookie.domain(), cookie);
                    }
                }
            });
			client = builder.build();
		}else {
            try {
                SSLContext sslcontext = SSLContext.getInstance("SSL");
                final X509TrustManager defaultTrustManager = defaultTrustManager();
                // Server certificate checks are passed to the platform's default trust manager, so
                // its result decides whether the handshake goes on.
                sslcontext.init(null, new TrustManager[]{new X509TrustManager() {

                    @Override
                    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
                        defaultTrustManager.checkServerTrusted(x509Certificates, s);
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                }}, new SecureRandom());

                builder.connectTimeout(ApiClientConfig.getConnectTimeout(), TimeUnit.MILLISECONDS);
                builder.readTimeout(ApiClientConfig.getReadTimeout(), TimeUnit.MILLISECONDS);
                builder.writeTimeout(ApiClientConfig.getWriteTimeout(), TimeUnit.MILLISECONDS);

                // cookie共有
                builder.cookieJar(new CookieJar() {

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                        List<Cookie> result = new ArrayList<Cookie>();
                        for (Map.Entry<String,Cookie> entry : cookieStore.getCookieStore().entrySet()) {
                            result.add(entry.getValue());
                        }
                        return result;
                    }

                    @Override
                    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
                        for(Cookie cookie: list){
                            cookieStore.getCookieStore().put(cookie.name()+cookie.domain(), cookie);
                        }
                    }
                });
                builder.sslSocketFactory(sslcontext.getSocketFactory());
                builder.hostnameVerifier(new HostnameVerifier() {

                    @Override
                    public boolean verify(String s, SSLSession sslSession) {
                        // Defers to the platform's default hostname check.
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                    }
                });
				client = builder.build();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
        }
    }
	
	/**
	 * A TrustManagerFactory initialised with a null KeyStore uses the system default trust store,
	 * and the first manager it returns is taken as the X509 one. A KeyStoreException is rethrown
	 * wrapped in a KeyManagementException so that it fits the caller's catch.
	 */
	private static X509TrustManager defaultTrustManager() throws NoSuchAlgorithmException, KeyManagementException {
		try {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			return (X509TrustManager) tmf.getTrustManagers()[0];
		} catch (KeyStoreException e) {
			throw new KeyManagementException(e);
		}
	}

	/**
	 * When fileParts has entries, the body is multipart using contentType; otherwise it is a
	 * URL-encoded form.
	 */
	private void sendPostRequest(String url, HashMap<String, String> header, HashMap<String, String> param, Callback callback,  Map<String, byte[]> fileParts, ContentType contentType) {

		Request request = new FormRequestBuilder().buildRequest(url, header, param, fileParts,contentType);
		call = this.client.newCall(request);
		call.enqueue(callback);
	}
	
	private void sendPostJsonRequest(String url, HashMap<String, String> header, HashMap<String, String> param, Callback callback) {
		// No file parts are passed, so JsonRequestBuilder always builds a JSON body.
		Request request = new JsonRequestBuilder().buildRequest(url, header, param, null, null);
		call = this.client.newCall(request);
		call.enqueue(callback);
	}

	/**
	 * リクエスト送信
	 */
	public void request(String url, HashMap<String, String> header, HashMap<String, String> param, HttpMethod method,  Map<String, byte[]> fileParts, ContentType contentType,Callback callback) {
		// Dispatches on method. A null or unmatched method sends nothing, and callback is never
		// called.
		if (HttpMethod.POST.equals(method)) {
			sendPostRequest(url, header, param, callback, fileParts,contentType);
		} else if (HttpMethod.GET.equals(method)) {
			sendGetRequest(url, header, param, callback);
		} else if (HttpMethod.POST_JSON.equals(method)) {
			sendPostJsonRequest(url, header, param, callback);
		}
	}
}
