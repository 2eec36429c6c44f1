/*
 * Shows a chat as one list of ChatMessage items with two row layouts. getItemViewType compares
 * each message's user id with the legacy id of the profile user from AppUtil. A match gives the
 * receive type, and anything else, including having no profile user, gives the send type.
 * onCreateViewHolder picks the layout from that type, and onBindViewHolder asks for the type again
 * so that it calls the matching bind method on ChatMsgViewHolder.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyraro.app.lib.model.chat.ChatMessage;
import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.ChatMsgViewHolder;

import java.util.ArrayList;

/**
 * adapter for chat msg list view
 */
public class PrivateMsgAdapter extends RecyclerView.Adapter<ChatMsgViewHolder> {

    private static final int VIEW_TYPE_SENDED  = 1;
    private static final int VIEW_TYPE_RECEIVE = 2;
    private ArrayList<ChatMessage> chatMessages;
    private LayoutInflater mLayoutInflater;
    private Context context;

    public PrivateMsgAdapter(final Context context, ArrayList<ChatMessage> msgs) {
        super();
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        chatMessages = msgs;
    }

    @Override
    public ChatMsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        final int layout = (viewType == VIEW_TYPE_RECEIVE) ? R.layout.list_cell_chat_msg_receive
                : R.layout.list_cell_chat_msg_send;
        view = mLayoutInflater.inflate(layout, parent, false);
        return new ChatMsgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatMsgViewHolder holder, int position) {
        // The type is recomputed here rather than taken from the holder, so binding follows the
        // same user-id rule that chose the layout.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_RECEIVE:
                holder.bindReceiveMsg(context, chatMessages.get(position));
                break;
            case VIEW_TYPE_SENDED:
                holder.bindSendMsg(context, chatMessages.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the methods that index chatMessages are never reached.
        return chatMessages == null ? 0 : chatMessages.size();
    }

    @Override
    public int getItemViewType(int position) {
        int itemType = VIEW_TYPE_SENDED;
        // The null check stops the id lookup from running when no profile user is set. In that
        // case every message keeps VIEW_TYPE_SENDED.
        if (AppUtil.getsProfileUser() != null &&
                AppUtil.getsProfileUser().getLegacy_user_id().longValue() == chatMessages.get(position).getUser_id()) {
            itemType = VIEW_TYPE_RECEIVE;
        }
        return itemType;
    }
}
