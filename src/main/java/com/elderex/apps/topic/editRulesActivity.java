/*
 * Lets the user edit a topic's list of rules. onCreate fills rules from the JSON in the launch
 * intent and shows them through the inner RuleAdapter. It attaches add and save click listeners
 * that are given this activity, and Binding.bind checks the layout first so a missing view fails
 * at once. RuleAdapter works directly on rules, so whatever the row, add and save handlers change
 * in that list is what the screen shows and what gets saved.
 */
package com.elderex.apps.topic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;
import com.elderex.apps.apps.AppActionListener;
import com.elderex.apps.apps.ItemActionClickListener;
import com.elderex.apps.entity.rule;
import com.elderex.apps.myViews.layoutmanager.baseLinearLayoutManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import base.BaseActivity;
import json.JsonParser;
import views.ViewFinder;

/**
 * Edits the rule list of a topic. Launched with the rules as a JSON string under "rules"; saving
 * returns the edited list the same way with RESULT_OK.
 */
public class editRulesActivity extends BaseActivity {
    public static final int NO_VALUE = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Binding binding;
    /**
     * Starts as an empty list, so the screen works without a "rules" extra. onCreate replaces it
     * only with a non-null parse result.
     */
    public ArrayList<rule> rules = new ArrayList<>();

    /** Views of activity_edit_rules. */
    public static final class Binding {
        public final View root;
        public final Toolbar toolbar;
        public final RecyclerView recyclerView;
        public final TextView emptyText;
        public final View addButton;
        public final View saveButton;

        public Binding(View root, Toolbar toolbar, RecyclerView recyclerView, TextView emptyText, View addButton, View saveButton) {
            this.root = root;
            this.toolbar = toolbar;
            this.recyclerView = recyclerView;
            this.emptyText = emptyText;
            this.addButton = addButton;
            this.saveButton = saveButton;
        }

        public static Binding bind(View view) {
            // id always holds the id of the current lookup, so if one fails the exception names
            // the first missing view.
            int id = R.id.toolbar;
            // Views are checked in a fixed order: toolbar, recyclerview, emptyText, button_add and
            // then button_save. The first one that is null skips straight to the throw.
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, view);
            if (toolbar != null) {
                id = R.id.recyclerview;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, view);
                if (recyclerView != null) {
                    id = R.id.emptyText;
                    TextView emptyText = (TextView) ViewFinder.findChildViewById(id, view);
                    if (emptyText != null) {
                        id = R.id.button_add;
                        View addButton = ViewFinder.findChildViewById(id, view);
                        if (addButton != null) {
                            id = R.id.button_save;
                            View saveButton = ViewFinder.findChildViewById(id, view);
                            if (saveButton != null) {
                                return new Binding(view, toolbar, recyclerView, emptyText, addButton, saveButton);
                            }
                        }
                    }
                }
            }
            // getResourceName gives the full resource name of the missing id. The layout is not
            // usable without every view, so the screen fails at creation instead of on a later
            // click.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = Binding.bind(getLayoutInflater().inflate(R.layout.activity_edit_rules, null, false));
        setContentView(binding.root);
        String json = getIntent().getStringExtra("rules");
        // A null or empty extra skips parsing, which leaves the empty list in place.
        if (json != null && !json.isEmpty()) {
            // TypeToken keeps the generic type ArrayList<rule> so that Gson builds rule objects
            // and not plain maps.
            ArrayList<rule> parsed = JsonParser.getInstance().fromJson(json, new TypeToken<ArrayList<rule>>() {
            }.getType());
            if (parsed != null) {
                rules = parsed;
            }
        }
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        LinearLayoutManager layoutManager = new baseLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(new RuleAdapter());
        // INVISIBLE rather than GONE keeps the text's space in the layout. The state is set once
        // here from the parsed list.
        binding.emptyText.setVisibility(rules.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        binding.addButton.setOnClickListener(new ActivityClickListener(this, 1));
        binding.saveButton.setOnClickListener(new ActivityClickListener(this, 0));
    }

    /** Rule rows; a tap edits the rule in RuleEditDialog, the button removes it. */
    public final class RuleAdapter extends RecyclerView.Adapter<RuleAdapter.RuleViewHolder> {
        /**
         * Both fields point to the same enclosing activity.
         */
        public final editRulesActivity activity = editRulesActivity.this;
        public final editRulesActivity outer = editRulesActivity.this;

        @Override
        public RuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RuleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_edit_rule, parent, false));
        }

        @Override
        public void onBindViewHolder(RuleViewHolder holder, int position) {
            // Rows map by index into rules, the same list getItemCount measures.
            rule item = rules.get(position);
            // The first line shows highLight and the second shows title.
            holder.title.setText(item.getHighLight());
            holder.subtitle.setText(item.getTitle());
            // Each bind gives a new listener the rule and its position, so a tap edits the rule
            // the row shows now.
            holder.itemView.setOnClickListener(new AppActionListener(this, item, position, 19));
            // The delete listener gets the position as it was at bind time, not the rule itself.
            holder.deleteButton.setOnClickListener(new ItemActionClickListener(this, position, 3));
        }

        @Override
        public int getItemCount() {
            return rules.size();
        }

        public final class RuleViewHolder extends RecyclerView.ViewHolder {
            public final TextView title;
            public final TextView subtitle;
            public final View deleteButton;

            public RuleViewHolder(View itemView) {
                super(itemView);
                // The child views are looked up once per holder and reused on every bind.
                title = (TextView) ViewFinder.findChildViewById(R.id.title, itemView);
                subtitle = (TextView) ViewFinder.findChildViewById(R.id.subtitle, itemView);
                deleteButton = ViewFinder.findChildViewById(R.id.button_delete, itemView);
            }
        }
    }
}
