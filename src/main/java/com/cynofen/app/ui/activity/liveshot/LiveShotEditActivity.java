/*
 * Lets a user write text for a photo or video live shot, link it to a concert, pick tags and
 * @-mention friends, and then publish it. onCreate reads the publish type, the photo path and the
 * concert id from the launching intent. With a concert id it loads the concert's name and then its
 * tags; without one, the title invites the user to link a concert. Publishing uploads the local
 * file to OSS storage in the background. It then, on the UI thread, either posts the live shot to
 * the server for a photo or opens the recorder for a video (type 2). Results from the concert and
 * friend pickers update concertId, the tags, the mention text and the length limit.
 */
package com.cynofen.app.ui.activity.liveshot;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.aliyun.OSSAndroidClient;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.listener.OnLoginListener;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.concert.ConcertEntity;
import com.cyraro.app.lib.model.liveshot.LiveShotConcertHistory;
import com.cyraro.app.lib.model.liveshot.LiveShotPostRequestEntity;
import com.cyraro.app.lib.model.liveshot.LiveShotPostResultEntity;
import com.cyraro.app.lib.model.liveshot.TagEntity;
import com.cyraro.app.lib.model.liveshot.TagsResponseEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.FileUtil;
import com.cyraro.app.lib.util.IntentUtils;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.util.StringUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cyraro.app.lib.views.FlowLayout;
import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.RoundRectangleImageView;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.lib.yizhibo.ui.RecorderActivity;
import com.privania.app.camera.CameraManager;
import com.umeng.analytics.UmengEventUtil;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LiveShotEditActivity extends CyraRoActivity {

	@BindView(R.id.edit_input)
	EditText editInput;

	@BindView(R.id.shot_preview)
	RoundRectangleImageView shotPreview;

	@BindView(R.id.relate_concert_title)
	FontTextView relateConcertTitle;

	@BindView(R.id.un_relate_image)
	ImageView unRelateImage;

	@BindView(R.id.tag_scroll_view)
	ScrollView tagScrollView;

	@BindView(R.id.tag_layout)
	FlowLayout tagLayout;

	@BindView(R.id.publish_btn)
	FontTextView publishBtn;

	@BindView(R.id.live_shot_edit_hint)
	FontTextView liveShotEditHint;

	@BindView(R.id.relate_at_friend)
	ImageButton relateAtFriend;

	/**
	 * Name of the linked concert, set when the details request succeeds; it is passed on as the
	 * recorder's title.
	 */
	private String concertTitle;

	/**
	 * Message code that the handler maps to publishLiveShot; it is sent when the keyboard's Done
	 * action fires.
	 */
	public static final int PUBLISH_LIVE_SHOT = 1000;

	/**
	 * Limit checked against the text after StringUtil.replaceBlank. It starts at 140 and grows
	 * with each newly inserted mention.
	 */
	private int editMaxLength;

	/**
	 * Friends from the latest friend-picker result, replaced as a whole each time; their ids are
	 * sent when publishing.
	 */
	private ArrayList<UserBaseEntity> atUsers;

	/**
	 * -1 means no concert is linked, and publishing then only shakes the concert title.
	 */
	private long concertId = -1;
	/**
	 * Tags the user has checked; cleared when a different concert is chosen.
	 */
	private ArrayList<TagEntity> tagEntities = new ArrayList<>();

	/**
	 * 2 means video (a live recording); any other value is handled as a photo.
	 */
	private int publishType = 1;
	/**
	 * Local path of the captured cover photo; it is uploaded on publish and shown in the preview.
	 */
	private String photoPath;

	/**
	 * Every friend already inserted as a mention, kept across picker results so the same id is not
	 * appended twice.
	 */
	private ArrayList<UserBaseEntity> hasAtUsers;

	private LiveShotConcertHistory liveShotConcertHistory;

	/**
	 * The handler holds the activity only weakly, so a queued publish message does not keep a
	 * finished activity reachable.
	 */
	private LiveShotEditHandler handler = new LiveShotEditHandler(this);

	private SharedPreferences sharedPreferences;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_live_shot_edit, true);
		// Binding must happen before any of the annotated view fields are used below.
		ButterKnife.bind(this);

		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		liveShotConcertHistory = new LiveShotConcertHistory();

		// Defaults to 1 (photo) when the extra is missing.
		publishType = getIntent().getIntExtra("PARA_LIVE_SHOT_EDIT_PHOTO_VIDEO_KEY", 1);
		photoPath = getIntent().getStringExtra("PARA_SCENE_PHOTO_URI_KEY");
		editMaxLength = 140;
		atUsers = new ArrayList<>();

		concertId = IntentUtils.getParamConcertId(this);
		hasAtUsers = new ArrayList<>();

		// For a photo, tapping the preview does nothing; otherwise the tap opens the camera
		// through onPreview.
		if (publishType == 1) {
			shotPreview.setOnClickListener(null);
		} else {
			shotPreview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onPreview();
				}
			});
		}

		// Tapping the title first plays the shake animation, and the concert picker (request
		// 20000) opens only when that animation ends.
		View.OnClickListener relateConcertListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnimatorSet set = getRelateTitleShakeAnimationSet(relateConcertTitle);
				set.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {
						UmengEventUtil.sendLinkToConcertAction(LiveShotEditActivity.this, "search");
						Intent intent = new Intent(LiveShotEditActivity.this, LiveShotRelateConcertActivity.class);
						startActivityForResult(intent, 20000);
						overridePendingTransition(R.anim.slide_fade_in_right, R.anim.hold);
					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}
				});
				set.start();
			}
		};

		// Without a concert the title shows a hint and is tappable. With a concert it is fixed,
		// and the details request also loads the tags; nothing on this path loads tags when there
		// is no concert.
		if (concertId == -1) {

			relateConcertTitle.setText(getString(R.string.live_shot_relate_concert_hint));
			relateConcertTitle.setOnClickListener(relateConcertListener);
		} else {
			relateConcertTitle.setOnClickListener(null);
			requestConcertDetail();
		}
		initView();
	}

	/**
	 * Builds four scale steps of 150 ms each: shrink to 80%, restore, shrink, restore, 600 ms in
	 * all. Each set nests the previous one through after(). The returned outermost set therefore
	 * runs all four steps in order, and its end callback fires only after the last step.
	 */
	private AnimatorSet getRelateTitleShakeAnimationSet(View view) {
		AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
		AnimatorSet set = new AnimatorSet();
		AnimatorSet backSet = new AnimatorSet();
		AnimatorSet secondSet = new AnimatorSet();
		AnimatorSet secondBackSet = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(view, View.SCALE_X, 1, 0.8f).setDuration(150))
		   .with(ObjectAnimator.ofFloat(view, View.SCALE_Y, 1, 0.8f).setDuration(150));
		backSet.play(ObjectAnimator.ofFloat(view, View.SCALE_X, 0.8f, 1).setDuration(150))
			   .with(ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.8f, 1).setDuration(150))
			   .after(set);
		secondSet.play(ObjectAnimator.ofFloat(view, View.SCALE_X, 1, 0.8f).setDuration(150))
			   .with(ObjectAnimator.ofFloat(view, View.SCALE_Y, 1, 0.8f).setDuration(150))
			   .after(backSet);
		secondBackSet.play(ObjectAnimator.ofFloat(view, View.SCALE_X, 0.8f, 1).setDuration(150))
			   .with(ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.8f, 1).setDuration(150))
			   .after(secondSet);

		set.setInterpolator(interpolator);
		backSet.setInterpolator(interpolator);
		secondSet.setInterpolator(interpolator);
		secondBackSet.setInterpolator(interpolator);

		return secondBackSet;
	}

	private static final String TAG = LiveShotEditActivity.class.getSimpleName();

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Requests 20000 (concert picker) and 20003 (friend picker) are handled only on RESULT_OK and
	 * only when the expected extra is present.
	 */
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 20000) {
				if (data.hasExtra("PARA_RELATE_CONCERT_ID_KDY")) {
					// The picker may return -1, which unlinks the concert and restores the hint
					// text.
					concertId = data.getLongExtra("PARA_RELATE_CONCERT_ID_KDY", -1);
					// Tags chosen for the previous concert no longer apply.
					tagEntities.clear();

					if (concertId != -1) {
						requestConcertDetail();
					} else {
						relateConcertTitle.setText(getString(R.string.live_shot_relate_concert_hint));
					}

					// The hint depends on concertId, so it is refreshed after every change.
					initEditHint();
				}
			}
			else if (requestCode == 20003) {
				// Request 20003 is the friend picker started from onAtFriend; its list replaces
				// atUsers.
				if (data.hasExtra("PARA_AT_FRIENDS_INFOS_KEY")) {
					atUsers = data.getParcelableArrayListExtra("PARA_AT_FRIENDS_INFOS_KEY");

					if (atUsers != null) {
						// Only friends whose id is not yet in hasAtUsers are appended, each as "
						// @name".
						int atUserLength = 0;
						String str = "";
						for (UserBaseEntity entity : atUsers) {
							boolean hasAt = false;
							for (int i=0; i<hasAtUsers.size(); i++) {
								if (hasAtUsers.get(i).getId() == entity.getId()) {
									hasAt = true;
									break;
								}
							}

							if (!hasAt) {
								str += " @" + entity.getDisplayName();
								hasAtUsers.add(entity);
								// Each new mention raises the limit by its display name length
								// plus 2. Example: new users with names of 5 and 3 characters give
								// (5+2)+(3+2) = 12, so a limit of 140 becomes 152.
								atUserLength += entity.getDisplayName().length()+2;
							}
						}

						// The limit is raised before appending, because append runs the text
						// watcher, which checks against editMaxLength.
						editMaxLength += atUserLength;
						editInput.append(str);
					}
				}
			}
		}
	}

	/**
	 * Sets the title by publish type: video for 2, photo otherwise.
	 */
	private void intToolbar() {
		if (publishType == 2) {
			setTitle(R.string.live_shot_publish_video);
		} else {
			setTitle(R.string.live_shot_publish_photo);
		}
	}

	/**
	 * The hint shows what still blocks publishing. For a video, a missing cover outranks a missing
	 * concert; an empty hint means nothing is missing.
	 */
	private void initEditHint() {
		if (publishType == 2) {
			if (TextUtils.isEmpty(photoPath)) {
				liveShotEditHint.setText(R.string.live_shot_live_shot_no_cover);
			} else if (concertId == -1) {
				liveShotEditHint.setText(R.string.live_shot_no_relate_concert_hint);
			} else {
				liveShotEditHint.setText("");
			}
		} else {
			if (concertId == -1) {
				liveShotEditHint.setText(R.string.live_shot_no_relate_concert_hint);
			} else {
				liveShotEditHint.setText("");
			}
		}
	}

	private void initView() {
		intToolbar();

		if (publishType == 2) {
			publishBtn.setText(getString(R.string.live_shot_edit_living));
		} else {
			publishBtn.setText(getString(R.string.live_shot_edit_save_and_upload));
		}
		// Same action as the keyboard's Done key, which reaches publishLiveShot through the
		// handler.
		publishBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				publishLiveShot();
			}
		});

		initEditHint();

		PicassoUtil.loadPlaceholder(this, "file://" + photoPath, R.drawable.live_shot_preview_selector).into(shotPreview);

		TextWatcher watcher = new TextWatcher() {

			private int editStart;
			private int editEnd;

			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override public void afterTextChanged(Editable s) {

				editStart = editInput.getSelectionStart();
				editEnd = editInput.getSelectionEnd();

				// Example: with a limit of 140, a 141st character typed at caret 141 is removed by
				// deleting the range 140 to 141.
				if (StringUtil.replaceBlank(s.toString()).length() > editMaxLength) {
					ToastUtil.showError(LiveShotEditActivity.this, getString(R.string.live_shot_input_exceed_max_hint));
					s.delete(editStart - 1, editEnd);
					// The caret is saved before setText, which would otherwise reset it.
					int tempSelection = editStart;
					// setText runs this watcher again on the shortened text.
					editInput.setText(s);
					editInput.setSelection(tempSelection);
				}
			}
		};
		editInput.addTextChangedListener(watcher);
		editInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				// Done is routed through the handler, so publishing runs as a later message.
				// Returning false leaves the keyboard's default Done handling in place.
				if(actionId == EditorInfo.IME_ACTION_DONE){
					handler.sendEmptyMessage(PUBLISH_LIVE_SHOT);
				}

				return false;
			}
		});

		// Enlarges the at-friend button's touch area by margin_80px on two of its sides.
		ScreenUtil.expandViewTouchDelegate(relateAtFriend, 0, getResources().getDimensionPixelOffset(R.dimen.margin_80px),
				0, getResources().getDimensionPixelOffset(R.dimen.margin_80px));
	}

	@OnClick(R.id.relate_at_friend)
	void onAtFriend() {

		// Opens the friend picker only after the login check. It passes the current atUsers, and
		// the result returns through request 20003; without a profile user an error toast is shown
		// instead.
		loginCheck(new OnLoginListener() {
			@Override
			public void onLogin() {
				super.onLogin();
				if (AppUtil.getsProfileUser() != null) {
					Intent intent = new Intent(LiveShotEditActivity.this, LiveShotAtFriendActivity.class);
					intent.putExtra("PARA_USER_ID_KEY", AppUtil.getsProfileUser().getLegacy_user_id());
					intent.putExtra("PARA_TAB_POSITION_KEY", 0);
					intent.putParcelableArrayListExtra("PARA_AT_FRIENDS_INFOS_KEY", atUsers);
					intent.putExtra("PARA_USER_SELF_CHECK_KEY", true);
					startActivityForResult(intent, 20003);
					overridePendingTransition(R.anim.slide_fade_in_right, R.anim.hold);
				} else {
					ToastUtil.showError(LiveShotEditActivity.this, getString(R.string.user_info_null_hint));
				}
			}
		});
	}

	@Override protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent makes later getIntent calls see the new extras. Only the photo, the preview
		// and the hint are refreshed, while the publish type and the concert stay as they were.
		setIntent(intent);
		photoPath = getIntent().getStringExtra("PARA_SCENE_PHOTO_URI_KEY");
		PicassoUtil.loadPlaceholder(this, "file://" + photoPath, R.drawable.live_shot_preview_selector).into(shotPreview);

		initEditHint();
	}

	void onPreview() {
		// Passes concertId to the camera only when a concert is linked.
		if (concertId != -1) {
			CameraManager.getInstance().openCamera(this, concertId, publishType);
		} else {
			CameraManager.getInstance().openCamera(this, publishType);
		}
	}

	private void requestConcertDetail()  {
		// Fetches the concert name for the title. On success or error it then requests the tags,
		// so they load in both cases; a null result leaves the title unchanged.
		new HMWrapRequest.Builder<>(this,
				new TypeReference<ResponseEntity<ConcertEntity>>(){}, String.format("/concert/details?concert_id=%1$s", concertId))
				.setListener(new HMBaseRequest.Listener<ConcertEntity>() {
					@Override
					public void onResponse(ResponseEntity<ConcertEntity> result) {

						if (result != null && result.getResponseData() != null) {
							concertTitle = result.getResponseData().getName();
							relateConcertTitle.setText(LiveShotEditActivity.this.concertTitle);
						}

						requestLiveShotTags();
					}
				}).setErrorListener(new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						ToastUtil.showError(LiveShotEditActivity.this, volleyError.getMessage() != null ? volleyError.getMessage() : volleyError.toString());
						requestLiveShotTags();
					}
				}).execute();
	}

	void publishLiveShot() {
		try {

			// Publishing needs a non-empty photo path and a linked concert; without a concert it
			// only shakes the title as a prompt.
			if (photoPath != null && photoPath.length() > 0) {

				if (concertId == -1) {
					AnimatorSet set = getRelateTitleShakeAnimationSet(relateConcertTitle);
					set.start();
				} else {
					// Parsing as a Uri only serves to take the last path segment as the upload
					// name, so "/sdcard/a/shot.jpg" gives "shot.jpg".
					Uri uri = Uri.parse(photoPath);
					String fileName = uri.getLastPathSegment();

					final OSSFile file = OSSAndroidClient.getOSSFile(fileName);
					file.setUploadFilePath(photoPath, "image/jpeg");

					// The progress dialog is hidden on upload failure, in startLiving, or when the
					// post request responds or fails.
					showProgressDialog();
					file.ResumableUploadInBackground(new SaveCallback() {
						@Override public void onSuccess(final String objectKey) {
							Log.d(TAG, "[onSuccess] - " + objectKey + " upload success!");
							// The success path switches to the UI thread before touching views or
							// starting activities.
							runOnUiThread(new Runnable() {
								@Override public void run() {
									if (publishType == 2) {
										startLiving(objectKey);
									} else {
										postLiveShot(objectKey);
									}
								}
							});
						}

						@Override public void onProgress(String objectKey, int byteCount, int totalSize) {
							Log.d(TAG, "[onProgress] - current upload " + objectKey + " bytes: " + byteCount + " in total: " + totalSize);
						}

						@Override public void onFailure(String objectKey, OSSException ossException) {
							Log.e(TAG, "[onFailure] - upload " + objectKey + " failed!\n" + ossException.toString());
							ossException.printStackTrace();
							ossException.getException().printStackTrace();

							// On upload failure only the dialog is hidden; the user sees no
							// message.
							hideProgressDialog();
						}
					});
				}
			} else {
				ToastUtil.show(this, getString(R.string.live_shot_publish_wrong_photo_path_hint));
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			ToastUtil.show(this, getString(R.string.live_shot_publish_wrong_photo_path_hint));
		}
	}

	private void startLiving(String objectKey) {

		hideProgressDialog();
		// With an empty upload key the user stays on this screen, with the dialog already hidden.
		if (!StringUtil.isEmpty(objectKey)) {
			ArrayList<Long> atUserIds = new ArrayList<>();
			if (atUsers != null && atUsers.size() > 0) {

				for (UserBaseEntity entity : atUsers) {
					atUserIds.add(entity.getId());
				}
			}

			// Hands everything gathered here to the recorder: mention ids, upload key, concert
			// title and id, photo path, tags and text. It then closes the camera and finishes this
			// screen.
			Intent intent = new Intent(this, RecorderActivity.class);
			intent.putExtra("PARA_LIVE_SHOT_AT_USER_LIST_KEY", atUserIds);
			intent.putExtra("PARA_LIVE_SHOT_ALI_YUN_KEY", objectKey);
			intent.putExtra("PARA_TITLE_KEY", concertTitle);
			intent.putExtra("PARA_CONCERT_ID_KEY", concertId);
			intent.putExtra("PARA_SCENE_PHOTO_URI_KEY", photoPath);
			intent.putParcelableArrayListExtra("PARA_LIVE_SHOT_TAG_LIST_KEY", tagEntities);
			intent.putExtra("PARA_LIVE_SHOT_EDIT_CONTENT", editInput.getText().toString());
			startActivity(intent);

			CameraManager.getInstance().close();
			finish();
		}
	}

	private void postLiveShot(String objectKey) {

		ArrayList<Long> atUserIds = new ArrayList<>();
		if (atUsers != null && atUsers.size() > 0) {

			for (UserBaseEntity entity : atUsers) {
				atUserIds.add(entity.getId());
			}
		}

		// The image URL is a fixed base followed by the upload key; the text, tags, concert and
		// mention ids come from this screen.
		LiveShotPostRequestEntity requestEntity = new LiveShotPostRequestEntity(
				"", tagEntities, concertId, "http://cdn-sns.example/" + objectKey,
				2, editInput.getText().toString(), atUserIds);

		new HMWrapRequest.Builder<>(this,
				new TypeReference<ResponseEntity<LiveShotPostResultEntity>>(){}, "/liveshot/post_liveshot")
				.setListener(new HMBaseRequest.Listener<LiveShotPostResultEntity>() {
					@Override
					public void onResponse(ResponseEntity<LiveShotPostResultEntity> result) {

						// On success the local photo is deleted, the camera is closed and a
						// refresh broadcast is sent before the detail list opens on the new post.
						FileUtil.delete(photoPath);

						hideProgressDialog();
						final LiveShotPostResultEntity entity = result.getResponseData();

						ToastUtil.show(LiveShotEditActivity.this, getString(R.string.post_liveshot_success));
						CameraManager.getInstance().close();
						sendBroadcast(new Intent("CYRARO_ACTION_FRESH"));

						Intent intent = new Intent(LiveShotEditActivity.this, LiveShotDetailListActivity.class);
						intent.putExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", entity.getConcert_liveshot_id());
						intent.putExtra("PARA_LIVE_SHOT_ID_KEY", entity.getLiveshot_id());
						intent.putExtra("PARA_AFTER_PUBLIS_LIVE_SHOT_KEY", true);
						intent.putExtra("PARA_IS_GURU_POST_KEY", false);
						// Any open detail list is finished first, so only the newly started one
						// remains.
						if (LiveShotDetailListActivity.instance != null && !LiveShotDetailListActivity.instance.isFinishing() ) {
							LiveShotDetailListActivity.instance.finish();
						}
						startActivity(intent);
						finish();
					}
				}).setRequestInfo(requestEntity)
				.setErrorListener(new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						hideProgressDialog();
						// On failure the dialog is hidden and the screen stays open, so the user
						// can publish again.
						ToastUtil.showError(LiveShotEditActivity.this, getString(R.string.post_liveshot_fail));
					}
				}).execute(new DefaultRetryPolicy());
	}

	public void tagClick(View v) {
		// Toggles a tag cell. contains and remove use TagEntity.equals to find a tag built from
		// the same text with zero coordinates.
		CheckedTextView textView = (CheckedTextView) v;
		TagEntity tagItem = new TagEntity(0f, 0f, textView.getText().toString());

		if (textView.isChecked()) {
			if (tagEntities.contains(tagItem)) {
				tagEntities.remove(tagItem);
			}

			textView.setChecked(false);
		} else {

			if (!tagEntities.contains(tagItem)) {
				tagEntities.add(tagItem);
			}

			textView.setChecked(true);
		}

		UmengEventUtil.sendViewTagsAction(this, "Click");
	}

	/**
	 * 请求直播秀标签列表
	 */
	private void requestLiveShotTags() {
		// With a concert, asks for that concert's tags; otherwise it asks for the general list.
		// Errors are ignored, so the current tags stay.
		if (concertId != -1) {
			new HMWrapRequest.Builder<>(this,
					new TypeReference<ResponseEntity<TagsResponseEntity>>(){}, String.format("/liveshot/get_tags?concert_id=%1$s", concertId))
					.setListener(new HMBaseRequest.Listener<TagsResponseEntity>() {
						@Override
						public void onResponse(ResponseEntity<TagsResponseEntity> result) {
							bindTagList(result.getResponseData().getTags());
						}
					}).setErrorListener(new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {

						}
					}).execute();
		} else {
			new HMWrapRequest.Builder<>(this,
					new TypeReference<ResponseEntity<TagsResponseEntity>>(){}, "/liveshot/get_tags")
					.setListener(new HMBaseRequest.Listener<TagsResponseEntity>() {
						@Override
						public void onResponse(ResponseEntity<TagsResponseEntity> result) {
							bindTagList(result.getResponseData().getTags());
						}
					}).setErrorListener(new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {

						}
					}).execute();
		}
	}

	/**
	 * 显示标签列表
	 * */
	private void bindTagList(final ArrayList<TagEntity> entities) {

		// Shows the tag area when there are tags and the unrelated image when there are none,
		// including a null list.
		if (entities != null && entities.size() > 0) {
			tagScrollView.setVisibility(View.VISIBLE);
			tagLayout.setVisibility(View.VISIBLE);

			unRelateImage.setVisibility(View.GONE);
		} else {
			tagScrollView.setVisibility(View.GONE);
			tagLayout.setVisibility(View.GONE);

			unRelateImage.setVisibility(View.VISIBLE);
		}

		// Old cells are removed so that a reload does not add duplicates.
		tagLayout.removeAllViews();

		int count = entities != null ? entities.size() : 0;
		for (int i=0; i<count; i++) {
			FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			int marginM = (int) getResources().getDimension(R.dimen.padding_m);
			layoutParams.rightMargin = marginM;
			layoutParams.bottomMargin = marginM;

			tagLayout.addView(getTagCellView(entities.get(i)), layoutParams);
		}

		ViewTreeObserver vto = tagLayout.getViewTreeObserver();
		// Before drawing, sizes the scroll view to two rows of the first tag cell. Example:
		// thickness 60 with margins 0 and 10 gives (60+0+10)*2+(0+10) = 150. Returning true lets
		// the draw go ahead.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				if (tagLayout.getChildCount() > 0) {
					FlowLayout.LayoutParams childParams = (FlowLayout.LayoutParams) tagLayout.getChildAt(0).getLayoutParams();
					ViewGroup.LayoutParams params = tagScrollView.getLayoutParams();
					int height = (childParams.getThickness()+childParams.topMargin+childParams.bottomMargin)*2
							+(childParams.topMargin+childParams.bottomMargin);
					// Only a changed height asks for a new layout; otherwise every frame would.
					if (params.height != height) {
						params.height = height;
						tagScrollView.setLayoutParams(params);
					}
				}

				return true;
			}
		});
	}

	private View getTagCellView(TagEntity title) {
		// Inflated without a parent, since bindTagList supplies the layout params through addView.
		CheckedTextView cellView = (CheckedTextView) getLayoutInflater().inflate(R.layout.cyraro_tag_cell_view, null);
		cellView.setText(title.getName());

		return cellView;
	}

	@Override public void finish() {
		super.finish();
		// Uses the hold animation for both directions in place of the default exit transition.
		overridePendingTransition(R.anim.hold, R.anim.hold);
	}

	/**
	 * Handles only PUBLISH_LIVE_SHOT; the message is dropped once the activity has been collected.
	 */
	private static class LiveShotEditHandler extends Handler
	{
		private final WeakReference<LiveShotEditActivity> activityWeakReference;

		public LiveShotEditHandler(LiveShotEditActivity activity)
		{
			activityWeakReference = new WeakReference<>(activity);
		}

		@Override public void handleMessage(Message msg) {
			switch (msg.what)
			{
				case PUBLISH_LIVE_SHOT:

					if (activityWeakReference != null && activityWeakReference.get() != null) {
						activityWeakReference.get().publishLiveShot();
					}

					break;
			}
		}
	}
}
