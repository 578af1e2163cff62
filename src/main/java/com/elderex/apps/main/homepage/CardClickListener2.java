/*
 * Click listener that makes a tap on one part of a banner row act as a tap on the row's linkBlock
 * card, so that the card's own listener handles the tap.
 */
package com.elderex.apps.main.homepage;

import android.view.View;

import androidx.cardview.widget.CardView;

public final class CardClickListener2 implements View.OnClickListener {
   public final HomeFragment3.BannerAdapter.BannerHolder holder;
   public final int position;

   public CardClickListener2(HomeFragment3.BannerAdapter.BannerHolder holder, int position) {
      this.position = position;
      this.holder = holder;
   }

   // Every variant forwards the click to the banner card
   @Override
   public final void onClick(View view) {
      switch (this.position) {
         case 0: {
            ((CardView) this.holder.binding.linkBlock).performClick();
            return;
         }
         default: {
            ((CardView) this.holder.binding.linkBlock).performClick();
            return;
         }
      }
   }
}
