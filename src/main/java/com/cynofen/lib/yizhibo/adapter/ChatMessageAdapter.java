/*
 * RecyclerView adapter that shows chat messages, one cell per message with a name view and a
 * content view. The adapter inflates each cell and hands the message to the holder's bindData,
 * which picks between a plain "name: content" layout and a single colored line for enter and quit
 * notices. On every bind it also attaches two click listeners: one on the whole row and one on the
 * name view. The message list is kept by reference, not copied, so changes the caller makes to it
 * appear only after the matching notify call.
 */
package com.cynofen.lib.yizhibo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.lib.yizhibo.R;
import com.cynofen.lib.yizhibo.model.YiChatMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.ChatMessageViewHolder> {
    private ArrayList<YiChatMessage> yiChatMessages;
    private LayoutInflater layoutInflater;
    private Context context;
    private OnItemClickListener itemClickListener;
    private OnItemClickListener itemNameClickListener;

    public ChatMessageAdapter(Context context, ArrayList<YiChatMessage> yiChatMessages, OnItemClickListener itemClickListener, OnItemClickListener itemNameClickListener) {
        this.context = context;
        this.yiChatMessages = yiChatMessages;
        this.layoutInflater = LayoutInflater.from(context);
        this.itemClickListener = itemClickListener;
        this.itemNameClickListener = itemNameClickListener;
    }


    @Override
    public ChatMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_cell_yi_chat_message, parent, false);
        return new ChatMessageViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(final ChatMessageViewHolder holder, final int position) {
        // Both listeners capture the position passed to this bind, so a click reports the index
        // from this holder's most recent bind.
        holder.bindData(yiChatMessages.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, holder.itemView);
                }
            }
        });
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemNameClickListener != null) {
                    itemNameClickListener.onItemClick(position, holder.name);
                }
            }
        });
    }

    /**
     * Returns null when no list was given; an out-of-range position still throws from
     * ArrayList.get.
     */
    public YiChatMessage getYiChatMessage(int position) {
        return yiChatMessages == null ? null : yiChatMessages.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list rather than failing.
        return yiChatMessages == null ? 0 : yiChatMessages.size();
    }

    /**
     * Holds the context only weakly, and bindData reads it without a null check, so binding
     * assumes the context is still alive.
     */
    public static class ChatMessageViewHolder extends RecyclerView.ViewHolder {
        private WeakReference<Context> contextRef;
        private FontTextView name;
        private FontTextView content;

        public ChatMessageViewHolder(Context context, View itemView) {
            super(itemView);
            contextRef = new WeakReference<Context>(context);
            name = (FontTextView) itemView.findViewById(R.id.name);
            content = (FontTextView) itemView.findViewById(R.id.content);
        }

        public void bindData(@NonNull YiChatMessage entity) {
            // Enter/quit notices are shown as a single colored line without a name prefix
            if (entity.getContent().endsWith(contextRef.get().getString(R.string.yizhibo_enter)) || entity.getContent().endsWith(contextRef.get().getString(R.string.yizhibo_quit))){
                // The name is cleared because a recycled holder may still show the name from an
                // earlier message.
                name.setText("");
                // Example: display name "Ann" and content ending in the enter text give the single
                // line "Ann <content>", colored from index 0 to its full length.
                SpannableString span = new SpannableString(entity.getDisplay_name() + " " + entity.getContent());
                span.setSpan(new ForegroundColorSpan(contextRef.get().getResources().getColor(R.color.yizhibo_enter_quit_color)), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.setText(span);
            } else {
                // Example: display name "Ann" shows "Ann: " in the name view, and the raw content
                // goes unchanged into the content view.
                name.setText(entity.getDisplay_name() + ": ");
                content.setText(entity.getContent());
            }
        }


    }
}
