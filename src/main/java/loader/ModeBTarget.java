package loader;

/** Targets that the UI task can ask to load their page. */
public final class ModeBTarget {
    /**
     * Only holds the nested interface and is never instantiated.
     */
    private ModeBTarget() {
    }

    /** Something that loads its page when asked. */
    public interface PageLoader {
        void load();
    }
}
