/*
 * Media scanner client whose connected and completed callbacks both do nothing, for scans whose
 * outcome is ignored.
 */
package com.elderex.apps.browse;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    @Override
    public void onMediaScannerConnected() {
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
    }
}
