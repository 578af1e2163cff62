package com.elderex.apps.browse;

import android.graphics.drawable.Drawable;
import android.view.View;

import request.LoadListener;

public final class PictureLoadCallback implements LoadListener<Drawable> {
    public final View view;

    public PictureLoadCallback(View view) {
        this.view = view;
    }

    @Override
    public void onResourceReady(Drawable resource) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onLoadCleared() {
        view.setVisibility(View.GONE);
    }
}
