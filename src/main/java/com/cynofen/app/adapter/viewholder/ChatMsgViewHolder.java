/*
 * Binds one chat row, in either a sent or a received form, from a ChatMessage: the text, the
 * formatted send time, the sender name and the avatar. A tap on the avatar passes the sender's
 * user id to AccountUtil.checkLogin. The two bind methods differ only in that the sent form forces
 * the name visible. The received form leaves the name's visibility as it was, so a recycled row
 * keeps whatever visibility it last had.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.chat.ChatMessage;
import com.cyraro.app.lib.util.DateUtil;
import com.cyraro.app.lib.views.CircularImageView;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;
import com.cynofen.app.util.AccountUtil;

public class ChatMsgViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.user_name) FontTextView userName;
    @BindView(R.id.date) FontTextView mDate;
    @BindView(R.id.text) FontTextView mText;
    @BindView(R.id.avatar) CircularImageView mAvatar;

    public ChatMsgViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * message must not be null, since its getters are called without a check. context is used only
     * for the login check, while the avatar loads through the item view's own context.
     */
    public void bindSendMsg(final Context context,final ChatMessage message) {
        mText.setText(message.getMessage_content());
        mDate.setText(DateUtil.formatDateStampyyyyMMddHHmmss(message.getSend_time()));
        userName.setText(message.getDisplay_name());
        userName.setVisibility(View.VISIBLE);
        PicassoUtil.loadPlaceholder(itemView.getContext(), message.getLogo()).into(mAvatar);
        // A fresh listener is set on every bind, so a tap always refers to the message currently
        // shown.
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountUtil.checkLogin(context,message.getUser_id());
            }
        });
    }

    /**
     * Same steps as bindSendMsg, without the call that makes the name visible.
     */
    public void bindReceiveMsg(final Context context,final ChatMessage message) {
        mText.setText(message.getMessage_content());
        mDate.setText(DateUtil.formatDateStampyyyyMMddHHmmss(message.getSend_time()));
        userName.setText(message.getDisplay_name());
        PicassoUtil.loadPlaceholder(itemView.getContext(), message.getLogo()).into(mAvatar);
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountUtil.checkLogin(context,message.getUser_id());
            }
        });
    }
}
