package com.elderex.apps.dialog;

/**
 * Holds the bottom sheet a chosen installation file belongs to; DispatchRunnable kind 12 parses the
 * chosen file for that sheet.
 */
public final class FileSelectCallback {
    /**
     * This is the sheet that receives the parsed file; it is fixed at construction.
     */
    public final bottomSheetDialog dialog;

    public FileSelectCallback(bottomSheetDialog dialog) {
        this.dialog = dialog;
    }
}
