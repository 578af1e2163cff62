package paging;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Starts an activity for a result and hands the result to the listener given with the launch.
 * Must be created before the activity or fragment is started, as registerForActivityResult asks.
 */
public final class PagingHelper {

    /** The result of a started activity: its result code and returned Intent. */
    public static final class ActivityResult {
        public final int resultCode;
        public final Intent data;

        public ActivityResult(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /** Receives an ActivityResult, passed as Object. */
    public interface ActivityResultListener {
        void onActivityResult(Object result);
    }

    private final ActivityResultLauncher<Intent> launcher;
    // The callback of the launch in progress; it gets one result and is then cleared.
    private ActivityResultCallback<androidx.activity.result.ActivityResult> callback;

    public PagingHelper(ActivityResultCaller caller) {
        // Registered in the constructor because ActivityResult registration throws once the owner
        // is started.
        launcher = caller.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Read and cleared before the call, so a callback runs once and may start a new launch
            // itself.
            ActivityResultCallback<androidx.activity.result.ActivityResult> current = callback;
            callback = null;
            if (current != null) {
                current.onActivityResult(result);
            }
        });
    }

    public void launch(Intent intent, ActivityResultListener listener) {
        launch(intent, (ActivityResultCallback<androidx.activity.result.ActivityResult>) result ->
                listener.onActivityResult(new ActivityResult(result.getResultCode(), result.getData())));
    }

    public void launch(Intent intent, ActivityResultCallback<androidx.activity.result.ActivityResult> callback) {
        // Only one launch is tracked. A second launch before the first returns replaces the
        // callback, so the first result goes to the second callback.
        this.callback = callback;
        launcher.launch(intent);
    }

    public void startForResult(Intent intent, ActivityResultListener listener) {
        launch(intent, listener);
    }
}
