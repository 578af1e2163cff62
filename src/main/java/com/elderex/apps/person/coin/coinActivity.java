/*
 * Shows the signed-in user's coin balance and links to help and history screens. onCreate inflates
 * the layout, checks each required view, builds a MenuBinder and writes UserSession.currentUser's
 * coin count into it. A SwitchClickListener with code 7 handles the toolbar's navigation click.
 * rules and getCoin both open the same titled page in urlBrowseActivity, while detail opens
 * coinHistoryActivity. All three start the new screen through the inherited context.
 */
package com.elderex.apps.person.coin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.elderex.apps.R;
import com.elderex.apps.browse.urlBrowseActivity;

import base.BaseActivity;
import app.menu.MenuBinder;
import app.notification.callback.SwitchClickListener;
import app.session.UserSession;
import views.ViewFinder;

public class coinActivity extends BaseActivity {

    public MenuBinder binding;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_coin, null, false);
        // i always holds the ID being looked up, so when a lookup returns null the exception at
        // the end names exactly that view.
        int i = R.id.button_get;
        // Both buttons are only checked for presence; neither is passed to the MenuBinder.
        Button button = (Button) ViewFinder.findView(R.id.button_get, view);
        if (button != null) {
            i = R.id.button_post2;
            Button button2 = (Button) ViewFinder.findView(R.id.button_post2, view);
            if (button2 != null) {
                i = R.id.icon;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewFinder.findView(R.id.icon, view);
                if (lottieAnimationView != null) {
                    i = R.id.text_coin;
                    TextView textView = (TextView) ViewFinder.findView(R.id.text_coin, view);
                    if (textView != null) {
                        i = R.id.title_coin;
                        TextView textView2 = (TextView) ViewFinder.findView(R.id.title_coin, view);
                        if (textView2 != null) {
                            i = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewFinder.findView(R.id.toolbar, view);
                            if (toolbar != null) {
                                ConstraintLayout layout = (ConstraintLayout) view;
                                // binding is assigned only when every lookup succeeds; otherwise
                                // onCreate throws before setContentView.
                                binding = new MenuBinder(layout, lottieAnimationView, textView2, toolbar);
                                // After the layout is set, the balance text is filled once from
                                // the current user's getCoinNumber, as its decimal string.
                                setContentView(layout);
                                ((TextView) binding.database).setText(String.valueOf(UserSession.currentUser.getCoinNumber()));
                                ((Toolbar) binding.taskManager).setNavigationOnClickListener(new SwitchClickListener(this, 7));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name of the missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        // The parent teardown runs first, then the Lottie animation held in binding.handler is
        // cleared.
        super.onDestroy();
        ((LottieAnimationView) binding.handler).clearAnimation();
    }

    public void rules(View view) {
        Intent intent = new Intent(this.context, urlBrowseActivity.class);
        intent.putExtra("title", "如何获取硬币");
        intent.putExtra("url", "https://www.appdocs.example/apps/doc/coin");
        this.context.startActivity(intent);
    }

    public void getCoin(View view) {
        Intent intent = new Intent(this.context, urlBrowseActivity.class);
        intent.putExtra("title", "如何获取硬币");
        intent.putExtra("url", "https://www.appdocs.example/apps/doc/coin");
        this.context.startActivity(intent);
    }

    /**
     * Unlike the two help links, this passes no extras.
     */
    public void detail(View view) {
        Intent intent = new Intent(this.context, coinHistoryActivity.class);
        this.context.startActivity(intent);
    }
}
