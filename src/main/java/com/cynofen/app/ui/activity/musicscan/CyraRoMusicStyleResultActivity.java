/*
 * Shows one music style result passed in through the intent, with its icon, name and short
 * description, and lets the user share it or go on to pick a style. onCreate reads the intent
 * extras into musicStyleItem and enterFromTopScan before it fills the views. Going up confirms the
 * shown style: it is posted to the server and saved in the profile or as the local style, then the
 * screen finishes and MusicScanManager.close() is called. The choose button loads the style list
 * from the server, or from a bundled asset when offline or on error, and hands it to
 * MusicStyleChooseActivity.
 */
package com.cynofen.app.ui.activity.musicscan;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cocosw.bottomsheet.BottomSheet;
import com.cyraro.app.lib.hmac.HMACRequest;
import com.cyraro.app.lib.hmac.HMACWrapRequest;
import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.model.musicstyle.MusicStyleItem;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.LogUtil;
import com.cyraro.app.lib.util.NetWorkUtils;
import com.cyraro.app.lib.util.ToastUtil;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.app.util.MusicScanManager;
import com.umeng.analytics.UmengEventUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CyraRoMusicStyleResultActivity extends CyraRoActivity implements View.OnClickListener {

    @BindView(R.id.music_style_icon)
    ImageView musicStyleIcon;
    @BindView(R.id.music_style_title)
    FontTextView musicStyleTitle;
    @BindView(R.id.music_style_desc)
    FontTextView musicStyleDesc;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.btn_enter_choose)
    ImageView btnEnterChoose;
    /**
     * List handed to the choose screen; a server response replaces it wholesale, while the asset
     * file clears and refills it.
     */
    private ArrayList<MusicStyleItem> musicStyleItems = new ArrayList<>();

    private MusicStyleItem musicStyleItem;
    /**
     * True only when the screen was started through launchFromTopScan; it decides which launch
     * method resultCheck uses for the choose screen.
     */
    private boolean enterFromTopScan = false;
    /**
     * Share sheet built on the first share click and reused on later clicks; its listener reads
     * musicStyleItem at the moment of each click.
     */
    private BottomSheet sheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_yin_music_style_result, true);
        // Binding needs the layout already set, because each bound view is looked up in it as a
        // required view.
        ButterKnife.bind(this);
        // Registered with MusicScanManager, whose close() runs at the end of every confirm path
        // below.
        MusicScanManager.getInstance().addActivity(this);
        // initData must run first, because initView fills the views only when musicStyleItem was
        // found in the extras.
        initData();
        initView();
    }

    private void initData() {
        // Without this extra, musicStyleItem stays null: the views keep their layout content,
        // sharing shows nothing and confirming just closes.
        if (getIntent().hasExtra("PARA_CYRARO_MUSIC_STYLE_ITEM")) {
            musicStyleItem = getIntent().getParcelableExtra("PARA_CYRARO_MUSIC_STYLE_ITEM");
        }
        enterFromTopScan = getIntent().getBooleanExtra("PARA_ENTER_MUSIC_STYLE_CHOOSE_FROM_TOP_SCAN", false);
    }

    private void initView() {
        if (musicStyleItem != null) {
            PicassoUtil.load(this, musicStyleItem.getTagImage()).into(musicStyleIcon);
            musicStyleTitle.setText(musicStyleItem.getMusicStyleNamed());
            musicStyleDesc.setText(musicStyleItem.getShortDesc());
        }
        btnShare.setOnClickListener(this);
        btnEnterChoose.setOnClickListener(this);

    }

    /**
     * Starts the result screen without the top-scan flag, so enterFromTopScan stays false and the
     * choose screen is later opened with launch(..., false).
     */
    public static void launch(Context context, MusicStyleItem musicStyleItem) {
        Intent intent = new Intent(context, CyraRoMusicStyleResultActivity.class);
        intent.putExtra("PARA_CYRARO_MUSIC_STYLE_ITEM", musicStyleItem);
        context.startActivity(intent);
    }

    /**
     * Same as launch, but it sets the top-scan flag, which makes resultCheck open the choose
     * screen through launchFromTopScan.
     */
    public static void launchFromTopScan(Context context, MusicStyleItem musicStyleItem) {
        Intent intent = new Intent(context, CyraRoMusicStyleResultActivity.class);
        intent.putExtra("PARA_CYRARO_MUSIC_STYLE_ITEM", musicStyleItem);
        intent.putExtra("PARA_ENTER_MUSIC_STYLE_CHOOSE_FROM_TOP_SCAN", true);
        context.startActivity(intent);
    }

    /**
     * Leaving through up navigation commits the shown style instead of simply closing the screen.
     */
    @Override
    public void navigateUp() {
        confirmMusicStyle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share:
                onShareClicked();
                break;
            case R.id.btn_enter_choose:
                enterMusicStyleChoose();
                break;
            default:
                break;
        }
    }

    void onShareClicked() {
        // The analytics event is sent on every click, even when there is no share info and no
        // sheet is shown.
        UmengEventUtil.sendConcertDetailAction(this, "Share");

        if (musicStyleItem != null && musicStyleItem.getShareInfo() != null) {
            if (sheet == null) {
                sheet = new BottomSheet.Builder(this, R.style.CyraRoBottomSheet_Dialog).sheet(R.menu.menu_share_board).grid().listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The SINA share sends only the text and an 80x80 thumbnail of the share
                        // icon, with no title or target URL, and it uses its own success and
                        // failure strings.
                        if (which == R.id.sina) {
                            UMImage thumb = new UMImage(CyraRoMusicStyleResultActivity.this, musicStyleItem.getShareInfo().getIcon());
                            thumb.resize(80, 80);

                            new ShareAction(CyraRoMusicStyleResultActivity.this).setPlatform(SHARE_MEDIA.SINA)
                                    .withText(musicStyleItem.getShareInfo().getContent())
                                    .withMedia(thumb).setCallback(new UMShareListener() {
                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    ToastUtil.show(CyraRoMusicStyleResultActivity.this, getString(R.string.share_success));
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    ToastUtil.showError(CyraRoMusicStyleResultActivity.this, getString(R.string.share_fail));
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    ToastUtil.show(CyraRoMusicStyleResultActivity.this, getString(R.string.share_cancel));
                                }
                            }).share();

                        } else {
                            // Menu ids other than the four listed leave platform null, and the
                            // click then does nothing.
                            SHARE_MEDIA platform = null;
                            if (which == R.id.wechat) {
                                platform = SHARE_MEDIA.WEIXIN;
                            } else if (which == R.id.qq) {
                                platform = SHARE_MEDIA.QQ;
                            } else if (which == R.id.qzone) {
                                platform = SHARE_MEDIA.QZONE;
                            } else if (which == R.id.wxcircle) {
                                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                            }

                            if (platform != null) {
                                UMImage thumb = new UMImage(CyraRoMusicStyleResultActivity.this, musicStyleItem.getShareInfo().getIcon());
                                thumb.resize(80, 80);
                                // These platforms get the text, title, target URL and thumbnail
                                // from the share info.
                                new ShareAction(CyraRoMusicStyleResultActivity.this).setPlatform(platform)
                                        .withText(musicStyleItem.getShareInfo().getContent())
                                        .withTitle(musicStyleItem.getShareInfo().getTitle())
                                        .withTargetUrl(musicStyleItem.getShareInfo().getUrl())
                                        .withMedia(thumb)
                                        .setCallback(new UMShareListener() {
                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {
                                                ToastUtil.show(CyraRoMusicStyleResultActivity.this, getString(R.string.yizhibo_share_success));
                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                ToastUtil.showError(CyraRoMusicStyleResultActivity.this, getString(R.string.yizhibo_share_fail));
                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA share_media) {
                                                ToastUtil.show(CyraRoMusicStyleResultActivity.this, getString(R.string.share_cancel));
                                            }
                                        }).setShareboardclickCallback(new ShareBoardlistener() {
                                    @Override
                                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                    }
                                }).share();
                            }
                        }
                    }
                }).build();
            }
            sheet.show();
        }
    }

    /**
     * Commits the shown style when the user navigates up, and the path depends on whether the user
     * is logged in. In both cases nothing is sent when there is no item, or when the stored style
     * already has the same id; the stored style is the profile tag when logged in and the local
     * style otherwise. In that case the screen just finishes. Every path ends with finish()
     * followed by MusicScanManager.close().
     */
    private void confirmMusicStyle() {
        if (AppUtil.isLogin()) {
            // Example: with profile tag id 5 and shown item id 5 the screen finishes at once; with
            // shown item id 7 the code posts tag_id 7.
            if (musicStyleItem == null || (AppUtil.getsProfileUser().getUser_tag() != null && AppUtil.getsProfileUser().getUser_tag().getId() == musicStyleItem.getId())) {
                CyraRoMusicStyleResultActivity.this.finish();
                MusicScanManager.getInstance().close();
            } else {
                // The request body carries only the style id, under tag_id, and is sent as a POST.
                Map<String, Long> mapRequestInfo = new HashMap<String, Long>();
                mapRequestInfo.put("tag_id", musicStyleItem.getId());
                // Both the success listener and the error listener hide the progress dialog, so
                // the user waits for the server before leaving.
                showProgressDialog();
                new HMACWrapRequest.Builder<>(this, new TypeReference<HMACResponseEntity<String>>() {
                }, getResources().getString(R.string.net_request_music_style_confirm)).
                        setListener(new HMACRequest.Listener<String>() {
                            @Override
                            public void onResponse(HMACResponseEntity<String> response) {
                                hideProgressDialog();

                                //发送广播通知
                                CyraRoMusicStyleResultActivity.this.sendBroadcast(new Intent("CYRARO_ACTION_STYLE_CHANGED"));

                                //更新本地music_style
                                AppUtil.updateProfileUserTag(musicStyleItem);
                                ToastUtil.show(CyraRoMusicStyleResultActivity.this, R.string.music_style_upload_success);
                                CyraRoMusicStyleResultActivity.this.finish();
                                MusicScanManager.getInstance().close();
                            }
                        }).setErrorListener(new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (error != null && error.getMessage() != null) {
                                    LogUtil.e(error.getMessage());
                                }
                                hideProgressDialog();
                                // A failed upload still finishes the screen and calls close, and
                                // the profile tag is left unchanged.
                                ToastUtil.show(CyraRoMusicStyleResultActivity.this, R.string.music_style_upload_fail);
                                CyraRoMusicStyleResultActivity.this.finish();
                                MusicScanManager.getInstance().close();
                            }
                        }).setRequestInfo(mapRequestInfo).setMethod(Request.Method.POST).execute();
            }
        } else {
            if (musicStyleItem == null || (AppUtil.getLocalMusicStyle() != null && AppUtil.getLocalMusicStyle().getId() == musicStyleItem.getId())) {
                CyraRoMusicStyleResultActivity.this.finish();
                MusicScanManager.getInstance().close();
            } else {
                // When logged out, the request is fired without waiting for it. The success toast,
                // the broadcast and the local style update below run right away, whatever the
                // server answers.
                Map<String, Long> mapRequestInfo = new HashMap<String, Long>();
                mapRequestInfo.put("tag_id", musicStyleItem.getId());
                new HMACWrapRequest.Builder<>(this, new TypeReference<HMACResponseEntity<String>>() {
                }, getResources().getString(R.string.net_request_music_style_confirm)).
                        setListener(new HMACRequest.Listener<String>() {
                            // Nothing is done with the response here, because the local state was
                            // already changed right after execute.
                            @Override
                            public void onResponse(HMACResponseEntity<String> response) {

                            }
                        }).setErrorListener(new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (error != null && error.getMessage() != null) {
                                    LogUtil.e(error.getMessage());
                                }
                            }
                        }).setRequestInfo(mapRequestInfo).setMethod(Request.Method.POST).execute();
                ToastUtil.show(CyraRoMusicStyleResultActivity.this, R.string.music_style_upload_success);
                //发送广播通知
                CyraRoMusicStyleResultActivity.this.sendBroadcast(new Intent("CYRARO_ACTION_STYLE_CHANGED"));

                //更新本地music_style
                AppUtil.setLocalMusicStyle(musicStyleItem);
                CyraRoMusicStyleResultActivity.this.finish();
                MusicScanManager.getInstance().close();
            }
        }
    }


    /**
     * Fetches the user's style list by a POST with no request body and passes it to resultCheck.
     * On any error it falls back to the bundled list in getStylesEnties.
     */
    private void requestMyMusicStyles() {
        showProgressDialog();
        new HMACWrapRequest.Builder<>(this, new TypeReference<HMACResponseEntity<ArrayList<MusicStyleItem>>>() {
        }, getResources().getString(R.string.net_request_my_music_style)).
                setListener(new HMACRequest.Listener<ArrayList<MusicStyleItem>>() {
                    @Override
                    public void onResponse(HMACResponseEntity<ArrayList<MusicStyleItem>> response) {
                        hideProgressDialog();
                        // The list field is replaced by the response list rather than filled,
                        // unlike the asset path, which clears and refills it.
                        musicStyleItems = response.getResponseData();
                        resultCheck();
                    }
                }).setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgressDialog();
                        if (error != null && error.getMessage() != null) {
                            LogUtil.e(error.getMessage());
                        }
                        getStylesEnties(CyraRoMusicStyleResultActivity.this);
                    }
                }).setMethod(Request.Method.POST).execute();
    }

    /**
     * Reads assets/music_styles.json as UTF-8, joins its lines without separators and parses the
     * text as a JSON array of MusicStyleItem. Dropping the newlines does not change the JSON,
     * since newlines act only as whitespace between tokens. If opening or reading the file throws,
     * the stack trace is printed and resultCheck is not called, so this screen stays open.
     */
    private void getStylesEnties(Context context) {
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getAssets().open("music_styles.json"), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line;
            StringBuilder stringBuilder = new StringBuilder();
            while ((line = bufReader.readLine()) != null)
                stringBuilder.append(line);
            inputReader.close();
            bufReader.close();
            List<MusicStyleItem> musicStyleItemList = JSON.parseArray(stringBuilder.toString(), MusicStyleItem.class);
            // Clearing first keeps the list from holding entries left over from an earlier load.
            musicStyleItems.clear();
            musicStyleItems.addAll(musicStyleItemList);
            // resultCheck finishes this activity, yet the raw JSON is still logged after it,
            // because finish() does not stop the current method.
            resultCheck();
            LogUtil.i("TAG", stringBuilder.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the choose screen with the current list and finishes this one. When enterFromTopScan
     * is set it uses launchFromTopScan, otherwise launch with false. Unlike confirmMusicStyle, it
     * does not call MusicScanManager.close().
     */
    private void resultCheck() {
        if (enterFromTopScan) {
            MusicStyleChooseActivity.launchFromTopScan(this, musicStyleItems);
        } else {
            MusicStyleChooseActivity.launch(this, musicStyleItems, false);
        }
        CyraRoMusicStyleResultActivity.this.finish();
    }

    /**
     * With a connection the list comes from the server, with the asset as the fallback on error.
     * Without one the asset is read directly and no request is made.
     */
    private void enterMusicStyleChoose() {
        if (NetWorkUtils.isNetworkConnected(this)) {
            requestMyMusicStyles();
        } else {
            getStylesEnties(this);
        }
    }

}
