/*
 * Shows an account screen: the chosen music style, the user's name and avatar, short rows of
 * followed singers, followed concerts and related users, and a logout button. After a inflates and
 * injects the layout, d posts a task that binds the style and user cached in CyraRoApplication and
 * then requests account details. The response is stored in userAccount and rendered by
 * bindAccount, which builds one child view per list item and caps each row's length. p rebinds and
 * reloads when the stored style id differs from the one last bound. Logout clears the stored user
 * and notifies the host listener whether the request succeeds or fails.
 */
package com.cynofen.app.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.makeramen.RoundedImageView;
import com.cyraro.app.lib.http.HotMusicOneWayRequest;
import com.cyraro.app.lib.http.HotMusicRequest;
import com.cyraro.app.lib.listener.OnFragmentSwitchListener;
import com.cyraro.app.lib.model.account.UserAccountEntity;
import com.cyraro.app.lib.model.account.UserEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.concert.ConcertBaseEntity;
import com.cyraro.app.lib.model.singer.SingerBaseEntity;
import com.cyraro.app.lib.model.stylecheck.StyleCheckItemEntity;
import com.cyraro.app.lib.util.DateUtil;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.views.CircleImageView;
import com.cynofen.app.R;
import com.cynofen.app.activity.concert.ConcertDetailActivity;
import com.cynofen.app.activity.concert.ConcertListSmallActivity;
import com.cynofen.app.activity.musicscan.MusicScanActivity;
import com.cynofen.app.activity.singer.SingerDetailActivity;
import com.cynofen.app.app.CyraRoApplication;
import com.cynofen.app.base.CyraRoFragment;
import com.squareup.picasso.Picasso;

public class AccountFragment extends CyraRoFragment {

    TextView styleTitleTextView;

    ImageView styleImageView;

    TextView styleTagTextView;

    TextView styleDesShortTextView;

    CircleImageView headIconImageView;

    TextView userNameTextView;

    RelativeLayout favSingersLayout;

    LinearLayout favSingersListLayout;

    TextView favSingersTitleTextView;

    TextView favSingersMoreTextView;

    RelativeLayout favConcertsLayout;

    LinearLayout favConcertsListLayout;

    TextView favConcertsTitleTextView;

    TextView favConcertsMoreTextView;

    RelativeLayout sameUsersLayout;

    LinearLayout sameUserListLayout;

    TextView sameUserTitleTextView;

    TextView sameUserMoreTextView;

    Button logOutButton;

    /**
     * Set by the host through setFragmentSwitchListener; while it is null, logout clears the user
     * but switches nothing.
     */
    private OnFragmentSwitchListener fragmentSwitchListener;
    /**
     * Last account payload received; null until the first accepted response, and read by the
     * list-title handlers.
     */
    UserAccountEntity userAccount;
    /**
     * Style last bound to the header; p compares its id with the application's current style to
     * decide whether to reload.
     */
    StyleCheckItemEntity styleCheckItem;
    /**
     * Created in d and used by every create*View method, so those cells cannot be built before d
     * has run.
     */
    private LayoutInflater inflater;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        // Fills every widget field through the generated injector, so all of them are null until
        // this call.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        inflater = LayoutInflater.from(h());

        // The binding work is posted to run later on the main thread instead of inline in d.
        // Posting through sameUserMoreTextView relies on the fields having been injected already.
        sameUserMoreTextView.post(new Runnable() {
            @Override
            public void run() {
                // The style is kept in the field before binding so that p can compare ids against
                // it later.
                styleCheckItem = CyraRoApplication.getStyleCheckItem();
                bindStyle(styleCheckItem);
                bindUser(CyraRoApplication.getUser());
                loadAccountInfo();
            }
        });
    }

    @Override
    public void p() {
        super.p();

        // Reload when the style changed since it was last bound.
        StyleCheckItemEntity chosenStyle = CyraRoApplication.getStyleCheckItem();
        // A reload happens only when logged in and a style is set. If no style was bound before, a
        // newly chosen one is picked up here too.
        if (CyraRoApplication.isLoggedIn() && chosenStyle != null && (styleCheckItem == null || styleCheckItem.getId() != chosenStyle.getId())) {
            // Recording the new style before reloading means a later call to p with the same style
            // does nothing.
            styleCheckItem = chosenStyle;
            bindStyle(styleCheckItem);
            loadAccountInfo();
        }
    }

    /**
     * Fills the header and the three rows from account. A row whose list is null or empty keeps
     * whatever it showed before; otherwise its old children are removed and rebuilt. Singers and
     * related users share maxItems and one LayoutParams with a padding_l right margin, while
     * concerts use a fixed cap of 3 and full-width params with a bottom margin.
     */
    private void bindAccount(UserAccountEntity account) {
        bindUser(account);

        int horizontalSpaceWidth = (int) i().getDimension(R.dimen.padding_l);
        int horizontalSpaceHeight = (int) i().getDimension(R.dimen.icon_size_l);
        // Worked example with assumed sizes: a 1080 px screen, padding_l 30 and icon_size_l 150
        // give (1080 - 30) / (30 + 150) = 1050 / 180 = 5 cells per row after integer division.
        int maxItems = calculateMaxItemsPerRow(horizontalSpaceWidth, horizontalSpaceHeight);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = horizontalSpaceWidth;

        if (account.getTrackSingers() != null && account.getTrackSingers().size() > 0) {
            int totalDataCount = account.getTrackSingers().size();
            int showDataCount = totalDataCount > maxItems ? maxItems : totalDataCount;
            // Example with maxItems 5: 8 singers show 5 cells, make the more label visible and the
            // title clickable, so the full list is reached through onFavSingerListClicked; 4
            // singers show all 4 and leave the title unclickable.
            boolean needMore = totalDataCount > maxItems;
            favSingersMoreTextView.setVisibility(needMore ? View.VISIBLE : View.GONE);
            // This overrides the clickability that the injector's setOnClickListener gave the
            // title, so the title responds only when the row is cut short.
            favSingersTitleTextView.setClickable(needMore);
            favSingersTitleTextView.setFocusable(needMore);
            // Old cells are removed first so that a reload triggered from p does not append a
            // second set.
            favSingersListLayout.removeAllViews();
            for (int i = 0; i < showDataCount; i++) {
                favSingersListLayout.addView(createSingerView(account.getTrackSingers().get(i)), params);
            }
            favSingersListLayout.setVisibility(View.VISIBLE);
            favSingersLayout.setVisibility(View.VISIBLE);
        }

        if (account.getTrackConcerts() != null && account.getTrackConcerts().size() > 0) {
            int totalDataCount = account.getTrackConcerts().size();
            // Concerts are capped at 3 regardless of screen width; for example, 5 concerts show 3
            // cells plus the more label.
            int showDataCount = totalDataCount > 3 ? 3 : totalDataCount;
            boolean needMore = totalDataCount > 3;
            favConcertsMoreTextView.setVisibility(needMore ? View.VISIBLE : View.GONE);
            favConcertsTitleTextView.setClickable(needMore);
            favConcertsTitleTextView.setFocusable(needMore);
            LinearLayout.LayoutParams concertParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            concertParams.bottomMargin = (int) i().getDimension(R.dimen.padding_ss);
            favConcertsListLayout.removeAllViews();
            for (int i = 0; i < showDataCount; i++) {
                favConcertsListLayout.addView(createConcertView(account.getTrackConcerts().get(i)), concertParams);
            }
            favConcertsListLayout.setVisibility(View.VISIBLE);
            favConcertsLayout.setVisibility(View.VISIBLE);
        }

        if (account.getRelatedUsers() != null && account.getRelatedUsers().size() > 0) {
            int totalDataCount = account.getRelatedUsers().size();
            boolean needMore = totalDataCount > maxItems;
            int showDataCount = needMore ? maxItems : totalDataCount;
            sameUserMoreTextView.setVisibility(needMore ? View.VISIBLE : View.GONE);
            sameUserTitleTextView.setClickable(needMore);
            sameUserTitleTextView.setFocusable(needMore);
            sameUserListLayout.removeAllViews();
            for (int i = 0; i < showDataCount; i++) {
                sameUserListLayout.addView(createUserView(account.getRelatedUsers().get(i)), params);
            }
            sameUserListLayout.setVisibility(View.VISIBLE);
            sameUsersLayout.setVisibility(View.VISIBLE);
        }

        // The logout button appears only once account data has arrived, whether or not any row had
        // items.
        logOutButton.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a UserEntity, so both the cached user and the UserAccountEntity from the response can
     * be passed. A null user changes nothing, and an empty display name keeps the current text.
     * The avatar is always requested, with the placeholder image shown while loading and on error.
     */
    private void bindUser(UserEntity account) {
        if (account != null) {
            if (!TextUtils.isEmpty(account.getDisplayName())) {
                userNameTextView.setText(account.getDisplayName());
            }
            Picasso.with(h()).load(account.getLogo()).placeholder(R.drawable.image_tmp_rect).error(R.drawable.image_tmp_rect).into(headIconImageView);
        }
    }

    /**
     * A null item leaves the header untouched. An empty title or tag keeps the text already shown,
     * but an empty short description hides its view, so the previous style's description does not
     * stay visible.
     */
    private void bindStyle(StyleCheckItemEntity item) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.getMusicStyleNamed())) {
                styleTitleTextView.setText(item.getMusicStyleNamed());
            }
            Picasso.with(h()).load(item.getTagImage()).into(styleImageView);
            if (!TextUtils.isEmpty(item.getMusicStyleCn())) {
                styleTagTextView.setText(item.getMusicStyleCn());
            }
            if (!TextUtils.isEmpty(item.getShortDesc())) {
                styleDesShortTextView.setVisibility(View.VISIBLE);
                styleDesShortTextView.setText(item.getShortDesc());
            } else {
                styleDesShortTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests the payload typed as ResponseEntity<UserAccountEntity>; the anonymous TypeReference
     * subclass keeps that generic type available for fastjson parsing. It is called from d's
     * posted task and from p.
     */
    final void loadAccountInfo() {
        final String url = "https://mobile.app.example/api/v1/account/info";

        new HotMusicRequest.Builder<>(h(), new TypeReference<ResponseEntity<UserAccountEntity>>() {
        }, url)
                .setListener(new HotMusicRequest.Listener<UserAccountEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<UserAccountEntity> response) {
                        // The update is skipped when isViewActive returns false or the payload is
                        // missing, so userAccount and the rows keep their previous values.
                        if (isViewActive() && response != null && response.getResponseData() != null) {
                            // userAccount is set before bindAccount runs, so by the time a title
                            // becomes clickable the list handlers can read it.
                            userAccount = response.getResponseData();
                            bindAccount(response.getResponseData());
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures leave the current content in place.
                    }
                })
                .send();
    }

    private View createUserView(UserEntity account) {
        // Inflated with a null parent, so the cell takes its layout params from the addView call
        // in bindAccount; related-user cells get no click listener.
        View view = inflater.inflate(R.layout.list_cell_user, null);

        CircleImageView img = ((CircleImageView) view.findViewById(R.id.imageview));
        Picasso.with(h()).load(account.getLogo()).placeholder(R.drawable.image_tmp_rect).error(R.drawable.image_tmp_rect).into(img);

        if (!TextUtils.isEmpty(account.getDisplayName())) {
            ((TextView) view.findViewById(R.id.name)).setText(account.getDisplayName());
        }
        return view;
    }

    private View createSingerView(final SingerBaseEntity account) {
        View view = inflater.inflate(R.layout.list_cell_singer_fav_vertical, null);

        RoundedImageView img = ((RoundedImageView) view.findViewById(R.id.singer_image_view));
        Picasso.with(h()).load(account.getLogo()).placeholder(R.drawable.image_tmp_rect).error(R.drawable.image_tmp_rect).into(img);

        if (!TextUtils.isEmpty(account.getStandardName())) {
            ((TextView) view.findViewById(R.id.singer_name)).setText(account.getStandardName());
        }

        // Only the inner clickable_view reacts to taps, not the whole cell; a tap passes the
        // singer to SingerDetailActivity under PARA_SINGER_BASE_KEY.
        View clickableView = view.findViewById(R.id.clickable_view);
        clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(h(), SingerDetailActivity.class);
                intent.putExtra("PARA_SINGER_BASE_KEY", account);
                a(intent);
                h().overridePendingTransition(R.anim.fade_scal_in, R.anim.hold);
            }
        });

        return view;
    }

    private View createConcertView(final ConcertBaseEntity account) {
        View view = inflater.inflate(R.layout.list_cell_concert_small_image, null);
        ImageView img = (ImageView) view.findViewById(R.id.imageview);
        Picasso.with(h()).load(account.getTitleImage()).placeholder(R.drawable.image_tmp_rect).error(R.drawable.image_tmp_rect).into(img);

        if (!TextUtils.isEmpty(account.getShortName())) {
            ((TextView) view.findViewById(R.id.title)).setText(account.getShortName());
        }

        if (!TextUtils.isEmpty(account.getCity())) {
            ((TextView) view.findViewById(R.id.description)).setText(account.getCity());
        }

        // The date shows only for a positive start value; otherwise date_layout keeps the
        // visibility set in the layout.
        if (account.getConcertDateStart() > 0) {
            View dateLayout = view.findViewById(R.id.date_layout);
            ((TextView) view.findViewById(R.id.date)).setText(DateUtil.formatDate(account.getConcertDateStart()));
            dateLayout.setVisibility(View.VISIBLE);
        }

        View clickableView = view.findViewById(R.id.clickable_view);
        clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity is the same object held in userAccount's concert list, so this change
                // to its image type is also seen through that list.
                account.setImageType(18);
                Intent intent = new Intent(h(), ConcertDetailActivity.class);
                intent.putExtra("PARA_CONCERT_BASE_KEY", account);
                a(intent);
                h().overridePendingTransition(R.anim.fade_scal_in, R.anim.hold);
            }
        });

        return view;
    }

    private int calculateMaxItemsPerRow(int horizontalSpaceWidth, int horizontalSpaceHeight) {
        // Divides the width left after one padding_l margin by the space one cell takes, which is
        // its right margin plus the icon size. Integer division drops the remainder, and a result
        // of 0 shows no cells while still marking the row as having more.
        return (ScreenUtil.screenWidth - (int)i().getDimension(R.dimen.padding_l)) / (horizontalSpaceWidth + horizontalSpaceHeight);
    }

    void onScanClicked() {
        Intent intent = new Intent(h(), MusicScanActivity.class);
        intent.putExtra("PARA_SCAN_TYPE_KEY", 2);
        a(intent);
        h().overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }

    /**
     * Depends on userAccount being set; bindAccount, which makes the title clickable, runs only
     * after userAccount is assigned.
     */
    void onFavSingerListClicked() {
        Intent intent = new Intent(h(), FavSingersListActivity.class);
        intent.putParcelableArrayListExtra("PARA_FAV_SINGER_LIST_KEY", userAccount.getTrackSingers());
        a(intent);
        h().overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }

    void onFavConcertListClicked() {
        Intent intent = new Intent(h(), ConcertListSmallActivity.class);
        // Also passes the account_fav_concerts string as the list title for
        // ConcertListSmallActivity.
        intent.putParcelableArrayListExtra("PARA_CONCERT_LIST_KEY", userAccount.getTrackConcerts());
        intent.putExtra("PARA_CONCERT_LIST_TITLE_KEY", a(R.string.account_fav_concerts));
        a(intent);
        h().overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }

    void onSameUsersListClicked() {

    }

    void onLogoutClicked() {
        showProgress();
        // Posted without cache. Success and error both dismiss the progress indicator and run
        // returnHomeAfterLogout, so the local user is cleared even when the server call fails.
        HotMusicOneWayRequest.Builder logoutRequestBuilder = new HotMusicOneWayRequest.Builder(h(), "https://mobile.app.example/api/v1/account/logout");
        logoutRequestBuilder.setListener(new HotMusicOneWayRequest.Listener() {
            @Override
            public void onResponse(ResponseEntity<String> responseEntity) {
                dismissProgress();
                returnHomeAfterLogout();
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
                returnHomeAfterLogout();
            }
        }).setMethod(Request.Method.POST).sendWithCache(false);
    }

    // Clears the stored user and asks the host to switch fragments.
    final void returnHomeAfterLogout() {
        CyraRoApplication.clearUser();
        // Without a listener, only the stored user is cleared and the screen stays as it is.
        if (fragmentSwitchListener != null) {
            fragmentSwitchListener.onFragmentSwitch(16, null);
        }
    }

    public void setFragmentSwitchListener(OnFragmentSwitchListener listener) {
        // Replaces any earlier listener; passing null turns off the fragment switch after logout.
        fragmentSwitchListener = listener;
    }

}
