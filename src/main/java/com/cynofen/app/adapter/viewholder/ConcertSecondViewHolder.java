/*
 * Fills a concert row from a ConcertSecondEntity and decides what a tap on the row does. The
 * constructor looks up all child views once. onBindData writes the poster, title, city, dates and
 * sale text, dims the row and grays the arrow when the sale status is 4, and installs a click
 * listener. What a click does depends on the Context the holder was built with. A search screen
 * first saves its trimmed keyword. A SearchConcertActivity in relate mode returns the concert id
 * as its result and finishes. Otherwise the concert detail screen opens.
 */
package com.cynofen.app.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.concert.ConcertSecondEntity;
import com.cynofen.app.R;
import com.cynofen.app.ui.activity.concert.ConcertDetailActivity;
import com.cynofen.app.ui.activity.liveshot.LiveShotRelateConcertActivity;
import com.cynofen.app.ui.activity.search.AweSomeSearchActivity;
import com.cynofen.app.ui.activity.search.SearchConcertActivity;

public class ConcertSecondViewHolder extends RecyclerView.ViewHolder {
    private final ImageView iv;
    private final TextView tv_title;
    private final TextView tv_time;
    private final TextView tv_location;
    private final TextView tv_status;
    /**
     * The click listener checks this context's type to choose between saving a keyword, returning
     * a result or opening details.
     */
    private Context context;
    private View view_hind;
    private ImageView rightArrow;
    /**
     * The same view that is passed to super; the row's click listener is set on it.
     */
    private View itemView;


    public ConcertSecondViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        iv = (ImageView) itemView.findViewById(R.id.iv_head);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_location = (TextView) itemView.findViewById(R.id.tv_location);
        tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        view_hind = itemView.findViewById(R.id.item_hind_view);
        rightArrow = (ImageView) itemView.findViewById(R.id.right_arrow);
    }

    public void onBindData(final ConcertSecondEntity entity) {
        PicassoUtil.loadPlaceholder(context, entity.getPoster(), R.drawable.cyraro_small_square_holder).into(iv);
        tv_title.setText(entity.getTitle());
        // The city follows a dot separator, so a city "Tokyo" shows as ".Tokyo".
        tv_location.setText("." + entity.getCity());
        tv_time.setText(entity.getDates());
        tv_status.setText(entity.getSaleStatusDesc());

        // Sale status 4: expired
        if (entity.getSaleStatus() == 4) {
            // An alpha of 0.4 on the overlay dims the row for status 4. Other statuses hide the
            // overlay with INVISIBLE, so it keeps its layout space.
            view_hind.setAlpha((float) 0.4);
            view_hind.setVisibility(View.VISIBLE);
        } else {
            view_hind.setVisibility(View.INVISIBLE);
        }

        // A new listener is set on each bind and replaces the old one, so a recycled row always
        // acts on the entity bound last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (context instanceof AweSomeSearchActivity) {
                    // The keyword is saved only when it is non-empty after trimming; for example "
                    // " trims to "" and is skipped.
                    String keyWord = ((AweSomeSearchActivity) context).getmSearchEditText().getText().toString().trim();
                    if (!TextUtils.isEmpty(keyWord)) {
                        ((AweSomeSearchActivity) context).saveSearchKeyWord(keyWord);
                    }
                }
                if (context instanceof SearchConcertActivity) {
                    String keyWord = ((SearchConcertActivity) context).getmSearchEditText().getText().toString().trim();
                    if (!TextUtils.isEmpty(keyWord)) {
                        ((SearchConcertActivity) context).saveSearchKeyWord(keyWord);
                    }
                }
                // Relate concert in share
                if (context instanceof SearchConcertActivity && ((SearchConcertActivity) context).isRelate()) {
                    Intent intent = new Intent(context, LiveShotRelateConcertActivity.class);
                    intent.putExtra("PARA_RELATE_CONCERT_ID_KDY", (long) entity.getId());
                    ((SearchConcertActivity) context).setResult(Activity.RESULT_OK, intent);
                    ((SearchConcertActivity) context).finish();
                    return;
                }

                // The id is passed as a long extra under PARA_CONCERT_ID_KEY.
                long concertId = Long.valueOf(entity.getId());
                Intent intent = new Intent(context, ConcertDetailActivity.class);
                intent.putExtra("PARA_CONCERT_ID_KEY", concertId);
                context.startActivity(intent);
            }
        });

        // Status 4 also switches the arrow to gray; any other status uses the red arrow.
        if (entity.getSaleStatus() == 4) {
            rightArrow.setImageResource(R.drawable.awesome_gray_right_arrow);
        } else {
            rightArrow.setImageResource(R.drawable.awesome_red_right_arrow);
        }
    }
}
