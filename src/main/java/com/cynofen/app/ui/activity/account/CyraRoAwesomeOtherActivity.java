package com.cynofen.app.ui.activity.account;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.hmac.HMACRequest;
import com.cyraro.app.lib.hmac.HMACWrapRequest;
import com.cyraro.app.lib.listener.OnLoginListener;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.model.profile.CyraRoProfileEntity;
import com.cyraro.app.lib.model.profile.ProfileUser;
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.CyraRoAwesomeOtherSingerAdapter;
import com.cynofen.app.ui.activity.msg.PrvateChatActivity;

/**
 * Another user's profile, opened with the String extra PARA_USER_ID_KEY (the user's id or legacy
 * id). Same sections as the own profile, with follow / unfollow and a private message instead of
 * the avatar menu. Following needs a login: a tap while logged out goes on after the login.
 */
public class CyraRoAwesomeOtherActivity extends CyraRoAweSomeAccountActivity {

    private TextView followButton;

    @Override
    protected boolean isOwnProfileReady() {
        return true;
    }

    @Override
    protected String getProfileUserId() {
        return getIntent().getStringExtra("PARA_USER_ID_KEY");
    }

    @Override
    protected void initActions() {
        followButton = (TextView) findViewById(R.id.btn_follow);
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginCheck(new OnLoginListener() {
                    @Override
                    public void onLogin() {
                        toggleFollow();
                    }

                    @Override
                    public void onFaile() {
                    }
                });
            }
        });
        findViewById(R.id.btn_send_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginCheck(new OnLoginListener() {
                    @Override
                    public void onLogin() {
                        sendMessage();
                    }

                    @Override
                    public void onFaile() {
                    }
                });
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void bindProfile(CyraRoProfileEntity entity) {
        super.bindProfile(entity);
        bindRelationship();
    }

    @Override
    protected void bindSingers(CyraRoProfileEntity entity) {
        singerList.setAdapter(new CyraRoAwesomeOtherSingerAdapter(this, entity.getMy_singers().getSingers()));
    }

    /** Own avatar menu is for the own screen only. */
    @Override
    protected void onHeaderClicked() {
    }

    /** Relationship codes: -1 none, 0 mutual, 1 following, 2 self, 3 fan. */
    private void bindRelationship() {
        ProfileUser user = profileEntity.getUser();
        int visibility = user.getRelationship() == 2 ? View.GONE : View.VISIBLE;
        followButton.setVisibility(visibility);
        findViewById(R.id.btn_send_message).setVisibility(visibility);
        boolean following = user.getRelationship() == 0 || user.getRelationship() == 1;
        followButton.setText(following ? R.string.cancel_tracking : R.string.action_add_fav);
    }

    private void toggleFollow() {
        if (profileEntity == null || profileEntity.getUser() == null) {
            return;
        }
        final ProfileUser user = profileEntity.getUser();
        final boolean following = user.getRelationship() == 0 || user.getRelationship() == 1;
        String path = String.format(getString(following ? R.string.net_request_unfollow : R.string.net_request_follow), user.getId());
        new HMACWrapRequest.Builder<String>(this, new TypeReference<HMACResponseEntity<String>>() {}, path)
                .setListener(new HMACRequest.Listener<String>() {
                    @Override
                    public void onResponse(HMACResponseEntity<String> response) {
                        ToastUtil.show(CyraRoAwesomeOtherActivity.this,
                                getString(following ? R.string.cancel_track_success : R.string.track_success));
                        // After a login the profile may have been reloaded, so reload it again to
                        // show the server's relationship and counts.
                        loadProfile();
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtil.showError(CyraRoAwesomeOtherActivity.this,
                                getString(following ? R.string.cancel_track_error : R.string.track_error));
                    }
                })
                .setMethod(following ? Request.Method.DELETE : Request.Method.POST)
                .execute();
    }

    private void sendMessage() {
        if (profileEntity == null || profileEntity.getUser() == null
                || profileEntity.getUser().getLegacy_user_id() == null) {
            return;
        }
        Intent intent = new Intent(this, PrvateChatActivity.class);
        intent.putExtra("PARA_PRIVATE_MESSAGE_TARGET_ID_KEY", profileEntity.getUser().getLegacy_user_id().longValue());
        startActivity(intent);
    }
}
