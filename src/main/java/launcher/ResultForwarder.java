package launcher;

import androidx.lifecycle.MutableLiveData;

import paging.PagingHelper.ActivityResultListener;

/**
 * Holds the listener waiting for one activity result (CallbackDispatcher kind 18); a result that
 * comes while no listener waits is kept in liveData. Nothing builds kind 18 yet: PagingHelper
 * forwards launch results itself.
 */
public final class ResultForwarder {
    /**
     * Null means no listener waits; a result then goes to liveData.
     */
    public ActivityResultListener callback;
    public MutableLiveData<Object> liveData;
}
