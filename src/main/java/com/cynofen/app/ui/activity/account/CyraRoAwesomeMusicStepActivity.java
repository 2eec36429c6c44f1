/*
 * Shows a user's concert screen: a themed header with a compass needle driven by the orientation
 * sensor, a map of wished-for and attended concert points, and a paged concert timeline list.
 * onCreate reads the profile passed through the launch intent, builds the list and fires the first
 * timeline page, then creates the map, whose load callback fetches points for the starting zoom
 * level. Later pages are fetched as the list scrolls, guarded by isRequestingConcerts and
 * currentPageIndex, and stop once a page comes back empty. Scrolling the list slides the header
 * and map upward, and the timeline responses also supply the share content used by the share menu.
 */
package com.cynofen.app.ui.activity.account;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.LayerDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.cocosw.bottomsheet.BottomSheet;
import com.nineoldandroids.view.ViewHelper;
import com.cyraro.app.lib.hmac.HMACRequest;
import com.cyraro.app.lib.hmac.HMACWrapRequest;
import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.image.SquareImageView;
import com.cyraro.app.lib.listener.OnLoadMoreListener;
import com.cyraro.app.lib.model.concert.ShareInfo;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.model.profile.InfoGraphicConcert;
import com.cyraro.app.lib.model.profile.InfoGraphicConcertFlow;
import com.cyraro.app.lib.model.profile.ProfileMapEntity;
import com.cyraro.app.lib.model.profile.ProfileTheme;
import com.cyraro.app.lib.model.profile.CyraRoProfileEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.BaiduUtil;
import com.cyraro.app.lib.util.BitmapUtil;
import com.cyraro.app.lib.util.ColorUtils;
import com.cyraro.app.lib.util.LogUtil;
import com.cyraro.app.lib.util.StringUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cyraro.app.lib.views.BaiduMapRecyclerViewContainer;
import com.cyraro.app.lib.views.CircleImageView;
import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.Observable.ObservableRecyclerView;
import com.cyraro.app.lib.views.Observable.ObservableScrollViewCallbacks;
import com.cyraro.app.lib.views.Observable.ScrollState;
import com.cynofen.app.R;
import com.cynofen.app.adapter.MusicStepConcertAdapter;
import com.cynofen.app.base.CyraRoStateActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own scroll callback for the list, sensor listener for the compass and click listener
 * for the scroll-to-top button.
 */
public class CyraRoAwesomeMusicStepActivity extends CyraRoStateActivity implements ObservableScrollViewCallbacks, SensorEventListener, View.OnClickListener {
    @BindView(R.id.concert_recycler_view)
    ObservableRecyclerView concertRecyclerView;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.music_step_compass_layout)
    FrameLayout musicStepCompassLayout;
    @BindView(R.id.music_step_map_view)
    LinearLayout musicStepMapView;
    @BindView(R.id.music_step_compass_want_to_count)
    FontTextView musicStepCompassWantToCount;
    @BindView(R.id.music_step_compass_been_count)
    FontTextView musicStepCompassBeenCount;
    @BindView(R.id.music_step_compass_indicator)
    SquareImageView musicStepCompassIndicator;
    @BindView(R.id.music_step_header)
    CircleImageView musicStepHeader;
    @BindView(R.id.music_step_vip_icon)
    ImageView musicStepVipIcon;
    @BindView(R.id.load_more_view)
    ProgressBar loadMoreView;
    @BindView(R.id.awesome_music_step_compass_title_bar)
    FrameLayout awesomeMusicStepCompassTitleBar;
    @BindView(R.id.map_container)
    BaiduMapRecyclerViewContainer mapContainer;
    @BindView(R.id.scroll_to_top_btn)
    ImageButton scrollToTopBtn;

    /**
     * Set in initData. Registration is tied to onResume and onPause, so the sensor only reports
     * while the screen is in front.
     */
    private SensorManager mSensorManager;

    /**
     * Null when the activity was started without the profile extra. Most methods then skip their
     * work, so no timeline or map points are requested.
     */
    private CyraRoProfileEntity cyraRoProfileEntity;
    /**
     * Shared by reference with the adapter, so changing this list and then calling
     * notifyDataSetChanged is how the list view is updated.
     */
    private ArrayList<InfoGraphicConcertFlow> concertEntities;
    private MusicStepConcertAdapter stepConcertAdapter;

    private OnLoadMoreListener mLoadMoreListener;

    /**
     * Taken from the first timeline response that carries one. Until then, the share menu item
     * falls through to the superclass.
     */
    private ShareInfo shareInfo;
    /**
     * Built on the first share tap and reused afterwards.
     */
    private BottomSheet sheet;

    /**
     * Zoom of the last point refresh. It starts at 3, the initial map zoom, and each finished
     * gesture's zoom is compared against it.
     */
    private float preZoom = 3;
    private float currentZoom;
    /**
     * Zoom at the start of the current map gesture, used to tell zooming in from zooming out when
     * snapping.
     */
    private float startZoom = 0;

    MapView wantToBeenMap;
    BaiduMap baiduMap;
    UiSettings uiSettings;
    /**
     * Labels already placed during one updateOverlay pass, so each place name appears once. The
     * list is cleared at the start of every redraw.
     */
    final List<String> existCitys = new ArrayList<>();
    final List<String> existNations = new ArrayList<>();

    /**
     * Marker icons built once from layer drawables in initMap. If either stays null, its group of
     * points is not drawn.
     */
    private BitmapDescriptor wishMaker;
    private BitmapDescriptor traveledMaker;
    /**
     * Draw-order values read from integer resources, so the layering of markers and count text is
     * set in resources.
     */
    private int wishZIndex;
    private int wishTextZIndex;
    private int traveledZIndex;
    private int traveledTextZIndex;


    /**
     * Next page to request, starting at 1. requestConcerts advances it before sending, and the
     * error handler restores it.
     */
    private volatile int currentPageIndex = 1;

    /**
     * True from the moment a timeline request is sent until its response or error arrives. The
     * scroll listener skips new requests while it is set.
     */
    private boolean isRequestingConcerts = false;

    /**
     * Angle the compass needle was last rotated to, so each new animation starts where the
     * previous one ended.
     */
    private float currentDegree = 0f;

    /**
     * Scroll distance after which the compass header stops following the list, computed in
     * initData from two dimensions.
     */
    private int compassLayoutMaxScrollY = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_yin_awesome_music_step, true);
        // Views must be bound before initView touches them. initData must run before initView so
        // the profile and entity list exist when the adapter and map are built.
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Colours are reapplied from the profile's theme on every resume.
        configUserColor();
        // SENSOR_DELAY_GAME gives frequent orientation updates for the needle. The listener is
        // removed again in onPause.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(
                Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
        if (wantToBeenMap != null) {
            // The MapView is told about resume, pause and destroy. It is null only if initMap has
            // not run.
            wantToBeenMap.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(this);
        if (wantToBeenMap != null) {
            wantToBeenMap.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (baiduMap != null) {
            // Overlays are removed before the map view is destroyed.
            baiduMap.clear();
        }
        if (wantToBeenMap != null) {
            wantToBeenMap.onDestroy();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_awesome_music_step, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        boolean handled;
        switch (id) {
            case R.id.share_music_step:
                // shareInfo arrives with the timeline, so a share tap before it is received is
                // passed to the superclass.
                if (shareInfo != null) {
                    if (sheet == null) {
                        sheet = new BottomSheet.Builder(this, R.style.CyraRoBottomSheet_Dialog).sheet(R.menu.menu_share_board).grid().listener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The Sina share folds the link into the text and uses an icon
                                // resized to 80 by 80. The other platforms send title, text and
                                // target URL separately.
                                if (which == R.id.sina) {

                                    UMImage umImage = new UMImage(CyraRoAwesomeMusicStepActivity.this, shareInfo.getIcon());
                                    umImage.resize(80, 80);
                                    new ShareAction(CyraRoAwesomeMusicStepActivity.this).setPlatform(SHARE_MEDIA.SINA)
                                            .withText(shareInfo.getContent() + " " + shareInfo.getUrl())
                                            .withMedia(umImage)
                                            .setCallback(new UMShareListener() {
                                                @Override
                                                public void onResult(SHARE_MEDIA share_media) {
                                                    ToastUtil.show(CyraRoAwesomeMusicStepActivity.this, getString(R.string.share_success));
                                                }

                                                @Override
                                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                    ToastUtil.showError(CyraRoAwesomeMusicStepActivity.this, getString(R.string.share_fail));
                                                }

                                                @Override
                                                public void onCancel(SHARE_MEDIA share_media) {
                                                    ToastUtil.show(CyraRoAwesomeMusicStepActivity.this, getString(R.string.share_cancel));
                                                }
                                            }).share();
                                } else {
                                    // An item id matching none of the four platforms leaves
                                    // shareMedia null, and nothing is shared.
                                    SHARE_MEDIA shareMedia = null;
                                    if (which == R.id.wechat) {
                                        shareMedia = SHARE_MEDIA.WEIXIN;
                                    } else if (which == R.id.qq) {
                                        shareMedia = SHARE_MEDIA.QQ;
                                    } else if (which == R.id.qzone) {
                                        shareMedia = SHARE_MEDIA.QZONE;
                                    } else if (which == R.id.wxcircle) {
                                        shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                                    }

                                    if (shareMedia != null) {
                                        new ShareAction(CyraRoAwesomeMusicStepActivity.this).setPlatform(shareMedia)
                                                .withText(shareInfo.getContent())
                                                .withTitle(shareInfo.getTitle())
                                                .withTargetUrl(shareInfo.getUrl())

                                                .withMedia(new UMImage(CyraRoAwesomeMusicStepActivity.this, shareInfo.getIcon()))//一个UMImage,媒体图标

                                                .setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {
                                                        ToastUtil.show(CyraRoAwesomeMusicStepActivity.this, getString(R.string.yizhibo_share_success));
                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                        ToastUtil.showError(CyraRoAwesomeMusicStepActivity.this, getString(R.string.yizhibo_share_fail));
                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA share_media) {
                                                        ToastUtil.show(CyraRoAwesomeMusicStepActivity.this, getString(R.string.share_cancel));
                                                    }
                                                }).share();
                                    }
                                }
                            }
                        }).build();
                    }
                    sheet.show();
                    handled = true;
                } else {
                    handled = super.onOptionsItemSelected(item);
                }
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    private void initData() {
        // The key must match the one written by launch. Without it the profile stays null.
        if (getIntent().hasExtra("AWESOME_PROFILE_KEY")) {
            cyraRoProfileEntity = getIntent().getParcelableExtra("AWESOME_PROFILE_KEY");
        }
        concertEntities = new ArrayList<>();
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The header stops following the list once scrollY reaches this value. Example: a 300 px
        // max-scroll dimension and a 120 px action bar height give a limit of 180 px.
        compassLayoutMaxScrollY = getResources().getDimensionPixelOffset(R.dimen.awesome_music_step_compass_max_scroll_y) - getResources().getDimensionPixelOffset(R.dimen.actionbar_total_height);

        wishZIndex = getResources().getInteger(R.integer.baidu_wish_overlay_z_index);
        wishTextZIndex = getResources().getInteger(R.integer.baidu_wish_text_z_index);
        traveledZIndex = getResources().getInteger(R.integer.baidu_traveled_overlay_z_index);
        traveledTextZIndex = getResources().getInteger(R.integer.baidu_traveled_text_z_index);

    }

    private void createObservableRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Without a profile, the adapter gets a null theme.
        ProfileTheme theme = cyraRoProfileEntity != null ? cyraRoProfileEntity.getTheme() : null;

        stepConcertAdapter = new MusicStepConcertAdapter(this, concertEntities, theme);
        concertRecyclerView.setLayoutManager(layoutManager);
        concertRecyclerView.setAdapter(stepConcertAdapter);

        concertRecyclerView.setScrollViewCallbacks(this);

        // Every scroll state change asks for the next page unless one is still on its way; paging
        // ends only when an empty page removes this listener.
        mLoadMoreListener = new OnLoadMoreListener(layoutManager, 1) {

            // Left empty; paging is driven from onScrollStateChanged instead.
            @Override
            public void onLoadMore(int current_page) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState, int lastPosition) {
                if (!isRequestingConcerts) {
                    requestConcerts();
                }
            }

            @Override
            public void onItemSwitch(int lastPosition, int scrollType) {

            }
        };
        concertRecyclerView.addOnScrollListener(mLoadMoreListener);

        // Resets paging so the first request asks for page 1.
        currentPageIndex = 1;
        requestConcerts();
    }


    private void initView() {
        createObservableRecyclerView();
        if (cyraRoProfileEntity != null) {
            // A profile passed in must carry a user, because getUser is dereferenced directly for
            // the header image and VIP badge.
            PicassoUtil.loadPlaceholder(this, cyraRoProfileEntity.getUser().getLogo(), R.drawable.cyraro_small_square_holder).into(musicStepHeader);
            if (cyraRoProfileEntity.getUser().is_guru_user()) {
                musicStepVipIcon.setVisibility(View.VISIBLE);
            } else {
                musicStepVipIcon.setVisibility(View.GONE);
            }
        }
        // The title is set 300 ms later, from the toolbar's message queue rather than during
        // onCreate.
        getToolbar().postDelayed(new Runnable() {
            @Override
            public void run() {
                initToolbar();
            }
        }, 300);
        // initMap runs after the list exists because it hands the recycler view to the map
        // container.
        initMap();
    }

    /**
     * mapLevel reaches updateOverlay through the closure, so labels follow the level that was
     * requested rather than the map's zoom when the answer arrives.
     */
    private void refreshProfileMap(final int mapLevel) {
        if (cyraRoProfileEntity != null) {
            // The map points carry their own tag, so a newer map request cancels an older one but
            // never a timeline page still on its way.
            new HMACWrapRequest.Builder<ProfileMapEntity>(this, new TypeReference<HMACResponseEntity<ProfileMapEntity>>() {
            }, String.format(getString(R.string.net_request_profile_map), cyraRoProfileEntity.getUser().getId(), mapLevel))
                    .setListener(new HMACRequest.Listener<ProfileMapEntity>() {
                        @Override
                        public void onResponse(HMACResponseEntity<ProfileMapEntity> result) {
                            // A response without data leaves the current overlays in place.
                            if (result != null && result.getResponseData() != null) {
                                ProfileMapEntity profileMapEntity = result.getResponseData();
                                updateOverlay(profileMapEntity, mapLevel);
                            }
                        }
                    }).setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed point request only hides the loading view, and the map keeps what
                    // it showed.
                    hideLoadingView();
                }
            }).setMethod(Request.Method.GET)
                    .execute(getString(R.string.net_request_profile_map));
        }

    }


    private void initMap() {

        // Custom styling is switched off while BaiduUtil applies the profile theme, then switched
        // back on before the MapView below is created. Without a theme, neither call is made.
        if (cyraRoProfileEntity != null && cyraRoProfileEntity.getTheme() != null) {
            MapView.setMapCustomEnable(false);
            BaiduUtil.initBaiduMap(this, cyraRoProfileEntity.getTheme());
            MapView.setMapCustomEnable(true);
        }

        // The map view is created in code and added to the container at a fixed height taken from
        // resources.
        wantToBeenMap = new MapView(this, new BaiduMapOptions());

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.awesome_music_step_map_layout_height));
        mapContainer.addView(wantToBeenMap, layoutParams);

        LayerDrawable drawable = (LayerDrawable) getResources().getDrawable(R.drawable.wish_descriptor_bg);
        // Each layer drawable is rendered to a bitmap once, and the resulting descriptor is reused
        // by every marker in updateOverlay.
        Bitmap inbitmap = BitmapUtil.drawableToBitmap(drawable);
        if (inbitmap != null) {
            wishMaker = BitmapDescriptorFactory.fromBitmap(inbitmap);
        }
        LayerDrawable drawable1 = (LayerDrawable) getResources().getDrawable(R.drawable.traveled_descriptor_bg);
        Bitmap bitmap1 = BitmapUtil.drawableToBitmap(drawable1);
        if (bitmap1 != null) {
            traveledMaker = BitmapDescriptorFactory.fromBitmap(bitmap1);
        }


        mapContainer.setScrollView(concertRecyclerView);
        wantToBeenMap.setClickable(true);
        wantToBeenMap.showZoomControls(false);
        wantToBeenMap.showScaleControl(false);
        baiduMap = wantToBeenMap.getMap();
        uiSettings = baiduMap.getUiSettings();
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);
        // Rotation gestures and the compass are off. The snapping code still copies rotate and
        // overlook from the current status.
        uiSettings.setCompassEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        if (baiduMap != null) {
            baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            baiduMap.showMapPoi(false);
            LatLng cenpt = new LatLng(-41.678288, 42.364923);
            MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(3).build();
            // Zoom is limited to the range 3 to 8. The start status uses zoom 3, which matches
            // preZoom's initial value.
            baiduMap.setMaxAndMinZoomLevel(8f, 3f);
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));

            baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    // Points are first fetched for the level of zoom 3, the starting zoom. Two
                    // seconds later animateMap moves the camera.
                    refreshProfileMap(BaiduUtil.getMapLevel(CyraRoAwesomeMusicStepActivity.this, 3f));
                    wantToBeenMap.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animateMap();
                        }
                    }, 2000);
                }
            });

            baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus) {
                    startZoom = mapStatus.zoom;
                }

                @Override
                public void onMapStatusChange(MapStatus mapStatus) {
                    // Snap zoom levels between 5.5 and 6.5 to 5 or 7 depending on direction
                    if (mapStatus.zoom < 6.5f && mapStatus.zoom > 5.5f) {
                        // Example: a pinch starting at 5 that passes 5.8 is above startZoom and
                        // jumps to 7. One starting at 7 that drops to 6.2 goes to 5. Zooms
                        // strictly between 5.5 and 6.5 are therefore not kept.
                        if (mapStatus.zoom > startZoom) {
                            currentZoom = 7;
                        } else {
                            currentZoom = 5;
                        }
                        // The new status keeps target, rotation and tilt from the current one and
                        // changes only the zoom.
                        MapStatus adjustMapStatus = new MapStatus.Builder()
                                .targetScreen(mapStatus.targetScreen)
                                .target(mapStatus.target)
                                .rotate(mapStatus.rotate)
                                .overlook(mapStatus.overlook)
                                .zoom(currentZoom).build();
                        if (baiduMap != null) {
                            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(adjustMapStatus));
                        }
                    }
                }

                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {
                    // Example: with preZoom 3, a gesture ending at 3.4 sends no request and
                    // preZoom stays 3. A later end at 3.8 differs by 0.8, so it triggers a request
                    // and sets preZoom to 3.8.
                    if (mapStatus.zoom != preZoom) {
                        if (Math.abs(preZoom - mapStatus.zoom) > 0.5f) {
                            preZoom = mapStatus.zoom;
                            refreshProfileMap(BaiduUtil.getMapLevel(CyraRoAwesomeMusicStepActivity.this, preZoom));
                        }
                    }

                }
            });
        }
    }


    private void initToolbar() {
        // Runs from the delayed toolbar post. Without a profile or toolbar, the title is left
        // unchanged.
        if (cyraRoProfileEntity != null && mToolbar != null) {
            // The title uses the "me" wording when the signed-in user's id equals the profile
            // user's id, and the display name otherwise.
            if (AppUtil.getsProfileUser() != null && AppUtil.getsProfileUser().getId() != null && AppUtil.getsProfileUser().getId().equals(cyraRoProfileEntity.getUser().getId())) {
                mToolbar.setTitle(String.format(getString(R.string.cyraro_awesome_music_step_title), getString(R.string.cyraro_awesome_music_step_me)));
            } else {
                mToolbar.setTitle(String.format(getString(R.string.cyraro_awesome_music_step_title), cyraRoProfileEntity.getUser().getDisplay_name()));
            }
        }
    }


    private void initListener() {
        scrollToTopBtn.setOnClickListener(this);
    }

    /**
     * Moves the camera to a fixed point at zoom 4 over 800 ms. Any exception is logged and
     * swallowed, so it does not propagate out of the posted runnable.
     */
    private void animateMap() {
        try {
            if (baiduMap != null) {
                MapStatus mapStatus = new MapStatus.Builder().target(new LatLng(34.265644, 108.953488)).zoom(4f).build();
                if (mapStatus != null) {
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
                    baiduMap.animateMapStatus(mapStatusUpdate, 800);
                }
            }
        } catch (NullPointerException e) {
            if (e != null && e.getMessage() != null) {
                LogUtil.e(e.getMessage());
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }


    private void updateOverlay(ProfileMapEntity profileMapEntity, int mapLevel) {
        if (profileMapEntity != null) {

            // Null lists count as zero. When both are empty the method returns before clearing, so
            // the previous overlays stay visible.
            int wantToBeenCount = profileMapEntity.getWish_concerts() == null ? 0 : profileMapEntity.getWish_concerts().size();
            int beenCount = profileMapEntity.getTraveled_concerts() == null ? 0 : profileMapEntity.getTraveled_concerts().size();
            int totalCount = wantToBeenCount + beenCount;
            if (totalCount <= 0) {
                return;
            }

            // The whole map is cleared and rebuilt, so markers and labels from the previous level
            // do not remain.
            baiduMap.clear();
            existCitys.clear();
            existNations.clear();

            if (wishMaker != null && profileMapEntity.getWish_concerts() != null) {
                for (ProfileMapEntity.PointInfo pointInfo : profileMapEntity.getWish_concerts()) {
                    LatLng ll = new LatLng(pointInfo.getLatitude(), pointInfo.getLongitude());
                    // Each wish point gets a centred marker plus a text overlay at the same
                    // position showing its count on a black background.
                    OverlayOptions wantToBeenOption = new MarkerOptions().position(ll).icon(wishMaker).title(String.valueOf(pointInfo.getCount())).anchor(0.5f, 0.5f).zIndex(wishZIndex).draggable(false);
                    baiduMap.addOverlay(wantToBeenOption);
                    OverlayOptions wantToBeenTextOptions = new TextOptions().text(String.valueOf(pointInfo.getCount()))
                            .bgColor(0xFF000000).fontSize(36).fontColor(0xffffffff).zIndex(wishTextZIndex).position(ll);
                    baiduMap.addOverlay(wantToBeenTextOptions);

                    // Place-name labels depend on the requested level: nation names at the global
                    // level, city names at the city level, and none at other levels. Nation names
                    // are also recorded in existCitys, so a name placed once is not placed again
                    // for later points.
                    if (mapLevel == getResources().getInteger(R.integer.zoom_global)) {
                        if (!StringUtil.isEmpty(pointInfo.getNation()) && !existCitys.contains(pointInfo.getNation())) {
                            // The label sits 8 degrees of latitude below the point at the global
                            // level, and 0.8 below at the city level.
                            OverlayOptions textOptions = new TextOptions().text(pointInfo.getNation()).bgColor(0x00000000).fontSize(36).fontColor(0xFF000000).zIndex(wishTextZIndex).position(new LatLng(ll.latitude - 8, ll.longitude));
                            existCitys.add(pointInfo.getNation());
                            baiduMap.addOverlay(textOptions);
                        }
                    } else if (mapLevel == getResources().getInteger(R.integer.zoom_city)) {
                        if (!StringUtil.isEmpty(pointInfo.getCity()) && !existCitys.contains(pointInfo.getCity())) {
                            OverlayOptions textOptions = new TextOptions().text(pointInfo.getCity()).bgColor(0x00000000).fontSize(36).fontColor(0xFF000000).zIndex(wishTextZIndex).position(new LatLng(ll.latitude - 0.8, ll.longitude));
                            existCitys.add(pointInfo.getCity());
                            baiduMap.addOverlay(textOptions);
                        }
                    }
                }
            }

            if (traveledMaker != null && profileMapEntity.getTraveled_concerts() != null) {
                // Traveled points get their own marker and a count label on a white background.
                // Their place-name labels appear only at the city level.
                for (ProfileMapEntity.PointInfo pointInfo : profileMapEntity.getTraveled_concerts()) {
                    LatLng ll = new LatLng(pointInfo.getLatitude(), pointInfo.getLongitude());
                    OverlayOptions mOverlayOptions = new MarkerOptions().position(ll).icon(traveledMaker).title(String.valueOf(pointInfo.getCount())).anchor(0.5f, 0.5f).zIndex(traveledZIndex).draggable(false);
                    baiduMap.addOverlay(mOverlayOptions);
                    OverlayOptions textOption = new TextOptions().text(String.valueOf(pointInfo.getCount())).bgColor(0xFFFFFFFF).fontSize(36).fontColor(0xFF000000).zIndex(traveledTextZIndex).position(ll);
                    baiduMap.addOverlay(textOption);

                    // City names already placed for wish points are skipped here because
                    // existCitys is shared by both loops.
                    if (mapLevel != getResources().getInteger(R.integer.zoom_global)
                            && mapLevel == getResources().getInteger(R.integer.zoom_city)) {
                        if (!StringUtil.isEmpty(pointInfo.getCity()) && !existCitys.contains(pointInfo.getCity())) {
                            OverlayOptions textOptions = new TextOptions().text(pointInfo.getCity()).bgColor(0x00000000).fontSize(36).fontColor(0xFF000000).zIndex(wishTextZIndex).position(new LatLng(ll.latitude - 0.8, ll.longitude));
                            existCitys.add(pointInfo.getCity());
                            baiduMap.addOverlay(textOptions);
                        }
                    }
                }
            }
        }
    }


    /**
     * Does nothing for a null profile, so this path never starts the screen without its data.
     */
    public static void launch(Context context, CyraRoProfileEntity profileEntity) {
        if (profileEntity != null) {
            Intent intent = new Intent(context, CyraRoAwesomeMusicStepActivity.class);
            intent.putExtra("AWESOME_PROFILE_KEY", profileEntity);
            context.startActivity(intent);
        }
    }

    private void configUserColor() {
        if (cyraRoProfileEntity != null && cyraRoProfileEntity.getTheme() != null) {
            // All three colours come from hex strings in the theme. The toolbar, root layout and
            // compass header each take one.
            int primaryColor = ColorUtils.parseColor(cyraRoProfileEntity.getTheme().getPrimary_color_hex());
            int secondaryColor = ColorUtils.parseColor(cyraRoProfileEntity.getTheme().getSecondary_color_hex());
            int toobarColor = ColorUtils.parseColor(cyraRoProfileEntity.getTheme().getNavigation_bar_color_hex());

            mToolbar.setBackgroundColor(toobarColor);
            rootLayout.setBackgroundColor(primaryColor);
            musicStepCompassLayout.setBackgroundColor(secondaryColor);
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Only the scroll position is used. The first-scroll and dragging flags are ignored, and
        // no animation is applied.
        updateViews(scrollY, false);
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    protected void updateViews(int scrollY, boolean animated) {
        // Example with a limit of 180: at scrollY 100 both header and map shift up 100 px. At 250
        // only the map shifts, to -250, and the header keeps the last offset it received below
        // 180.
        if (scrollY < compassLayoutMaxScrollY) {
            ViewHelper.setTranslationY(musicStepCompassLayout, -scrollY);
            ViewHelper.setTranslationY(musicStepMapView, -scrollY);
        } else {
            ViewHelper.setTranslationY(musicStepMapView, -scrollY);
        }
    }

    /**
     * This requests page currentPageIndex with 10 items for the profile's user, and does nothing
     * without a profile. The spinner and the listener's loading flag are used only for pages after
     * the first.
     */
    private void requestConcerts() {
        if (cyraRoProfileEntity != null) {
            // The flag is raised before the page check, so requests for the first page and for
            // later pages both block duplicates.
            isRequestingConcerts = true;
            if (currentPageIndex > 1) {
                mLoadMoreListener.setLoading(true);
                loadMoreView.setVisibility(View.VISIBLE);
            }
            // The URL is built from the user id, the page number and a page size of 10.
            String netUrl = String.format(getString(R.string.net_request_get_profile_timeline), cyraRoProfileEntity.getUser().getId(), currentPageIndex, 10);
            // The page is captured before the increment so the error handler can roll back to it.
            // Meanwhile the next call asks for the following page.
            final int requestedPage = currentPageIndex;
            currentPageIndex++;

            new HMACWrapRequest.Builder<InfoGraphicConcert>(this, new TypeReference<HMACResponseEntity<InfoGraphicConcert>>() {
            }, netUrl)
                    .setListener(new HMACRequest.Listener<InfoGraphicConcert>() {
                        @Override
                        public void onResponse(HMACResponseEntity<InfoGraphicConcert> result) {
                            // Responses arriving after the activity has started finishing are
                            // dropped, and the flags are left as they are.
                            if (!isFinishing()) {
                                InfoGraphicConcert concerts = result.getResponseData();
                                // shareInfo is kept from the first response that carries one and
                                // is not replaced by later pages.
                                if (shareInfo == null && concerts != null) {
                                    shareInfo = concerts.getShareInfo();
                                }


                                // An empty or missing page ends paging by detaching the scroll
                                // listener, so later scrolling no longer triggers requests.
                                if (concerts == null || concerts.getConcerts() == null || concerts.getConcerts().size() == 0) {
                                    concertRecyclerView.removeOnScrollListener(mLoadMoreListener);
                                }
                                if (concerts != null && concerts.getConcerts() != null && concerts.getConcerts().size() > 0 && stepConcertAdapter != null && concertEntities != null) {
                                    // A currentPageIndex of 2 means the latest request was page 1,
                                    // as after a retry. Old entries are therefore dropped before
                                    // that first page is added.
                                    if (currentPageIndex == 2 && concertEntities.size() > 0) {
                                        concertEntities.clear();
                                    }
                                    concertEntities.addAll(concerts.getConcerts());
                                    stepConcertAdapter.notifyDataSetChanged();
                                    // The want-to and been counts are refreshed from the user
                                    // object of every non-empty page.
                                    musicStepCompassWantToCount.setText(String.valueOf(concerts.getUser().getWish_concerts_count()));
                                    musicStepCompassBeenCount.setText(String.valueOf(concerts.getUser().getTraveled_concerts_count()));
                                }
                                // showContent also runs for empty pages, so an empty first page
                                // still reveals the layout.
                                showContent();
                                isRequestingConcerts = false;
                                mLoadMoreListener.setLoading(false);
                                if (loadMoreView != null) {
                                    loadMoreView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }).setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtil.e(error.getMessage());
                    error.getMessage();
                    isRequestingConcerts = false;
                    // Example: a failed page 3 puts currentPageIndex back to 3, so the next scroll
                    // asks for page 3 again.
                    currentPageIndex = requestedPage;
                    if (requestedPage == 1) {
                        // Only a failed first page shows the error view, whose retry restarts from
                        // page 1. A failed later page just hides the spinner.
                        showErrorVew();
                    }
                    mLoadMoreListener.setLoading(false);
                    if (loadMoreView != null) {
                        loadMoreView.setVisibility(View.GONE);
                    }
                }
            }).setMethod(Request.Method.GET)
                    .execute(getClass().getName());
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // For the orientation sensor, values[0] is the azimuth in degrees. The needle is
            // turned by its negative, so it counter-rotates as the device turns.
            float degree = event.values[0];
            // Example: moving from heading 30 to heading 45 animates from -30 to -45 degrees
            // around the image centre.
            RotateAnimation ra = new RotateAnimation(
                    currentDegree,
                    -degree,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);
            ra.setDuration(200);
            // fillAfter keeps the final angle after the 200 ms animation ends, because the view's
            // own rotation is never changed.
            ra.setFillAfter(true);
            musicStepCompassIndicator.startAnimation(ra);
            currentDegree = -degree;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    @Override
    public void onRetryClicked() {
        // Retry restarts paging from page 1. When that page arrives, the list is cleared before it
        // is refilled.
        currentPageIndex = 1;
        requestConcerts();
    }

    @Override
    public void hideContent() {
        rootLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        // The base class's loading, empty and error views are hidden before the content is
        // revealed.
        hideLoadingView();
        hideEmptyView();
        hideErrorView();
        rootLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Smooth-scrolls to the first item. The scroll callbacks fired on the way move the
            // header back down.
            case R.id.scroll_to_top_btn: {
                if (concertRecyclerView != null) {
                    concertRecyclerView.smoothScrollToPosition(0);
                }
            }
            break;
        }
    }
}
