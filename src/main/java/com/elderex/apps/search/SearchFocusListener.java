/*
 * Reacts to focus changes on two screens, chosen by mode: 0 is searchActivity and any other value
 * is postDynamicActivity. For searchActivity, gaining focus with text present shows the result
 * list in place of the tabs and empty view. If keywords is empty, it also requests word
 * suggestions and passes the reply to a SearchSuggestionCallback. Losing focus changes nothing
 * there. For postDynamicActivity, gaining focus disables and dims its seven insert buttons, and
 * losing it re-enables them at full opacity.
 */
package com.elderex.apps.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.elderex.apps.post.forum.postDynamicActivity;

import app.api.ApiUrls;
import app.binding.EmptyStateBinding;
import download.HttpClient;
import util.UrlBuilder;

public final class SearchFocusListener
        implements View.OnFocusChangeListener {
    /**
     * Cast to searchActivity for mode 0 and to postDynamicActivity for every other mode.
     */
    public final Object owner;
    public final int mode;

    public SearchFocusListener(Object obj, int n) {
        this.mode = n;
        this.owner = obj;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        Object obj = this.owner;
        switch (this.mode) {
            case 0: {
                searchActivity search = (searchActivity) obj;
                if (hasFocus) {
                    // With text present, results replace the tabbed pages.
                    if (!search.binding.editText.getText().toString().isEmpty()) {
                        search.binding.recyclerView.setVisibility(View.VISIBLE);
                        // viewPager becomes INVISIBLE rather than GONE, so it keeps its layout
                        // space. The tabs and the empty view are removed from layout.
                        search.binding.viewPager.setVisibility(View.INVISIBLE);
                        search.binding.tabLayout.setVisibility(View.GONE);
                        search.binding.emptyLayout.rootLayout.setVisibility(View.GONE);
                        // A request is sent only when keywords is empty, so refocusing while
                        // suggestions are already loaded sends nothing.
                        if (search.keywords.isEmpty()) {
                            // The same lowercased text goes to the URL built from getWordUrl and
                            // to the callback, so "Map" and "map" produce the same request.
                            String string = search.binding.editText.getText().toString().toLowerCase();
                            HttpClient.getInstance().get(UrlBuilder.concat(ApiUrls.getWordUrl, string, new StringBuilder()), new SearchSuggestionCallback(search, string));
                        }
                    }
                } else {
                    int defaultTab = searchActivity.defaultTab;
                    search.getClass();
                }
                return;
            }
            default: {
                postDynamicActivity postDynamic = (postDynamicActivity) obj;
                int alpha;
                // the last button gets its alpha after the branch
                ImageView lastButton;
                if (hasFocus) {
                    postDynamic.binding.addImageButton.setEnabled(false);
                    postDynamic.binding.addEmojiButton.setEnabled(false);
                    postDynamic.binding.addAppButton.setEnabled(false);
                    postDynamic.binding.addLinkButton.setEnabled(false);
                    postDynamic.binding.addAtButton.setEnabled(false);
                    postDynamic.binding.addTopicButton.setEnabled(false);
                    postDynamic.binding.addVoteButton.setEnabled(false);
                    // An alpha of 100 out of 255 draws the icons at about 39% opacity while they
                    // are disabled.
                    alpha = 100;
                    postDynamic.binding.addImageButton.setImageAlpha(100);
                    postDynamic.binding.addLinkButton.setImageAlpha(100);
                    postDynamic.binding.addAtButton.setImageAlpha(100);
                    postDynamic.binding.addTopicButton.setImageAlpha(100);
                    postDynamic.binding.addVoteButton.setImageAlpha(100);
                    postDynamic.binding.addEmojiButton.setImageAlpha(100);
                    lastButton = postDynamic.binding.addAppButton;
                } else {
                    postDynamic.binding.addAppButton.setEnabled(true);
                    postDynamic.binding.addEmojiButton.setEnabled(true);
                    postDynamic.binding.addImageButton.setEnabled(true);
                    postDynamic.binding.addLinkButton.setEnabled(true);
                    postDynamic.binding.addAtButton.setEnabled(true);
                    postDynamic.binding.addTopicButton.setEnabled(true);
                    postDynamic.binding.addVoteButton.setEnabled(true);
                    // 255 restores full opacity.
                    alpha = 255;
                    postDynamic.binding.addImageButton.setImageAlpha(255);
                    postDynamic.binding.addLinkButton.setImageAlpha(255);
                    postDynamic.binding.addAtButton.setImageAlpha(255);
                    postDynamic.binding.addTopicButton.setImageAlpha(255);
                    postDynamic.binding.addEmojiButton.setImageAlpha(255);
                    postDynamic.binding.addAppButton.setImageAlpha(255);
                    lastButton = postDynamic.binding.addVoteButton;
                }
                // addAppButton is the button left for this call when dimming, and addVoteButton
                // when restoring.
                lastButton.setImageAlpha(alpha);
                return;
            }
        }
    }

}
