/*
 * Fills one page showing a recommended user with an attached concert: a poster, the concert name,
 * a city and date subtitle with a days-left count for future concerts, and the user's avatar and
 * display name. The constructor must run first because it binds the views through ButterKnife and
 * resizes the poster; bindData can then be called with each entity. Tapping the poster area opens
 * the concert detail screen with the concert id, and tapping the avatar passes the user id to
 * AccountUtil.checkLogin.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.account.RecommendUserEntity;
import com.cyraro.app.lib.model.concert.ConcertTmpEntity;
import com.cyraro.app.lib.util.DateUtil;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.util.StringUtil;
import com.cynofen.app.R;
import com.cynofen.app.ui.activity.concert.ConcertDetailActivity;
import com.cynofen.app.util.AccountUtil;

public class RecommendUserPagerViewHolder {

    private Context context;
    @BindView(R.id.imageview_layout)
    FrameLayout imageViewLayout;
    @BindView(R.id.title)
    TextView titleTextView;
    @BindView(R.id.sub_title)
    TextView subtitleTextView;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.user_avatar)
    ImageView userAvatar;
    @BindView(R.id.user_name)
    TextView userNameTextView;
    View contentView;

    public RecommendUserPagerViewHolder(Context context, View view) {
        ButterKnife.bind(this, view);
        this.contentView = view;
        this.context = context;
        // Replaces the poster's layout params with ones ScreenUtil derives from the current
        // params, so this has to follow ButterKnife.bind, which assigns imageView.
        imageView.setLayoutParams(ScreenUtil.getConcertCellLayoutPara(imageView.getLayoutParams()));
    }

    /**
     * A null entity leaves every view as it was; a null concert skips only the poster, title,
     * subtitle and poster click, while the avatar, name and avatar click are still set.
     */
    public void bindData(final RecommendUserEntity recommendUserEntity) {
        if (recommendUserEntity != null) {
            final ConcertTmpEntity concertTmpEntity = recommendUserEntity.getConcert();

            if (concertTmpEntity != null) {

                // Only the first URL of the array is shown, with a placeholder while it loads; a
                // null or empty array loads nothing into the poster.
                if (concertTmpEntity.getHb2_640x320() != null && concertTmpEntity.getHb2_640x320().length > 0) {
                    PicassoUtil.loadPlaceholder(context, concertTmpEntity.getHb2_640x320()[0], R.drawable.cyraro_rectangle_holder).into(imageView);
                }
                titleTextView.setText(concertTmpEntity.getName());
                // start date is in seconds; whole days left until the concert
                long differenceDay = ((concertTmpEntity.getConcertDateStart()) * 1000L - System.currentTimeMillis()) / 24L / 60L / 60L / 1000L;
                // The division truncates toward zero: a start 36 hours ahead gives 1 and uses the
                // countdown format, while one 20 hours ahead or already past gives 0 or less and
                // falls to the format without a count.
                if (differenceDay > 0) {
                    subtitleTextView.setText(String.format(context.getString(R.string.name_address_date_format_comming), concertTmpEntity.getCity(), DateUtil.formatDateYYMMDD(concertTmpEntity.getConcertDateStart()), differenceDay));
                } else {
                    subtitleTextView.setText(String.format(context.getString(R.string.name_address_date_format), concertTmpEntity.getCity(), DateUtil.formatDateYYMMDD(concertTmpEntity.getConcertDateStart())));
                }

                // The listener captures this call's concertTmpEntity and replaces any listener set
                // on the layout by an earlier bind.
                imageViewLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ConcertDetailActivity.class);
                        intent.putExtra("PARA_CONCERT_ID_KEY", concertTmpEntity.getId());
                        context.startActivity(intent);
                    }
                });
            }


            PicassoUtil.load(context, recommendUserEntity.getLogo()).into(userAvatar);
            // A null or empty display name leaves the text already in the view.
            if (!StringUtil.isEmpty(recommendUserEntity.getDisplayName())) {
                userNameTextView.setText(recommendUserEntity.getDisplayName());
            }

            userAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccountUtil.checkLogin(context, recommendUserEntity.getId());
                }
            });
        }


    }

}
