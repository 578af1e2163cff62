package app.holder;

// File extension appended to cached animation file names.
public enum FileExtension {
    /**
     * toString returns the suffix itself, so concatenation yields ".json" or ".zip".
     */
    JSON(".json"), ZIP(".zip");

    public final String extension;

    FileExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public final String toString() {
        return extension;
    }
}
