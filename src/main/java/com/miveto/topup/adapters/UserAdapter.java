/*
 * Lists users as rows with an avatar, name, phone and code for the MyUser screen. The holder finds
 * its four views when it is created. onBindViewHolder fills the text fields and loads the avatar
 * from an address joined from DashboardFragment's static base and the item's image name.
 */
package com.miveto.topup.adapters;

import recycler.RowAdapter;
import recycler.RowHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miveto.topup.R;
import com.miveto.topup.fragments.DashboardFragment;
import com.miveto.topup.model.Users;
import com.miveto.topup.screens.MyUser;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class UserAdapter extends RowAdapter {

    public final ArrayList users;
    public final MyUser activity;

    public UserAdapter(MyUser activity, ArrayList users) {
        this.activity = activity;
        this.users = users;
    }

    public static class ViewHolder extends RowHolder {

        public final ImageView avatarView;
        public final TextView nameView;
        public final TextView phoneView;
        public final TextView codeView;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.row_name);
            phoneView = itemView.findViewById(R.id.row_phone);
            codeView = itemView.findViewById(R.id.code);
        }
    }

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the parent's context, while Glide loads are tied to the activity.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RowHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        Users item = (Users) users.get(position);

        vh.nameView.setText(item.name);
        // Adds a leading plus, so a stored phone of 123 shows as "+123".
        vh.phoneView.setText("+" + item.phone);
        vh.codeView.setText(item.code);

        Glide.with(activity)
                .load(DashboardFragment.iconBaseUrl + "/" + item.image)
                .placeholder(R.drawable.avatar_placeholder)
                .into(vh.avatarView);
    }

    @Override
    public final int getItemCount() {
        return users.size();
    }
}
