package com.elderex.apps.post.forum;

/**
 * Holds the post editor while media access is asked for, so the picture picker can open once it
 * is granted.
 */
public final class postDynamicActivity$PermissionCallback {
    public final postDynamicActivity this$0;

    /**
     * Wrapped by ListenerDispatcher with kind 13 when chooseImageView finds media access missing.
     */
    public postDynamicActivity$PermissionCallback(postDynamicActivity activity) {
        this.this$0 = activity;
    }
}
