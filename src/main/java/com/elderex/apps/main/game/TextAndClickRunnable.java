/*
 * Sets the title text and the header click listener of a horizontal app list binding when run.
 * Each branch, default included, does the same two steps, so mode has no effect on the result.
 */
package com.elderex.apps.main.game;

import android.view.View;

import app.binding.HorizontalAppListBinding;

public final class TextAndClickRunnable implements Runnable {
    public final HorizontalAppListBinding target;
    public final String text;
    /**
     * Replaces any listener the header had before.
     */
    public final View.OnClickListener listener;
    public final int mode;

    public TextAndClickRunnable(HorizontalAppListBinding target, String text, View.OnClickListener listener, int mode) {
        this.mode = mode;
        this.target = target;
        this.text = text;
        this.listener = listener;
    }

    @Override
    public final void run() {
        HorizontalAppListBinding binding;
        switch(this.mode) {
            case 0:
                binding = this.target;
                // The text was fixed at construction, so a run that comes later still shows the
                // value captured then.
                binding.title.setText(this.text);
                binding.header.setOnClickListener(this.listener);
                break;
            case 1:
                binding = this.target;
                binding.title.setText(this.text);
                binding.header.setOnClickListener(this.listener);
                break;
            case 2:
                binding = this.target;
                binding.title.setText(this.text);
                binding.header.setOnClickListener(this.listener);
                break;
            default:
                binding = this.target;
                binding.title.setText(this.text);
                binding.header.setOnClickListener(this.listener);
        }

    }
}
