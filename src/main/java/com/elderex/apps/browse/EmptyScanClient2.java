/*
 * A second no-op media scanner client, used by the save-all downloads; the connection and the scan
 * results are both ignored.
 */
package com.elderex.apps.browse;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyScanClient2 implements MediaScannerConnection.MediaScannerConnectionClient {
    @Override
    public void onMediaScannerConnected() {

    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
    }
}
