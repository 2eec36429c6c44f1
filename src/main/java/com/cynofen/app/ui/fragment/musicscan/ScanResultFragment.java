/*
 * Shows music style tags one at a time, lets the user reject a tag to see the next one, and lets
 * the user accept a tag to save it. Tags come from the fragment arguments when present. Otherwise
 * they come from a network request, and if that request fails they come from a bundled styles.json
 * asset. styleFromNet records whether the asset was used and decides whether images load from the
 * tag's URL or from a local resource table indexed by tag id. showImageAnimation puts the first
 * tag straight into the first logo view, and later tags slide across between the two logo views,
 * with mCurrentImageViewId tracking which view is on top. mSelectedStyleEntity holds the tag on
 * screen, which share and accept act on.
 */
package com.cynofen.app.ui.fragment.musicscan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.app.Constants;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMSilentRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.local.LocalMusicRequestEntity;
import com.cyraro.app.lib.model.stylecheck.StyleCheckItemEntity;
import com.cyraro.app.lib.model.stylecheck.StyleCheckResponseEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.LogUtil;
import com.cyraro.app.lib.views.AnimTextView;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoScanFragment;
import com.squareup.picasso.Callback;
import com.umeng.analytics.UmengEventUtil;
import com.umeng.socialize.UMShareAPI;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanResultFragment extends CyraRoScanFragment {

    /**
     * These fields are filled by the generated ViewBinder in onCreateView, and the two logo views
     * take turns as the visible image.
     */
    @BindView(R.id.style_title)
    AnimTextView mStyleTitleTextView;
    @BindView(R.id.style_logo_1)
    ImageView mStyleLogoImageView1;
    @BindView(R.id.style_logo_2)
    ImageView mStyleLogoImageView2;
    @BindView(R.id.des_long)
    AnimTextView mDesLongTextView;

    @BindView(R.id.action_share)
    ImageButton mShareBtn;

    /**
     * Number of tags in mResponseEntity. It stays 0 until tags arrive, and while it is 0
     * onNoClicked does nothing.
     */
    private int mCount = 0;
    /**
     * Index of the tag most recently requested for display, wrapped around by onNoClicked.
     */
    private int mCurrentStyle = 0;

    public static final String UPDATE_MUSIC_STYLE_REQUEST_TAG = "UPDATE_MUSIC_STYLE_REQUEST_TAG";

    /**
     * Stays -1 until the first tag is shown. After that it holds the id of whichever logo view is
     * on top, style_logo_1 or style_logo_2.
     */
    private int mCurrentImageViewId = -1;
    /**
     * Read from resources in onActivityCreated. Images animate for the full value and the two text
     * views for half of it.
     */
    private int mAnimDuration;

    private StyleCheckResponseEntity mResponseEntity;
    private StyleCheckItemEntity mSelectedStyleEntity;

    /**
     * True for data from the arguments or the network, false after the fallback to the asset file.
     */
    private boolean styleFromNet = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_scan_result, container, false);
        // Binding here fills the @BindView fields before onActivityCreated uses them.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAnimDuration = getResources().getInteger(R.integer.animation_medium);
        mStyleTitleTextView.setDuration(mAnimDuration / 2);
        mDesLongTextView.setDuration(mAnimDuration / 2);
        Bundle b = getArguments();
        // Fragment has data which has been matched.
        if (b != null && b.get("PARA_FRAG_ARGUMENTS_KEY") != null) {
            mResponseEntity = (StyleCheckResponseEntity) b.get("PARA_FRAG_ARGUMENTS_KEY");
            if (mResponseEntity != null && mResponseEntity.getTags() != null && mResponseEntity.getTags().size() > 0) {
                mCount = mResponseEntity.getTags().size();
                showImageAnimation(mResponseEntity.getTags().get(0));
            }
            return;
        }
        // Request data.
        LocalMusicRequestEntity requestInfo = new LocalMusicRequestEntity(new String[0]);

        new HMWrapRequest.Builder<>(getActivity(),
                new TypeReference<ResponseEntity<StyleCheckResponseEntity>>() {
                }, "/music_style_identify")
                .setListener(new HMBaseRequest.Listener<StyleCheckResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<StyleCheckResponseEntity> styleCheckResponseEntityResponseEntity) {
                        // Callbacks can arrive late, so they return early when isFragmentActive
                        // reports false.
                        if (!isFragmentActive())
                            return;
                        // A response without data, or with data that has no tags, leaves the
                        // screen empty.
                        if (styleCheckResponseEntityResponseEntity.getResponseData() != null) {
                            styleFromNet = true;
                            mResponseEntity = styleCheckResponseEntityResponseEntity.getResponseData();
                            if (mResponseEntity != null && mResponseEntity.getTags() != null && mResponseEntity.getTags().size() > 0) {
                                mCount = mResponseEntity.getTags().size();
                                showImageAnimation(mResponseEntity.getTags().get(0));
                            }
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (!isFragmentActive())
                            return;
                        // Get data from local json file.
                        mResponseEntity = getStylesEnties(getActivity());
                        styleFromNet = false;
                        if (mResponseEntity != null && mResponseEntity.getTags() != null && mResponseEntity.getTags().size() > 0) {
                            mCount = mResponseEntity.getTags().size();
                            showImageAnimation(mResponseEntity.getTags().get(0));
                        }
                    }
                })
                .setRequestInfo(requestInfo).execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the share library so it can complete flows it started from this
        // fragment.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.action_share)
    public void share() {
        // There is nothing to share until a tag with a name is on screen.
        if (mSelectedStyleEntity == null || mSelectedStyleEntity.getMusicStyleNamed() == null)
            return;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The text is share_style_format filled with the style name and a fixed link, and a
        // chooser lets the user pick the receiving app.
        sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(
                getString(R.string.share_style_format),
                mSelectedStyleEntity.getMusicStyleNamed(),
                "http://share.example"));
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.share_style)));
        UmengEventUtil.sendStyleViewAction(getActivity(), "Share");
    }


    @OnClick(R.id.btn_no)
    public void onNoClicked() {
        if (mCount == 0 || !isFragmentActive())
            return;
        // The index advances in a cycle. With mCount 3, index 2 becomes 3, which resets to 0, so
        // the first tag shows again.
        mCurrentStyle++;
        if (mCurrentStyle >= mCount) {
            mCurrentStyle = 0;
        }
        // mResponseEntity is non-null here, because mCount is only set after its tags were
        // checked.
        StyleCheckItemEntity itemEntity = mResponseEntity.getTags().get(mCurrentStyle);
        showImageAnimation(itemEntity);
        UmengEventUtil.sendStyleViewAction(getActivity(), "No");
    }

    @OnClick(R.id.btn_yes)
    public void onYesClicked() {
        if (!isFragmentActive())
            return;
        if (mResponseEntity != null && mResponseEntity.getTags() != null && mResponseEntity.getTags().size() > 0) {
            // Prefers the tag actually on screen. In network mode mSelectedStyleEntity changes
            // only after an image loads, so it can lag behind mCurrentStyle.
            StyleCheckItemEntity itemEntity = mSelectedStyleEntity != null ? mSelectedStyleEntity : mResponseEntity.getTags().get(mCurrentStyle);
            StyleCheckItemEntity sEntity = AppUtil.getsStyleCheckItemEntity();
            // If the stored tag has the same id, nothing is saved or sent and the flow moves
            // straight on.
            if (sEntity != null && sEntity.getId() == itemEntity.getId()) {
                switchToNext(4);
            } else {
                // The tag and its name are stored locally before the server call, so they remain
                // stored even if the confirm request fails.
                saveStyle(itemEntity);
                AppUtil.setStyleName(itemEntity.getMusicStyleNamed());
                updateStyle(itemEntity);
            }
        }
        // The analytics event is sent even when there are no tags.
        UmengEventUtil.sendStyleViewAction(getActivity(), "Yes");
    }

    private void saveStyle(StyleCheckItemEntity entity) {
        AppUtil.setsStyleCheckItemEntity(entity);
    }

    private void updateStyle(final StyleCheckItemEntity entity) {
        // Each request outcome below closes this dialog and then calls switchToNext(4).
        showProgressDialog();
        if (isFragmentActive() && mResponseEntity != null) {
            // POSTs the tag id as a query parameter under UPDATE_MUSIC_STYLE_REQUEST_TAG.
            new HMSilentRequest.Builder(getActivity(),
                    String.format("/music_style_confirm?tag_id=%1$s", entity.getId()))
                    .setListener(new HMSilentRequest.Listener() {
                        @Override
                        public void onResponse(ResponseEntity<String> responseEntity) {
                            try {
                                hideProgressDialog();
                                if (responseEntity != null && responseEntity.getResponseData() != null) {
                                    // The response data is a JSON string, and its style_avatar
                                    // field, when present, is passed to AppUtil.setStyleAvatar.
                                    JSONObject object = new JSONObject(responseEntity.getResponseData());
                                    if (object.has("style_avatar") && object.getString("style_avatar") != null) {
                                        AppUtil.setStyleAvatar(object.getString("style_avatar"));
                                    }
                                }
                                switchToNext(4);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                switchToNext(4);
                            }
                        }
                    }).setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    hideProgressDialog();
                    switchToNext(4);
                }
            }).setMethod(Request.Method.POST).execute(UPDATE_MUSIC_STYLE_REQUEST_TAG);
        }
    }

    private void showImageAnimation(final StyleCheckItemEntity itemEntity) {
        // First display: no logo view is on top yet, so the tag goes straight into style_logo_1
        // without a slide.
        if (mCurrentImageViewId == -1 && itemEntity != null) {
            showProgressDialog(false);
            mCurrentImageViewId = R.id.style_logo_1;
            mStyleTitleTextView.setText(itemEntity.getMusicStyleNamed());
            mDesLongTextView.setText(itemEntity.getShortDesc());
            mStyleTitleTextView.show();
            mDesLongTextView.show();
            mSelectedStyleEntity = itemEntity;
            mShareBtn.setVisibility(View.VISIBLE);
            // share_label has no bound field, so it is looked up from the root view.
            getView().findViewById(R.id.share_label).setVisibility(View.VISIBLE);
            // In network mode the progress dialog stays open until Picasso reports success or
            // error.
            if (styleFromNet) {
                PicassoUtil.load(getActivity(), itemEntity.getTagImage()).into(mStyleLogoImageView1, new Callback() {
                    @Override
                    public void onSuccess() {
                        hideProgressDialog();
                    }

                    @Override
                    public void onError() {
                        hideProgressDialog();
                    }
                });
            } else {
                // Local mode indexes IMAGE_RES_ARRAY by tag id. Ids at or beyond its length leave
                // the view without an image, and the dialog closes at once because no load is
                // awaited.
                if(itemEntity.getId() < Constants.IMAGE_RES_ARRAY.length) {
                    PicassoUtil.load(getActivity(), Constants.IMAGE_RES_ARRAY[itemEntity.getId()]).into(mStyleLogoImageView1);
                }
                hideProgressDialog();
            }

            mStyleLogoImageView1.setVisibility(View.VISIBLE);
        } else {
            // Later displays need both views visible so one can slide out while the other slides
            // in. The view not on top receives the new tag and becomes the new top.
            mStyleLogoImageView2.setVisibility(View.VISIBLE);
            switch (mCurrentImageViewId) {
                case R.id.style_logo_1:
                    switchImageView(mStyleLogoImageView2, mStyleLogoImageView1, itemEntity);
                    mCurrentImageViewId = R.id.style_logo_2;
                    break;
                case R.id.style_logo_2:
                    switchImageView(mStyleLogoImageView1, mStyleLogoImageView2, itemEntity);
                    mCurrentImageViewId = R.id.style_logo_1;
                    break;
                // Reached only while mCurrentImageViewId is still -1, which means the first call
                // got a null tag, so nothing is animated.
                default:
                    break;
            }
        }
    }

    /**
     * topIv gets the new image and slides from one width to the left into place while fading in.
     * At the same time bottomIv slides one width to the right while fading out. All four animators
     * run together for mAnimDuration.
     */
    private void switchImageView(final ImageView topIv, final ImageView bottomIv, final StyleCheckItemEntity itemEntity) {
        if (styleFromNet) {
            // In network mode the animation and selection happen only after the image loads, and a
            // failed load leaves both views where they are.
            PicassoUtil.load(getActivity(), itemEntity.getTagImage()).into(topIv, new Callback() {
                @Override
                public void onSuccess() {
                    mSelectedStyleEntity = itemEntity;
                    // Measured widths are read when the load finishes, so the offsets match the
                    // laid-out views.
                    ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topIv, "translationX", -topIv.getMeasuredWidth(), 0);
                    topAnimator.setInterpolator(new DecelerateInterpolator(2f));

                    ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomIv, "translationX", 0, bottomIv.getMeasuredWidth());
                    bottomAnimator.setInterpolator(new AccelerateInterpolator(2f));

                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(topIv, "alpha", 0f, 1f);
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(bottomIv, "alpha", 1f, 0f);

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(animator1).with(animator2).with(topAnimator).with(bottomAnimator);
                    animatorSet.setDuration(mAnimDuration);
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (mDesLongTextView != null)
                                mDesLongTextView.setText(itemEntity.getShortDesc());
                            if (mStyleTitleTextView != null)
                                mStyleTitleTextView.setText(itemEntity.getMusicStyleNamed());
                        }
                    });
                    animatorSet.start();
                }

                @Override
                public void onError() {
                }
            });
        } else {
            // Local mode sets the image synchronously, so the selection and the animation happen
            // right away.
            mSelectedStyleEntity = itemEntity;
            if(itemEntity.getId() < Constants.IMAGE_RES_ARRAY.length) {
                topIv.setImageResource(Constants.IMAGE_RES_ARRAY[itemEntity.getId()]);
            }
            ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topIv, "translationX", -topIv.getMeasuredWidth(), 0);
            topAnimator.setInterpolator(new DecelerateInterpolator(2f));

            ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomIv, "translationX", 0, bottomIv.getMeasuredWidth());
            bottomAnimator.setInterpolator(new AccelerateInterpolator(2f));

            ObjectAnimator animator1 = ObjectAnimator.ofFloat(topIv, "alpha", 0f, 1f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(bottomIv, "alpha", 1f, 0f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(animator1).with(animator2).with(topAnimator).with(bottomAnimator);
            animatorSet.setDuration(mAnimDuration);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (mDesLongTextView != null)
                        mDesLongTextView.setText(itemEntity.getShortDesc());
                    if (mStyleTitleTextView != null)
                        mStyleTitleTextView.setText(itemEntity.getMusicStyleNamed());
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Get music styles' entity from json file.
     *
     * @param context Android context.
     * @return parsed StyleCheckResponseEntity, or null if reading fails.
     */
    private StyleCheckResponseEntity getStylesEnties(Context context) {
        // Stays null if the asset cannot be opened or read, and the caller treats that as having
        // no tags.
        StyleCheckResponseEntity entity = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getAssets().open("styles.json"), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line;
            StringBuilder result = new StringBuilder();
            // Lines are joined without separators, which JSON parsing does not need.
            while ((line = bufReader.readLine()) != null) {
                result.append(line);
            }
            inputReader.close();
            bufReader.close();
            // fastjson parses the text into a JSONObject and then maps it onto
            // StyleCheckResponseEntity.
            entity = JSON.toJavaObject(JSON.parseObject(result.toString()), StyleCheckResponseEntity.class);
            // The whole file content is logged at info level.
            LogUtil.i("TAG", String.format("%s", result));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return entity;
    }

}
