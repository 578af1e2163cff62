/*
 * Checked IOException whose message reports an HTTP status and URL, or free text.
 */
package app.error;

import java.io.IOException;

public final class HttpStatusException extends IOException {

    public HttpStatusException(String str) {
        super(str);
    }

    public HttpStatusException(int i, String url) {
        super("HTTP error fetching URL. Status=" + i + ", URL=[" + url + ']');
    }
}
