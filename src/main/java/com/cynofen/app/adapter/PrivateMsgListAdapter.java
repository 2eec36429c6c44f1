/*
 * Shows a list of chat messages, each inflated from a send or a receive layout, and forwards row
 * clicks to a listener the caller supplies. getItemViewType compares a message's user id with the
 * given user entity's id to choose the layout. PrivateMsgViewHolder has ButterKnife bind its views
 * in its constructor and fills them in bindata. onBindViewHolder binds the row and, when a
 * listener exists, reports the holder's current adapter position on click. getMessageItem gives
 * callers the message at a position.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.model.chat.ChatMessage;
import com.cyraro.app.lib.util.DateUtil;
import com.cyraro.app.lib.views.CircleImageView;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;
import com.cynofen.app.util.AccountUtil;

import java.util.ArrayList;

public class PrivateMsgListAdapter extends RecyclerView.Adapter<PrivateMsgListAdapter.PrivateMsgViewHolder> {

    public static class PrivateMsgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_name)
        FontTextView userName;
        @BindView(R.id.date)
        FontTextView date;
        @BindView(R.id.content)
        FontTextView content;
        @BindView(R.id.user_head_icon)
        CircleImageView userHeadIcon;
        @BindView(R.id.vip_icon)
        ImageView vipIcon;
        @BindView(R.id.readed_label)
        View readedLabel;

        @BindView(R.id.block_status)
        FontTextView blockStatus;

        public PrivateMsgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindata(final Context context, final ChatMessage message) {
            // Each flag sets its view on both branches, so a recycled holder does not keep the
            // state of its previous message. The unread marker and vip icon keep their space when
            // hidden (INVISIBLE), while the block label uses GONE and takes none.
            if (message.is_read()) {
                readedLabel.setVisibility(View.INVISIBLE);
            } else {
                readedLabel.setVisibility(View.VISIBLE);
            }
            userName.setText(message.getDisplay_name());
            PicassoUtil.loadPlaceholder(itemView.getContext(), message.getLogo()).into(userHeadIcon);
            userHeadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The avatar click passes the sender's user id to AccountUtil.checkLogin, with
                    // the context given to bindata.
                    AccountUtil.checkLogin(context, message.getUser_id());
                }
            });
            if (message.is_guru_user()) {
                vipIcon.setVisibility(View.VISIBLE);
            } else {
                vipIcon.setVisibility(View.INVISIBLE);
            }
            content.setText(message.getMessage_content());
            date.setText(DateUtil.formatDateYYMMDD(message.getSend_time()));
            if (message.is_blocked()) {
                blockStatus.setVisibility(View.VISIBLE);
            } else {
                blockStatus.setVisibility(View.GONE);
            }
        }
    }

    private OnItemClickListener onItemClickListener;

    private static final int VIEW_TYPE_SENDED = 1;
    private static final int VIEW_TYPE_RECEIVE = 2;

    private ArrayList<ChatMessage> messages;
    private LayoutInflater layoutInflater;
    private Context context;
    private UserBaseEntity userEntity;

    public PrivateMsgListAdapter(Context context, ArrayList<ChatMessage> messages, UserBaseEntity userEntity, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.messages = messages;
        this.userEntity = userEntity;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public PrivateMsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // VIEW_TYPE_RECEIVE picks the receive layout; any other type, including VIEW_TYPE_SENDED,
        // picks the send layout.
        int layoutId = viewType == VIEW_TYPE_RECEIVE ? R.layout.list_private_msg_receive_cell : R.layout.list_private_msg_send_cell;
        View root = layoutInflater.inflate(layoutId, parent, false);
        return new PrivateMsgViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final PrivateMsgViewHolder holder, final int position) {
        holder.bindata(context, messages.get(position));
        // With a null listener, no click handler is set on the row here.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than taken from the bound
                    // position, so inserts or removals since binding do not misreport it.
                    // NO_POSITION, as during a removal, is ignored.
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(currentPosition, v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns VIEW_TYPE_RECEIVE only when the message's user id equals userEntity's id; a null
        // userEntity, list or message falls back to VIEW_TYPE_SENDED. For example, with userEntity
        // id 7, a message from user 7 gets the receive layout.
        if (userEntity == null || messages == null || messages.get(position) == null || messages.get(position).getUser_id() != userEntity.getId()) {
            return VIEW_TYPE_SENDED;
        } else {
            return VIEW_TYPE_RECEIVE;
        }
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    public ChatMessage getMessageItem(int position) {
        // A null list gives null; otherwise an out-of-range position throws from ArrayList.get.
        return messages == null ? null : messages.get(position);
    }
}
