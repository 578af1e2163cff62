package download;

/**
 * Shared entry of the network layer: prepare() makes sure the shared HttpClient exists before a
 * caller uses its OkHttp client directly.
 */
public final class DownloadCenter {
    /**
     * Created when the class loads, so get() never returns null.
     */
    private static final DownloadCenter INSTANCE = new DownloadCenter();

    private DownloadCenter() {
    }

    public static DownloadCenter get() {
        return INSTANCE;
    }

    /**
     * The first call creates the shared HttpClient; later calls return that same object.
     */
    public HttpClient prepare() {
        return HttpClient.getInstance();
    }
}
