/*
 * Shows the members of circleUserListActivity as rows. It reads that activity's users list and
 * context for every call, so the activity owns the data and the adapter only draws it and attaches
 * taps.
 */
package com.elderex.apps.topic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.apps.R;
import com.elderex.apps.apps.ClickDispatcher;
import com.elderex.apps.entity.circleUser;

import app.imageload.GlideImageLoader;
import views.ViewFinder;

/**
 * Member rows of circleUserListActivity (item_user_search); a tap opens the member's space
 * (ClickDispatcher kind 17).
 */
public final class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> {
    /**
     * All data comes through this reference; the adapter keeps no copy of users.
     */
    public final circleUserListActivity outer;

    public UserAdapter(circleUserListActivity outer) {
        this.outer = outer;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached (false), since RecyclerView
        // attaches rows itself.
        return new UserViewHolder(LayoutInflater.from(outer.context).inflate(R.layout.item_user_search, parent, false));
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        // The row index maps directly into users, the same list getItemCount measures.
        circleUser user = outer.users.get(position);
        GlideImageLoader.load(outer.context, holder.icon, user.getUserIcon(), R.drawable.placeholder_loading);
        holder.name.setText(user.getUserName());
        // The creator is marked; every other row is a plain member.
        holder.info.setText(user.isCreator() ? "创建者" : "成员");
        // A new dispatcher is made on each bind and carries this bind's user, so a recycled row
        // acts on the member it now shows.
        holder.itemView.setOnClickListener(new ClickDispatcher(this, 17, user));
    }

    @Override
    public int getItemCount() {
        return outer.users.size();
    }

    /**
     * Static, unlike the activities' inner holders, because it needs nothing from the adapter.
     */
    public static final class UserViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView info;

        public UserViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) ViewFinder.findChildViewById(R.id.icon, itemView);
            name = (TextView) ViewFinder.findChildViewById(R.id.name, itemView);
            info = (TextView) ViewFinder.findChildViewById(R.id.info, itemView);
        }
    }
}
