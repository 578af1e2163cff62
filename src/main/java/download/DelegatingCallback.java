/*
 * Adapts an OkHttp Callback to the app's HttpClient.HttpCallback: a failure passes its IOException
 * through unchanged, a response is wrapped in http.HttpResponse, and the Call is dropped in both
 * cases.
 */
package download;

import com.elderex.apps.utils.upload.loginLanzouyunActivity.LoginCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class DelegatingCallback implements Callback {
    public final HttpClient.HttpCallback delegate;

    /**
     * The LoginCallback is stored directly as the delegate, so it has to be an HttpCallback.
     */
    public DelegatingCallback(LoginCallback loginCallback) {
        this.delegate = loginCallback;
    }

    public DelegatingCallback(HttpClient.HttpCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        this.delegate.onFailure(iOException);
    }

    @Override
    public final void onResponse(Call call, final Response httpResponse) {
        this.delegate.onResponse(new http.HttpResponse(httpResponse));
    }
}
