// Stand-in for the push SDK's asynchronous answer (jp.quavalor.popinfo.sdk, served by no registry).
package jp.quavalor.popinfo.sdk.callback;

public interface PopinfoAsyncCallback<T> {

    void onResponse(T response);
}
