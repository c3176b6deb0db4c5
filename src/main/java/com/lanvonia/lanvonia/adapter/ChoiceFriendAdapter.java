/*
 * Shows users in a RecyclerView as rows with an avatar, a nickname and a check mark, and lets at
 * most one user be marked at a time by flipping each UserAccount's isChoice flag in the list.
 * onCreateViewHolder inflates a row into a ViewHold, and onBindViewHolder fills it from users at
 * that position. A row tap updates the flags, reports the tapped user to the SelectionListener and
 * redraws the whole list. The list passed in is kept by reference, so the flag changes land in the
 * caller's UserAccount objects.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;

import java.util.List;

public class ChoiceFriendAdapter extends RecyclerView.Adapter {

    private List<UserAccount> users;
    private Context context;
    private SelectionListener listener;

    public ChoiceFriendAdapter(Context context, List<UserAccount> users) {
        this.context = context;
        this.users = users;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because holders only come from onCreateViewHolder, which always returns a
        // ViewHold from createHolder.
        bindHolder((ViewHold) holder, position);
    }

    public ViewHold createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_choice_friend_list_layout, parent, false);
        ViewHold holder = new ViewHold(view);
        return holder;
    }

    public void bindHolder(final ViewHold hold, final int position) {

        // The avatar loads from the user's icon URL, with R.mipmap.user_head shown as the
        // placeholder and on error.
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(context,
                users.get(position).u_icon_url, hold.cuserHead, R.mipmap.user_head);

        // Visibility is set in both branches, so a recycled row never keeps the check mark of the
        // user it showed before.
        if (users.get(position).isChoice) {
            hold.imageStateChoice.setVisibility(View.VISIBLE);
        } else {
            hold.imageStateChoice.setVisibility(View.GONE);
        }

        hold.cuserName.setText(users.get(position).nickname);

        hold.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //对数据源中当前item内部数据进行修改
                if (users.get(position).isChoice) {
                    //当前item已被选中，取消选中
                    users.get(position).isChoice = false;
                } else {
                    //当前item未被选中，选中，其他item取消选中
                    users.get(position).isChoice = true;
                    // Example: users with ids 3, 5 and 8, where 5 is marked; tapping 8 sets its
                    // flag and clears 3 and 5, so only 8 stays marked.
                    for (UserAccount user : users) {
                        if (user.id != (users.get(position).id)) {
                            user.isChoice = false;
                        }
                    }
                }

                //数据源数据发生改变，通知Adapter改变UI
                listener.onSelected(users.get(position));
                // The listener gets the tapped user even when the tap just unmarked it, so the
                // listener must read isChoice. The full refresh redraws every row because the
                // flags of other rows may have changed.
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * 自定义viewholder
     */
    class ViewHold extends RecyclerView.ViewHolder {
        @BindView(R.id.cuser_head)
        CircleImageView cuserHead;
        @BindView(R.id.is_coache)
        ImageView isCoache;
        @BindView(R.id.head_layout)
        RelativeLayout headLayout;
        @BindView(R.id.cuser_name)
        TextView cuserName;
        @BindView(R.id.image_state_choice)
        ImageView imageStateChoice;
        @BindView(R.id.parent_layout)
        RelativeLayout parentLayout;

        public ViewHold(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields through the matching ViewHold binding
            // class; before this line those fields are null.
            ButterKnife.bind(this, view);
        }
    }

    //点击事件接口，点击某个item之后回调被点击的用户
    public interface SelectionListener {
        /**
         * Called on each row tap, after the isChoice flags are updated, with the tapped user.
         */
        public void onSelected(UserAccount user);
    }
}
