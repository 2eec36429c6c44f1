/*
 * Edits one photo and hands the result to a live-shot edit screen. onCreate loads the photo twice
 * in parallel: a full-size bitmap for the GPU image view and a small one that, once it arrives,
 * builds the filter list previews. Choosing a filter swaps the GPU view's filter. Tapping "next"
 * draws the filtered capture and the overlay effects into a screen-width square bitmap, then saves
 * it as a JPEG off the main thread. The saved path, the publish type and any concert id are then
 * passed on. Tag cells fetched from the server toggle a list of at most five LabelViews.
 */
package com.privania.app.camera.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.common.util.FileUtils;
import com.common.util.ImageUtils;
import com.common.util.StringUtils;
import com.customview.LabelView;
import com.customview.MyHighlightView;
import com.customview.MyImageViewDrawableOverlay;
import com.github.skykai.privania.R;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.liveshot.TagEntity;
import com.cyraro.app.lib.model.liveshot.TagsResponseEntity;
import com.cyraro.app.lib.util.IntentUtils;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cyraro.app.lib.views.FlowLayout;
import com.cyraro.app.lib.views.MaterialDialog;
import com.privania.app.camera.CameraBaseActivity;
import com.privania.app.camera.EffectService;
import com.privania.app.camera.adapter.FilterAdapter;
import com.privania.app.camera.effect.FilterEffect;
import com.privania.app.camera.util.EffectUtil;
import com.privania.app.camera.util.GPUImageFilterTools;
import com.privania.app.model.TagItem;
import com.umeng.analytics.UmengEventUtil;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * 对选择相机或相册的照片进行处理
 */
public class PhotoProcessActivity extends CameraBaseActivity {

    /**
     * Source URI from the intent; both image loads read from it.
     */
    private Uri photoUri;
    /**
     * currentBitmap is the full-size image and also the fallback that savePicture draws if capture
     * is interrupted. smallImageBackgroud is the thumbnail source for the filter previews.
     */
    private Bitmap currentBitmap, smallImageBackgroud;
    /**
     * Tab currently highlighted by setCurrentBtn; it stays null until the first call.
     */
    private TextView currentBtn;

    GPUImageView mGPUImageView;
    ViewGroup drawArea;
    TextView filterBtn;
    HListView bottomToolBar;
    ViewGroup toolArea;
    private MyImageViewDrawableOverlay mImageView;

    /**
     * Last tag list returned by the server request.
     */
    private List<TagEntity> tags;

    private int publishType;

    private FlowLayout tagLayout;
    /**
     * Selected tag labels; tagClick and addLabel both refuse to grow this list past five.
     */
    private List<LabelView> labels = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_process);
        EffectUtil.clear();
        initView();
        initEvent();
        photoUri = getIntent().getData();
        publishType = getIntent().getIntExtra("PARA_LIVE_SHOT_EDIT_PHOTO_VIDEO_KEY", 1);
        // The full-size load and the small load finish independently, in either order.
        ImageUtils.asyncLoadImage(this, photoUri, new ImageUtils.LoadImageCallback() {
            @Override
            public void callback(Bitmap result) {
                currentBitmap = result;
                mGPUImageView.setImage(currentBitmap);
            }
        });
        // 小图用于过滤效果预览
        ImageUtils.asyncLoadSmallImage(this, photoUri, new ImageUtils.LoadImageCallback() {
            @Override
            public void callback(Bitmap result) {
                smallImageBackgroud = result;
                // The filter list is built only after the thumbnail exists, because FilterAdapter
                // needs it for every preview.
                initFilterToolBar();
            }
        });
    }

    private void initView() {


        // 当前编辑图片
        mGPUImageView = (GPUImageView) findViewById(R.id.gpuimage);
        // 编辑图片的容器
        drawArea = (ViewGroup) findViewById(R.id.drawing_view_container);
        // 底部滤镜编辑tab
        filterBtn = (TextView) findViewById(R.id.filter_btn);
        // 底部滤镜列表
        bottomToolBar = (HListView) findViewById(R.id.list_tools);
        // 底部工具栏
        toolArea = (ViewGroup) findViewById(R.id.toolbar_area);

        // Inflated without a parent, so explicit layout params are set on it below.
        View drawableOverlayView = LayoutInflater.from(this).inflate(R.layout.view_drawable_overlay, null);

        mImageView = (MyImageViewDrawableOverlay) drawableOverlayView.findViewById(R.id.drawable_overlay);

        //layout
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ScreenUtil.sScreenWidth, ScreenUtil.sScreenWidth);
        // The overlay and its root are both sized to a screen-width square. savePicture uses this
        // view's size as the output size, so a 1080-pixel-wide screen gives a 1080×1080 result.
        mImageView.setLayoutParams(layoutParams);
        drawableOverlayView.setLayoutParams(layoutParams);
        drawArea.addView(drawableOverlayView);

        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(ScreenUtil.sScreenWidth, ScreenUtil.sScreenWidth);
        // The GPU view gets the same square size, so its capture lines up with the overlay when
        // both are drawn into dst.
        mGPUImageView.setLayoutParams(relativeLayoutParams);


    }

    private void initEvent() {

        // 初始化header部分
        titleBar.setRightTxtBtn(getResources().getString(R.string.camera_next));
        // The "next" title button starts the save flow.
        titleBar.setRightBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePicture();
            }
        });


    }

    /**
     * 处理要保存的图片,主要工作是保存图片,但由于图片编辑和图片保存是异步的,
     * 所以这里用到了异步线程,回调中,调用 {@link #gotoLiveShotEditScreen}
     */
    private void savePicture() {

        // Output bitmap matches the overlay view's measured size, which initView fixed to a
        // screen-width square.
        Bitmap newBitmap = Bitmap.createBitmap(mImageView.getWidth(), mImageView.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas cv = new Canvas(newBitmap);

        RectF dst = new RectF(0, 0, mImageView.getWidth(), mImageView.getHeight());

        try {
            // capture() returns the filtered rendering. A null source rect draws the whole bitmap
            // scaled into dst. If capture is interrupted, the unfiltered full-size bitmap is drawn
            // instead.
            cv.drawBitmap(mGPUImageView.capture(), null, dst, null);
        } catch (InterruptedException e) {
            e.printStackTrace();
            cv.drawBitmap(currentBitmap, null, dst, null);
        }

        // Overlay effects are applied after the base image so they land on top of it.
        EffectUtil.applyOnSave(cv, mImageView);
        SavePicFinishListener listener = new SavePicFinishListener() {
            @Override
            public void onfinish(String photoPath, ArrayList<TagEntity> tagEntities) {
                gotoLiveShotEditScreen(photoPath, tagEntities);
            }
        };
        // The bitmap travels as the task parameter, and the listener runs from onPostExecute on
        // the main thread.
        new SavePicToFileTask(listener).execute(newBitmap);
    }

    /**
     * 跳转到现场照片编辑界面
     */
    private void gotoLiveShotEditScreen(String photoPath, ArrayList<TagEntity> tagEntities) {
        Intent intent = new Intent();
        // The target is given as a class-name string, so it is not checked at compile time, and
        // startActivity throws ActivityNotFoundException if no such component is installed.
        ComponentName cn = new ComponentName(this, "com.cynofen.app.ui.activity.liveshot.LiveShotEditActivity");
        intent.setComponent(cn);

        intent.putExtra("PARA_LIVE_SHOT_EDIT_PHOTO_VIDEO_KEY", publishType);
        // The concert id is copied only when present, so a missing id stays missing rather than
        // becoming -1.
        if (getIntent().hasExtra("PARA_CONCERT_ID_KEY")) {
            long concertId = getIntent().getLongExtra("PARA_CONCERT_ID_KEY", -1);
            intent.putExtra("PARA_CONCERT_ID_KEY", concertId);
        }
        // A file system path is passed here, not a URI.
        intent.putExtra("PARA_SCENE_PHOTO_URI_KEY", photoPath);
        startActivity(intent);
    }


    private class SavePicToFileTask extends AsyncTask<Bitmap, Void, String> {
        SavePicFinishListener savePicFinishListener;
        Bitmap bitmap;

        public SavePicToFileTask(SavePicFinishListener savePicFinishListener) {
            this.savePicFinishListener = savePicFinishListener;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog shows before the background work and is hidden in onPostExecute
            // whether or not the save worked.
            showProgressDialog(true);
        }

        @Override
        protected String doInBackground(Bitmap... params) {
            String fileName = null;
            try {
                bitmap = params[0];
                // A random UUID name keeps repeated saves from overwriting each other.
                String picName = UUID.randomUUID().toString() + ".jpg";
                fileName = ImageUtils.saveToFile(FileUtils.getInst().getPhotoSavedPath() + "/" + picName,
                        false, bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                // doInBackground runs on a worker thread, so the error toast is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showError(PhotoProcessActivity.this, "图片处理错误，请退出相机并重试");
                    }
                });
            }
            // Stays null if saving threw, and onPostExecute then skips the callback.
            return fileName;
        }

        @Override
        protected void onPostExecute(String filePath) {
            super.onPostExecute(filePath);
            hideProgressDialog();
            // With a null or empty path, no navigation happens and the user stays on this screen
            // after the error toast.
            if (!StringUtils.isEmpty(filePath)) {
                // 保存成功后回调
                if (savePicFinishListener != null) {
                    // The tag list argument is always null here.
                    savePicFinishListener.onfinish(filePath, null);
                }
            }
        }
    }

    /**
     * Toggles one tag cell. A checked cell removes its label and unchecks, and an unchecked cell
     * adds a label and checks. With five labels already held, only unchecking is allowed: a sixth
     * selection shows a dialog and returns without toggling or sending the analytics event.
     */
    public void tagClick(View v) {
        CheckedTextView textView = (CheckedTextView) v;
        // The TagItem has type 0 and is built from the cell text, so removal later matches on the
        // name alone.
        TagItem tagItem = new TagItem(0, textView.getText().toString());
        if (labels.size() >= 5 && !((CheckedTextView) v).isChecked()) {
            final MaterialDialog mMaterialDialog = new MaterialDialog(this).setTitle("温馨提示").setMessage("您只能添加5个标签！");
            mMaterialDialog
                    .setPositiveButton(R.string.confirm,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mMaterialDialog.dismiss();
                                }
                            })
                    .setNegativeButton(R.string.cancel,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mMaterialDialog.dismiss();
                                }
                            }).setCanceledOnTouchOutside(true);
            mMaterialDialog.show();
            return;
        }
        if (((CheckedTextView) v).isChecked()) {
            removeLabel(tagItem);
            ((CheckedTextView) v).setChecked(false);
        } else {
            addLabel(tagItem);
            ((CheckedTextView) v).setChecked(true);
        }
        // The analytics event is sent only after a successful toggle.
        UmengEventUtil.sendViewTagsAction(this, "Click");
    }

    /**
     * 设置按钮选中状态,并取消上一个按钮的选中样式
     *
     * @param btn 要选中的按钮
     * @return 选中的按钮是否发生了变化
     */
    private boolean setCurrentBtn(TextView btn) {
        // The first call just records btn. A repeat call with the same button returns false
        // without restyling. Otherwise the previous button is faded and its bottom icon removed,
        // then btn gets the highlight color and icon.
        if (currentBtn == null) {
            currentBtn = (TextView) btn;
        } else {
            if (currentBtn.equals(btn)) {
                //相同的列表不处理
                return false;
            }
            currentBtn.setTextColor(getResources().getColor(R.color.hot_music_color_transparent_4f));
            currentBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        Drawable myImage = getResources().getDrawable(R.drawable.select_icon);
        btn.setTextColor(getResources().getColor(R.color.hot_music_color));
        btn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, myImage);
        currentBtn = btn;
        return true;
    }

    private void initFilterToolBar() {
        // Made visible here once the thumbnail is ready, and showLableView hides it again.
        bottomToolBar.setVisibility(View.VISIBLE);

        // 初始化底部过滤列表按钮样式
        filterBtn.setTextColor(getResources().getColor(R.color.hot_music_color));

        // 初始化滤镜列表
        final List<FilterEffect> filters = EffectService.getInst().getLocalFilters();
        // Each list item previews its filter on the small thumbnail rather than the full image.
        final FilterAdapter adapter = new FilterAdapter(this, filters, smallImageBackgroud);
        bottomToolBar.setAdapter(adapter);
        bottomToolBar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // 设置滤镜过滤列表项
                if (adapter.getSelectFilter() != position) {
                    adapter.setSelectFilter(position);
                    // A new filter is built from the effect's type and replaces the GPU view's
                    // current one, so filters do not stack.
                    final GPUImageFilter _filter = GPUImageFilterTools.createFilterForType(PhotoProcessActivity.this, filters.get(position).getType());
                    mGPUImageView.setFilter(_filter);
                    GPUImageFilterTools.FilterAdjuster mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(_filter);
                    if (mFilterAdjuster.canAdjust()) {
                    }
                }
            }
        });


    }

    private void showLableView() {
        bottomToolBar.setVisibility(View.GONE);
    }

    private void addLabel(TagItem tagItem) {
        //最多添加5条
        if (labels.size() >= 5) {
            alert("温馨提示", "您只能添加5个标签！", "确定", null, null, null, true);
            return;
        }
        LabelView label = new LabelView(this);
        label.init(tagItem);
        // The size of labels is what both limit checks read.
        labels.add(label);
    }

    private void removeLabel(TagItem tagItem) {
        // Removes each label whose name equals the tag's name, using case-sensitive String.equals.
        for (int i = 0; i < labels.size(); i++) {
            if (labels.get(i).getTagInfo().getName().equals(tagItem.getName())) {
                labels.remove(i);
            }
        }
    }

    private MyImageViewDrawableOverlay.OnDrawableEventListener wpEditListener = new MyImageViewDrawableOverlay.OnDrawableEventListener() {

        @Override
        public void onFocusChange(MyHighlightView newFocus, MyHighlightView oldFocus) {
        }

        @Override
        public void onDown(MyHighlightView view) {
        }

        @Override
        public void onMove(MyHighlightView view) {
        }

        @Override
        public void onClick(MyHighlightView view) {

        }

        @Override
        public void onClick(LabelView label) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //添加标签
        if (8080 == requestCode && data != null) {
            String text = data.getStringExtra("PARAM_EDIT_TEXT");
            if (StringUtils.isNotEmpty(text)) {
                new TagItem(0, text);
                UmengEventUtil.sendViewTagsAction(this, "addnew");
            }
        } else if (9090 == requestCode && data != null) {
            String text = data.getStringExtra("PARAM_EDIT_TEXT");
            if (StringUtils.isNotEmpty(text)) {
                new TagItem(1, text);
                UmengEventUtil.sendViewTagsAction(this, "addnew");

            }
        }
    }

    private void requestLiveShotTags() {
        long concertId = IntentUtils.getParamConcertId(this);
        // -1 is treated as no concert, and the request then has no query. Otherwise the id is
        // appended, so 42 becomes "/liveshot/get_tags?concert_id=42".
        if (concertId == -1) {
            new HMWrapRequest.Builder<>(this, new TypeReference<ResponseEntity<TagsResponseEntity>>() {
            }, "/liveshot/get_tags").setListener(new HMBaseRequest.Listener<TagsResponseEntity>() {
                @Override
                public void onResponse(ResponseEntity<TagsResponseEntity> result) {
                    // Stores the list and rebuilds the tag cells. The error listener does nothing,
                    // so a failed request leaves the layout as it was.
                    tags = result.getResponseData().getTags();
                    bindTagList(tags);
                }
            }).setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            }).execute();
        } else {
            new HMWrapRequest.Builder<>(this, new TypeReference<ResponseEntity<TagsResponseEntity>>() {
            }, String.format("/liveshot/get_tags?concert_id=%1$s", concertId)).setListener(new HMBaseRequest.Listener<TagsResponseEntity>() {
                @Override
                public void onResponse(ResponseEntity<TagsResponseEntity> result) {
                    tags = result.getResponseData().getTags();
                    bindTagList(tags);
                }
            }).setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            }).execute();
        }
    }


    private void bindTagList(final List<TagEntity> strings) {
        // Clearing first means a repeated response replaces the cells instead of adding
        // duplicates.
        tagLayout.removeAllViews();
        int count = strings.size();
        for (int i = 0; i < count; i++) {
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The same dimension gives both the right and bottom spacing between cells.
            int marginM = (int) getResources().getDimension(R.dimen.padding_m);
            layoutParams.rightMargin = marginM;
            layoutParams.bottomMargin = marginM;
            tagLayout.addView(getTagCellView(strings.get(i)), layoutParams);
        }
    }

    private View getTagCellView(TagEntity title) {
        // Inflated without a parent, and bindTagList supplies the FlowLayout params. Only the name
        // is shown, and tagClick reads it back from the text.
        CheckedTextView cellView = (CheckedTextView) getLayoutInflater().inflate(R.layout.tag_cell_view, null);
        cellView.setText(title.getName());
        return cellView;
    }

    /**
     * Called after a successful save with the written file path and a tag list, which
     * SavePicToFileTask passes as null.
     */
    public interface SavePicFinishListener {

        public void onfinish(String photoPath, ArrayList<TagEntity> tagEntities);

    }
}
