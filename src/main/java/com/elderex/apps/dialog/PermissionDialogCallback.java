/*
 * Routes picture-grid actions back to the owning ComplaintDialog: add opens the dialog's image
 * picker, while delete and preview do nothing here.
 */
package com.elderex.apps.dialog;

import app.action.PictureAdapter;

public final class PermissionDialogCallback implements PictureAdapter.PictureActionListener {

    public final ComplaintDialog owner;

    public PermissionDialogCallback(ComplaintDialog complaintdialog) {
        this.owner = complaintdialog;
    }

    @Override
    public final void onAddClick() {
        this.owner.pickImages();
    }

    @Override
    public final void onDeleteClick() {
    }

    @Override
    public final void onPreviewClick() {
    }

}
