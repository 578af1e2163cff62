package callback;

import com.elderex.apps.topic.searchIcon.SearchIconFragment;
import com.elderex.apps.topic.searchIcon.ImgDataThread;

import java.io.IOException;

import download.HttpClient;
import http.HttpResponse;

/**
 * Answer of the 百度 image search: the page is parsed on its own thread (ImgDataThread), which fills the
 * fragment's list; a failed request lets the fragment show its load state again.
 */
public final class BaiduCallback implements HttpClient.HttpCallback {
    public final SearchIconFragment fragment;
    /** True when the request loads a further page. */
    public final boolean refresh;

    public BaiduCallback(SearchIconFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Parsing runs off the HTTP callback thread; ImgDataThread gets this callback to reach the
        // fragment and the refresh flag.
        new ImgDataThread(this, response).start();
    }

    @Override
    public void onFailure(IOException e) {
        // The same refresh flag goes back so the fragment restores the state of the page it asked
        // for.
        SearchIconFragment.postLoad(fragment, refresh);
        e.printStackTrace();
    }
}
