package link;

/** Links found in a text. */
public final class LinkParser {

    /** One link: its address. */
    public static final class LinkInfo {
        public final String url;

        public LinkInfo(String url) {
            // Stored as given; null is not rejected.
            this.url = url;
        }
    }
}
