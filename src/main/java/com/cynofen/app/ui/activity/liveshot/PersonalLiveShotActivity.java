/*
 * Shows a user's live shots as tabbed pages built from one summary response. onCreate takes the
 * user from the intent and, if present, fetches the summary; the first response builds the pager
 * and tabs through initView. Later resumes fetch again through updatePersonalLiveShot and push the
 * new data into the existing pages through updateView. isFirst skips the first onResume because
 * onCreate has already started a fetch. Both fetches need a non-null profile user from AppUtil.
 */
package com.cynofen.app.ui.activity.liveshot;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.liveshot.PersonalLiveShotResponseEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.PersonalLiveShotPagerAdapter;
import com.cynofen.app.base.CyraRoStateActivity;

public class PersonalLiveShotActivity extends CyraRoStateActivity {
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    /**
     * True until the first onResume, which would otherwise repeat the fetch started in onCreate.
     */
    private boolean isFirst = true;

    private String[] mTitleArray;

    private PersonalLiveShotPagerAdapter pagerAdapter;

    private UserBaseEntity userBaseEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_live_shot,true);
        ButterKnife.bind(this);
        userBaseEntity = getIntent().getParcelableExtra("PARA_USER_BASE_INFO_KEY");
        if (userBaseEntity != null) {
            requestPersonalLiveShot();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirst) {
            updatePersonalLiveShot();
        } else {
            isFirst = false;
        }
    }

    /**
     * @description Init Layout
     */
    private void initView(PersonalLiveShotResponseEntity liveShotResponseEntity) {
        // The viewed user's id is compared with the profile user's legacy id. A match picks the
        // "my" tab titles and title; otherwise the other-user titles are used, with the display
        // name formatted in.
        if (AppUtil.getsProfileUser() != null && userBaseEntity.getId() == AppUtil.getsProfileUser().getLegacy_user_id()) {  // 查看自己
            mTitleArray = getResources().getStringArray(R.array.my_live_shot_tab_titles);
            getToolbar().setTitle(R.string.title_my_live_shot);
        } else {    // 查看他人
            mTitleArray = getResources().getStringArray(R.array.other_live_shot_tab_titles);
            getToolbar().setTitle(String.format(getString(R.string.other_user_live_shot), userBaseEntity.getDisplayName()));
        }

        // The adapter gets the tab titles, the response and the viewed user, and
        // setupWithViewPager then creates one tab per page.
        pagerAdapter = new PersonalLiveShotPagerAdapter(getSupportFragmentManager(), mTitleArray, liveShotResponseEntity, userBaseEntity);
        viewPager.setAdapter(pagerAdapter);
        tabs.setTabTextColors(getResources().getColorStateList(R.color.tab_text_color_red_gray_selector));
        tabs.setupWithViewPager(viewPager);
    }

    private void updateView(PersonalLiveShotResponseEntity liveShotResponseEntity) {
        // updateView does nothing until initView has created the adapter, so a refresh that lands
        // before the first build is dropped.
        if (pagerAdapter != null) {
            pagerAdapter.setLiveShotResponseEntity(liveShotResponseEntity);
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                // Each page is given the new response, and its tab text is read again from the
                // adapter after the new response is set.
                pagerAdapter.getItem(i).update(liveShotResponseEntity);
                tabs.getTabAt(i).setText(pagerAdapter.getPageTitle(i));
            }
        }
    }


    private void requestPersonalLiveShot() {
        // With no profile user, no request is sent and no loading view is shown.
        if (AppUtil.getsProfileUser() != null) {
            showLoadingView();
            new HMWrapRequest.Builder<>(this, new TypeReference<ResponseEntity<PersonalLiveShotResponseEntity>>() {
            }, String.format("/account/my_liveshots?user_id=%1$s", userBaseEntity.getId()))
                    .setListener(new HMBaseRequest.Listener<PersonalLiveShotResponseEntity>() {
                        @Override
                        public void onResponse(ResponseEntity<PersonalLiveShotResponseEntity> result) {
                            // A missing result or missing data shows the empty view instead of
                            // building the tabs.
                            if (result == null || result.getResponseData() == null) {
                                showEmptyView();
                                return;
                            }

                            initView(result.getResponseData());
                            showContent();
                        }
                    })
                    .setErrorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            showErrorVew();
                        }
                    }).execute();
        }
    }


    /**
     * Unlike the first fetch, this one shows no loading view, so the pages refresh behind the
     * current content.
     */
    private void updatePersonalLiveShot() {
        if (userBaseEntity != null && AppUtil.getsProfileUser() != null) {
            new HMWrapRequest.Builder<>(this, new TypeReference<ResponseEntity<PersonalLiveShotResponseEntity>>() {
            }, String.format("/account/my_liveshots?user_id=%1$s", userBaseEntity.getId()))
                    .setListener(new HMBaseRequest.Listener<PersonalLiveShotResponseEntity>() {
                        @Override
                        public void onResponse(ResponseEntity<PersonalLiveShotResponseEntity> result) {
                            if (result == null || result.getResponseData() == null) {
                                // An empty refresh response switches to the empty view even if
                                // tabs were already built.
                                showEmptyView();
                                return;
                            }

                            updateView(result.getResponseData());
                            showContent();
                        }
                    })
                    .setErrorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            showErrorVew();
                        }
                    }).execute();
        }
    }

    @Override
    public void onRetryClicked() {
        // Retry repeats the first fetch, which builds the pager again through initView.
        requestPersonalLiveShot();
    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showContent() {
        hideLoadingView();
        hideEmptyView();
        hideErrorView();
    }
}
