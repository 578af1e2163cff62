/*
 * Forwards a click to the card view in the given binding, so tapping this view acts like tapping
 * the card.
 */
package com.elderex.apps.main.homepage;

import android.view.View;

import androidx.cardview.widget.CardView;

import app.holder.EmptyStateView;

public final class CardClickListener implements View.OnClickListener {
    public final int kind;
    public final EmptyStateView binding;
    public CardClickListener(EmptyStateView binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        // Both branches call performClick, so every kind value, including unexpected ones, ends up
        // clicking the card.
        switch (kind) {
            case 0 ->
                    binding.cardView.performClick();
            default ->
                    binding.cardView.performClick();
        }
    }
}
