package com.elderex.apps.post.forum;

/**
 * Holds the comment editor while media access is asked for, so the picture picker can open once
 * it is granted.
 */
public final class postCommentActivity$PermissionCallback {
    public final postCommentActivity this$0;

    /**
     * Keeps only the editor; no request is made from here.
     */
    public postCommentActivity$PermissionCallback(postCommentActivity activity) {
        this.this$0 = activity;
    }
}
