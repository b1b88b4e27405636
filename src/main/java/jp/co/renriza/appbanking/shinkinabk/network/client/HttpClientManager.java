package jp.co.renriza.appbanking.shinkinabk.network.client;

import h.a0;
import h.e_2;
import h.f_2;
import h.l;
import h.m;
import h.t;
import h.x;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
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
	private SessionState cookieStore = null;

	private x client;

	private static HttpClientManager instance;

	private e_2 call;


	private HttpClientManager() {
		this.initClient();
		cookieStore=SessionState.getInstance();
		cookieStore.setCookieStore(new HashMap<>());
	}

	private void sendGetRequest(String url, HashMap<String, String> header, HashMap<String, String> param, f_2 callback) {
		a0 request = new GetRequestBuilder().buildGetRequest(url, header, param, null, null);

		call = this.client.s(request);
		call.a(callback);
	}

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

	private void initClient(){
        x.b_2 builder = new x().r();
		if(AppState.getInstance().isLocked()){
            builder.c(ApiClientConfig.getConnectTimeout(), TimeUnit.MILLISECONDS);
            builder.h(ApiClientConfig.getReadTimeout(), TimeUnit.MILLISECONDS);
            builder.f(ApiClientConfig.getWriteTimeout(), TimeUnit.MILLISECONDS);
		    // cookie共有
            builder.d(new m() {

                @Override
                public List<l> a(t httpUrl) {
                    List<l> result = new ArrayList<l>();
                    for (Map.Entry<String,l> entry : cookieStore.getCookieStore().entrySet()) {
                        result.add(entry.getValue());
                    }
                    return result;
                }

                @Override
                public void b(t httpUrl, List<l> list) {
                    for(l cookie: list){
                        cookieStore.getCookieStore().put(cookie.d()+cookie.b(), cookie);
                    }
                }
            });
			client = builder.a();
		}else {
            try {
                SSLContext sslcontext = SSLContext.getInstance("SSL");
                sslcontext.init(null, new TrustManager[]{new X509TrustManager() {

                    @Override
                    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) {
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                }}, new SecureRandom());

                builder.c(ApiClientConfig.getConnectTimeout(), TimeUnit.MILLISECONDS);
                builder.h(ApiClientConfig.getReadTimeout(), TimeUnit.MILLISECONDS);
                builder.f(ApiClientConfig.getWriteTimeout(), TimeUnit.MILLISECONDS);

                // cookie共有
                builder.d(new m() {

                    @Override
                    public List<l> a(t httpUrl) {
                        List<l> result = new ArrayList<l>();
                        for (Map.Entry<String,l> entry : cookieStore.getCookieStore().entrySet()) {
                            result.add(entry.getValue());
                        }
                        return result;
                    }

                    @Override
                    public void b(t httpUrl, List<l> list) {
                        for(l cookie: list){
                            cookieStore.getCookieStore().put(cookie.d()+cookie.b(), cookie);
                        }
                    }
                });
                builder.g(sslcontext.getSocketFactory());
                builder.e(new HostnameVerifier() {

                    @Override
                    public boolean verify(String s, SSLSession sslSession) {
                        return true;
                    }
                });
				client = builder.a();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
        }
    }
	
	private void sendPostRequest(String url, HashMap<String, String> header, HashMap<String, String> param, f_2 callback,  Map<String, byte[]> fileParts, ContentType contentType) {

		a0 request = new FormRequestBuilder().buildRequest(url, header, param, fileParts,contentType);
		call = this.client.s(request);
		call.a(callback);
	}
	
	private void sendPostJsonRequest(String url, HashMap<String, String> header, HashMap<String, String> param, f_2 callback) {
		a0 request = new JsonRequestBuilder().buildRequest(url, header, param, null, null);
		call = this.client.s(request);
		call.a(callback);
	}

	/**
	 * リクエスト送信
	 */
	public void request(String url, HashMap<String, String> header, HashMap<String, String> param, HttpMethod method,  Map<String, byte[]> fileParts, ContentType contentType,f_2 callback) {
		if (HttpMethod.POST.equals(method)) {
			sendPostRequest(url, header, param, callback, fileParts,contentType);
		} else if (HttpMethod.GET.equals(method)) {
			sendGetRequest(url, header, param, callback);
		} else if (HttpMethod.POST_JSON.equals(method)) {
			sendPostJsonRequest(url, header, param, callback);
		}
	}
}
