/*
 * Shows one comment row from a CommentEntity and forwards taps. A tap on the avatar runs the login
 * check for the commenter. A tap on the cell goes to the supplied CommentItemOnClickListener. The
 * constructor only binds the views, and bingData must run on every bind to set content, badge,
 * date and background. Every text view is written on each call, so recycled rows do not keep old
 * values.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.comment.CommentEntity;
import com.cyraro.app.lib.model.comment.CommentUserEntity;
import com.cyraro.app.lib.util.DateUtil;
import com.cyraro.app.lib.views.CircleImageView;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;
import com.cynofen.app.callback.CommentItemOnClickListener;
import com.cynofen.app.util.AccountUtil;

public class CommentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.user_head_icon)
    CircleImageView mCircleImageView;

    @BindView(R.id.vip_icon)
    ImageView vipIcon;

    @BindView(R.id.review_content)
    FontTextView mContentTextView;

    @BindView(R.id.review_user_name)
    FontTextView mReviewUserNameTextView;
    @BindView(R.id.review_date)
    FontTextView mReviewDateTextView;
    @BindView(R.id.clickable_view)
    FrameLayout mCellLayout;

    public CommentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Null listener or entity are not guarded. Empty content, empty name or a non-positive time
     * clear those views.
     */
    public void bingData(final Context context, final CommentEntity commentEntity, final CommentItemOnClickListener itemOnClickListener)
    {
        // The logo is passed to PicassoUtil without a check, so an absent logo is handled by that
        // helper.
        PicassoUtil.loadPlaceholder(mCircleImageView.getContext(), commentEntity.getLogo())
                .into(mCircleImageView);

        mCircleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountUtil.checkLogin(context,commentEntity.getUser_id());
            }
        });

        // INVISIBLE rather than GONE keeps the badge's space, so the layout stays the same whether
        // or not the user is a guru.
        if(commentEntity.is_guru_user()){
            vipIcon.setVisibility(View.VISIBLE);
        }else{
            vipIcon.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(commentEntity.getContent())) {
            // The reply form needs the reply flag and at least one mentioned user, and only the
            // first mentioned user is used. For example, commenter A, mentioned user B and content
            // C give A, then the comment_reply string, then B, a newline, and C.
            if(commentEntity.is_reply()
                    && commentEntity.getAt_user_list()!=null
                    && commentEntity.getAt_user_list().size()>0){
                StringBuilder stringBuilder=new StringBuilder();
                stringBuilder.append(commentEntity.getDisplayName())
                        .append(context.getString(R.string.comment_reply))
                        .append(((CommentUserEntity) commentEntity.getAt_user_list().get(0)).getDisplay_name())
                        .append("\n")
                        .append(commentEntity.getContent());
                mContentTextView.setText(stringBuilder.toString());
            }else{
                mContentTextView.setText(commentEntity.getContent());
            }
        } else {
            mContentTextView.setText("");
        }
        if (!TextUtils.isEmpty(commentEntity.getDisplayName())) {
            mReviewUserNameTextView.setText(commentEntity.getDisplayName());
        } else {
            mReviewUserNameTextView.setText("");
        }
        // A time of zero or below is treated as unknown and clears the date.
        if (commentEntity.getTime() > 0) {
            mReviewDateTextView.setText(DateUtil.formatDateYYMMDD(commentEntity.getTime()));
        } else {
            mReviewDateTextView.setText("");
        }
        // Rows alternate by position: 0, 2 and 4 are white, and 1, 3 and 5 are dark gray. The
        // background is set on each bind, so a recycled row takes the color of its new position.
        mCellLayout.setBackgroundResource(getPosition() % 2 == 0 ? R.color.white : R.color.bg_gray_dark);
        mCellLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is not checked at bind time, so a null listener fails only when the
                // cell is tapped.
                itemOnClickListener.onItemClicked(commentEntity);
            }
        });
    }
}
