/*
 * Builds the profile screen in onCreate, then on every onResume checks the login and fetches the
 * profile over an HMAC request. bindProfile spreads the response over the header pager, the
 * counters and the four horizontal lists. Until a response arrives profileEntity is null, and the
 * click handlers that need it do nothing. Tapping the header opens a context menu; the camera or
 * gallery choice drives ImageChooserManager through pick or capture, crop and submit in
 * onActivityResult, then uploads the image and reloads the profile. isOwnProfileReady,
 * initActions, getProfileUserId, bindSingers and onHeaderClicked are protected hooks that
 * subclasses can override.
 */
package com.cynofen.app.ui.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.hmac.HMACRequest;
import com.cyraro.app.lib.hmac.HMACWrapRequest;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.MultiPartRequest;
import com.cyraro.app.lib.media.api.ChooserType;
import com.cyraro.app.lib.media.api.ChosenImage;
import com.cyraro.app.lib.media.api.ChosenVideo;
import com.cyraro.app.lib.media.api.callback.MediaChooserListener;
import com.cyraro.app.lib.media.api.manager.ImageChooserManager;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.model.profile.CyraRoProfileEntity;
import com.cyraro.app.lib.model.profile.ProfileUser;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.CyraRoAwesomeBeenAdapter;
import com.cynofen.app.adapter.CyraRoAwesomeLiveInAdapter;
import com.cynofen.app.adapter.CyraRoAwesomeSingerAdapter;
import com.cynofen.app.adapter.CyraRoAwesomeWantToAdapter;
import com.cynofen.app.adapter.pager.SkillWallPagerAdapter;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.app.callback.CyraRoCallback;
import com.cynofen.app.ui.activity.concert.ConcertSecondListActivity;
import com.cynofen.app.ui.activity.friends.FindFriendActivity;
import com.cynofen.app.ui.activity.liveshot.LiveShotSecondListActivity;
import com.cynofen.app.ui.activity.more.SettingActivity;
import com.cynofen.app.ui.activity.singer.SingerFocusActivity;
import com.cynofen.app.ui.activity.msg.MsgCenterActivity;

/**
 * The signed-in user's own profile: skill-wall header (avatar, style, badges), fans / following
 * counts, concert footprint, been / want-to concerts, singers and live shots. The avatar opens the
 * camera / gallery menu and the picked image is uploaded as the new logo. Finishes when the
 * CYRARO_ACTION_LOG_OUT broadcast is heard.
 */
public class CyraRoAweSomeAccountActivity extends CyraRoActivity {

    /** HMAC path of a user's profile; the id is the user's id or legacy user id. */
    public static final String PROFILE = "/api/v1/users/%1$s/profile";
    public static final String ACTION_LOG_OUT = "CYRARO_ACTION_LOG_OUT";

    /**
     * Set by bindProfile from each successful response; null before the first one.
     */
    protected CyraRoProfileEntity profileEntity;
    protected SkillWallPagerAdapter skillWallPagerAdapter;
    protected ScrollView scrollView;
    protected ViewPager skillWallPager;
    protected TextView userNameTextView;
    protected TextView followersTextView;
    protected TextView followingTextView;
    protected RecyclerView beenList;
    protected RecyclerView wantToList;
    protected RecyclerView singerList;
    protected RecyclerView liveInList;
    private ImageChooserManager mImageChooserManager;

    /**
     * Registered in onCreate and unregistered in onDestroy; any broadcast with this action closes
     * the screen.
     */
    private final BroadcastReceiver logOutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cyraro_awesome_account, true);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        skillWallPager = (ViewPager) findViewById(R.id.skill_wall_pager);
        userNameTextView = (TextView) findViewById(R.id.user_name);
        followersTextView = (TextView) findViewById(R.id.followers_title);
        followingTextView = (TextView) findViewById(R.id.following_title);
        // The four lists scroll horizontally; each gets its adapter only when bindProfile finds
        // the matching section.
        beenList = initList(R.id.been_list);
        wantToList = initList(R.id.want_to_list);
        singerList = initList(R.id.singer_list);
        liveInList = initList(R.id.live_in_list);
        findViewById(R.id.following_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 0 of FansFollowingActivity is the following list and page 1 the fans list,
                // matching the two buttons.
                intentToFansFollowing(0);
            }
        });
        findViewById(R.id.followers_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentToFansFollowing(1);
            }
        });
        findViewById(R.id.music_step_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (profileEntity != null) {
                    CyraRoAwesomeMusicStepActivity.launch(CyraRoAweSomeAccountActivity.this, profileEntity);
                }
            }
        });
        findViewById(R.id.want_to_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tabPage 0 opens the want-to tab of ConcertSecondListActivity and 1 the been tab;
                // both pass the whole profile.
                intentToConcertList(0);
            }
        });
        findViewById(R.id.been_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentToConcertList(1);
            }
        });
        findViewById(R.id.singer_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (profileEntity != null && profileEntity.getUser() != null) {
                    SingerFocusActivity.launch(CyraRoAweSomeAccountActivity.this, profileEntity.getUser().getId());
                }
            }
        });
        findViewById(R.id.live_in_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (profileEntity != null && profileEntity.getUser() != null) {
                    LiveShotSecondListActivity.launch(CyraRoAweSomeAccountActivity.this, profileEntity.getUser().getId());
                }
            }
        });
        initActions();
        IntentFilter filter = new IntentFilter(ACTION_LOG_OUT);
        // From API 33 the receiver is registered as not exported, so only this app's broadcasts
        // reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(logOutReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(logOutReceiver, filter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the profile is fetched again each time the screen returns, for
        // example after the avatar upload or after a follow changes the counts.
        if (!isOwnProfileReady()) {
            return;
        }
        loadProfile();
    }

    @Override
    protected void onDestroy() {
        // Paired with the registration in onCreate; an unregistered receiver would leak past the
        // activity.
        unregisterReceiver(logOutReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_awesome_account, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_messages) {
            startActivity(new Intent(this, MsgCenterActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingActivity.class));
            // The settings screen slides in from the right while this screen holds still.
            overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The own screen needs a login: logged out it hands over to the login screen. */
    protected boolean isOwnProfileReady() {
        // Logged out, this opens the login screen with a flag to come back to the account, then
        // finishes this screen so onResume does not load a profile with no user.
        if (!AppUtil.isLogin()) {
            Intent intent = new Intent(this, CyraRoLoginActivity.class);
            intent.putExtra("PARA_SHOW_ACCOUNT_AFTER_LOGIN", true);
            startActivity(intent);
            finish();
            return false;
        }
        return true;
    }

    /** Own buttons: find friends. */
    protected void initActions() {
        View findFriend = findViewById(R.id.find_friend_btn);
        findFriend.setVisibility(View.VISIBLE);
        findFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CyraRoAweSomeAccountActivity.this, FindFriendActivity.class));
            }
        });
        // The flag is read once, when the screen is created.
        if (getIntent().getBooleanExtra("PARA_CYRARO_AWESOME_ACCOUNT_NEED_SROLL_TO_TOP", false)) {
            scrollView.scrollTo(0, 0);
        }
    }

    protected String getProfileUserId() {
        // Subclasses can return another user's id to reuse this screen for that user's profile.
        return AppUtil.getUserId();
    }

    protected void loadProfile() {
        // The user id fills the %1$s slot of PROFILE, so id 42 requests /api/v1/users/42/profile.
        new HMACWrapRequest.Builder<CyraRoProfileEntity>(this,
                new TypeReference<HMACResponseEntity<CyraRoProfileEntity>>() {},
                String.format(PROFILE, getProfileUserId()))
                .setListener(new HMACRequest.Listener<CyraRoProfileEntity>() {
                    @Override
                    public void onResponse(HMACResponseEntity<CyraRoProfileEntity> response) {
                        // Drops responses that arrive after the screen started finishing, or that
                        // carry no data.
                        if (!isFinishing() && response != null && response.getResponseData() != null) {
                            bindProfile(response.getResponseData());
                        }
                    }
                }).setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any request error shows the time-out hint, whatever its cause.
                        ToastUtil.showError(CyraRoAweSomeAccountActivity.this, R.string.request_time_out_error_hint);
                    }
                }).execute();
    }

    protected void bindProfile(CyraRoProfileEntity entity) {
        // Stored before the user check, so the list and concert buttons work even when the user
        // part is missing.
        profileEntity = entity;
        ProfileUser user = entity.getUser();
        if (user == null) {
            return;
        }
        setTitle(user.getDisplay_name());
        userNameTextView.setText(user.getDisplay_name());
        // The counts are filled into the fans and following format strings.
        followersTextView.setText(getString(R.string.account_fans_format, user.getFollower_count()));
        followingTextView.setText(getString(R.string.account_follow_format, user.getFollowing_count()));
        // A new header adapter on every bind replaces the old one; its callback routes avatar taps
        // to onHeaderClicked.
        skillWallPagerAdapter = new SkillWallPagerAdapter(this, entity, new CyraRoCallback() {
            @Override
            public void call() {
                onHeaderClicked();
            }
        });
        skillWallPager.setAdapter(skillWallPagerAdapter);
        // A missing section leaves that list's previous adapter in place.
        if (entity.getTraveled_concerts() != null) {
            beenList.setAdapter(new CyraRoAwesomeBeenAdapter(this, entity.getTraveled_concerts().getConcerts()));
        }
        if (entity.getWish_concerts() != null) {
            wantToList.setAdapter(new CyraRoAwesomeWantToAdapter(this, entity.getWish_concerts().getConcerts()));
        }
        if (entity.getMy_singers() != null) {
            bindSingers(entity);
        }
        if (entity.getMy_liveshots() != null) {
            liveInList.setAdapter(new CyraRoAwesomeLiveInAdapter(this, entity.getMy_liveshots().getLiveshots()));
        }
    }

    protected void bindSingers(CyraRoProfileEntity entity) {
        singerList.setAdapter(new CyraRoAwesomeSingerAdapter(this, entity.getMy_singers().getSingers()));
    }

    /** Tapping the own avatar opens the camera / gallery menu. */
    protected void onHeaderClicked() {
        // The header view can be null before the pager has created it; then the tap does nothing.
        View header = skillWallPagerAdapter.getHeaderView();
        if (header != null) {
            // Registering before opening makes onCreateContextMenu run, which inflates the camera
            // and gallery items.
            registerForContextMenu(header);
            openContextMenu(header);
        }
    }

    protected void intentToFansFollowing(int page) {
        if (profileEntity == null || profileEntity.getUser() == null) {
            return;
        }
        Intent intent = new Intent(this, FansFollowingActivity.class);
        intent.putExtra("PARA_USER_ID_KEY", profileEntity.getUser().getId());
        intent.putExtra("currentPage", page);
        startActivity(intent);
    }

    private void intentToConcertList(int tabPage) {
        if (profileEntity == null) {
            return;
        }
        Intent intent = new Intent(this, ConcertSecondListActivity.class);
        intent.putExtra("tabPage", tabPage);
        intent.putExtra("AWESOME_PROFILE_KEY", profileEntity);
        startActivity(intent);
    }

    private RecyclerView initList(int id) {
        RecyclerView recyclerView = (RecyclerView) findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        return recyclerView;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.menu_choose_image, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.camera:
                chooseImage(ChooserType.REQUEST_CAPTURE_PICTURE);
                return true;
            case R.id.gallery:
                chooseImage(ChooserType.REQUEST_PICK_PICTURE);
                return true;
        }
        return super.onContextItemSelected(item);
    }

    private void chooseImage(int requestCode) {
        // A new manager for each pick replaces the previous one; onActivityResult routes results
        // to whichever is current.
        mImageChooserManager = new ImageChooserManager(this, requestCode, true);
        mImageChooserManager.setNeedCrop(true);
        mImageChooserManager.setImageChooserListener(new MediaChooserListener() {
            @Override
            public void onImageChosen(final ChosenImage image) {
                // The chooser may report from another thread, so the upload is moved onto the UI
                // thread, where it shows a dialog.
                if (!isFinishing() && image != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadImage(image.getFilePathOriginal());
                        }
                    });
                }
            }

            @Override
            public void onError(String reason) {
                ToastUtil.show(CyraRoAweSomeAccountActivity.this, reason);
            }

            @Override
            public void onVideoChosen(ChosenVideo video) {
            }
        });
        try {
            // A failure to start the chooser is shown as a toast, using the exception's message
            // or, when it has none, its toString.
            mImageChooserManager.choose();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results arriving when no chooser was started, are ignored.
        if (resultCode != RESULT_OK || mImageChooserManager == null) {
            return;
        }
        switch (requestCode) {
            case ChooserType.REQUEST_PICK_PICTURE:
            case ChooserType.REQUEST_CAPTURE_PICTURE:
                // With cropping on, a pick or capture result goes to the crop step first, and its
                // REQUEST_CODE_CROP_IMAGE result is submitted below, which ends in onImageChosen.
                if (mImageChooserManager.isNeedCrop()) {
                    mImageChooserManager.crop(this, requestCode, data);
                } else {
                    mImageChooserManager.submit(requestCode, data);
                }
                break;
            case ChooserType.REQUEST_CODE_CROP_IMAGE:
                mImageChooserManager.submit(requestCode, data);
                break;
        }
    }

    /** Uploads the picked avatar as the new logo, then shows it and keeps it in the stored profile. */
    void uploadImage(String imagePath) {
        showProgressDialog();
        // The current time in milliseconds is formatted into the file name, so each upload gets a
        // new key.
        String fileName = String.format(getString(R.string.image_avatar_format), System.currentTimeMillis());
        new MultiPartRequest.Builder<>(this, new TypeReference<ResponseEntity<UserBaseEntity>>() {},
                String.format("/account/update_logo?file_key=%1$s", fileName), imagePath, fileName)
                .setListener(new HMBaseRequest.Listener<UserBaseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<UserBaseEntity> response) {
                        hideProgressDialog();
                        // The dialog closes on every response; the logo and profile update only
                        // when data came back.
                        if (response.getResponseData() != null) {
                            ProfileUser profileUser = AppUtil.getsProfileUser();
                            if (profileUser != null) {
                                // Updates the stored profile's logo, so other screens that read it
                                // see the new avatar without a new request.
                                profileUser.setLogo(response.getResponseData().getLogo());
                                AppUtil.setsProfileUser(profileUser);
                            }
                            // Reloads so the header shows the new logo from the server.
                            loadProfile();
                        }
                    }
                }).setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error only the dialog closes; the avatar stays unchanged.
                        hideProgressDialog();
                    }
                }).execute();
    }
}
