/*
 * Shows the style tags from the scan one at a time and lets the user confirm one. d reads the
 * StyleCheckResponseEntity from the arguments and shows its first tag. "No" steps currentIndex
 * around the list and calls showStyle, which slides and fades the logo between two image views.
 * "Yes" saves the current item in the application and sends a confirm request, moving to fragment
 * 4 whether it succeeds or fails. currentItem is the style actually on screen, and currentLogoId
 * is the image view holding its logo.
 */
package com.cynofen.app.activity.musicscan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.http.HotMusicOneWayRequest;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.stylecheck.StyleCheckItemEntity;
import com.cyraro.app.lib.model.stylecheck.StyleCheckResponseEntity;
import com.cyraro.app.lib.views.AnimTextView;
import com.cynofen.app.R;
import com.cynofen.app.app.CyraRoApplication;
import com.cynofen.app.base.BaseScanFragment;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ScanResultFragment extends BaseScanFragment {
	AnimTextView titleView;
	ImageView logoView1;
	ImageView logoView2;
	AnimTextView descView;
	ImageButton shareButton;

	private StyleCheckResponseEntity styleResult;
	StyleCheckItemEntity currentItem;
	private StyleCheckItemEntity lastItem;

	/**
	 * Stays 0 when the arguments carry no tags, which makes both buttons do nothing.
	 */
	private int tagCount = 0;
	private int currentIndex = 0;
	/**
	 * -1 means nothing is shown yet; otherwise it holds the id of the image view holding the
	 * current logo.
	 */
	private int currentLogoId = -1;
	int animDuration;

	/**
	 * When the new logo loads, fadinView slides in from the left while outView slides out to the
	 * right, and both fade. With a width of 300, one goes from -300 to 0 and the other from 0 to
	 * 300.
	 */
	private void loadLogo(final ImageView fadinView, final ImageView outView,
			final StyleCheckItemEntity entity) {
		Picasso.with(getActivity()).load(entity.getTagImage()).into(fadinView,new Callback() {
			@Override
			public void a() {
				// currentItem changes only once the image is loaded, so pressing "yes" during a
				// load confirms the previous style.
				currentItem = entity;

				ObjectAnimator in1 = ObjectAnimator.ofFloat(fadinView,
						"translationX", -fadinView.getMeasuredWidth(), 0);
				in1.setInterpolator(new DecelerateInterpolator(2));
				ObjectAnimator out1 = ObjectAnimator.ofFloat(outView,
						"translationX", 0, outView.getMeasuredWidth());
				out1.setInterpolator(new AccelerateInterpolator(2));
				ObjectAnimator inAlpha = ObjectAnimator.ofFloat(fadinView,
						"alpha", 0, 1);
				ObjectAnimator outAlpha = ObjectAnimator.ofFloat(outView,
						"alpha", 1, 0);

				AnimatorSet switchAnim = new AnimatorSet();
				switchAnim.play(inAlpha).with(outAlpha).with(in1).with(out1);
				switchAnim.setDuration(animDuration);

				switchAnim.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						// The text is updated only after the slide finishes.
						descView.setText(entity.getShortDesc());
						titleView.setText(entity.getMusicStyleNamed());
					}
				});
				switchAnim.start();
			}

			@Override
			public void b() {
				// the logo failed to load, so go back to the style still showing
				currentLogoId = outView.getId();
				// Resyncs the index to the style still shown. If currentItem is not in the list,
				// indexOf gives -1, and the next "no" moves to 0.
				currentIndex = styleResult.getTags().indexOf(currentItem);
			}
		});
	}

	private void rememberStyle(StyleCheckItemEntity entity) {
		// d reads this back as lastItem the next time the screen opens.
		CyraRoApplication.setMusicStyle(entity);
	}

	private void confirmStyle(StyleCheckItemEntity entity) {
		showLoading();

		if (isActive() && styleResult != null) {
			HotMusicOneWayRequest.Builder builder = new HotMusicOneWayRequest.Builder(getActivity(),
					String.format(
							"http://mobile.musicstyle.example/api/v1/music_style_confirm?tag_id=%1$s",
							entity.getId()));
			// The success and error handlers do the same thing, so a failed confirm still moves on
			// to fragment 4.
			builder.setListener(new HotMusicOneWayRequest.Listener() {
				@Override
				public void onResponse(ResponseEntity<String> response) {
					hideLoading();
					switchFragment(4);
				}

			});

			builder.setErrorListener(new ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					hideLoading();
					switchFragment(4);
				}
			});
			builder.setMethod(1);
			builder.sendWithTag("UPDATE_MUSIC_STYLE_REQUEST_TAG");
		}

	}

	private void showStyle(final StyleCheckItemEntity entity) {
		// The first call fills logoView1 directly without a transition, and hides the loading
		// indicator whether the image loads or fails.
		if(currentLogoId == -1){
			a(false);
			
			currentLogoId = R.id.style_logo_1;
			titleView.setText(entity.getMusicStyleNamed());
			descView.setText(entity.getShortDesc());
			titleView.startTextAnimation();
			descView.startTextAnimation();
			
			currentItem = entity;
			shareButton.setVisibility(View.VISIBLE);
			Picasso.with(getActivity()).load(entity.getTagImage()).into(logoView1, new Callback() {
				@Override
				public void a() {
					hideLoading();
				}
				@Override
				public void b() {
					hideLoading();
				}
			});
			logoView1.setVisibility(View.VISIBLE);
		}else{
			// Later calls alternate the two image views. The hidden one gets the new logo, and
			// currentLogoId flips at once, before the image arrives, and flips back if it fails.
			logoView2.setVisibility(View.VISIBLE);
			// There is no default case; any other id leaves the views unchanged.
			switch (currentLogoId) {
			case R.id.style_logo_1:
				loadLogo(logoView2, logoView1, entity);
				currentLogoId = R.id.style_logo_2;
				break;

			case R.id.style_logo_2:
				loadLogo(logoView1, logoView2, entity);
				currentLogoId = R.id.style_logo_1;
				break;
			}
		}
	}

	public void onNoClicked() {
		if (tagCount == 0) {
			return;
		}
		// Wraps around: with tagCount 3, index 2 becomes 3 and resets to 0.
		currentIndex++;
		if (currentIndex >= tagCount) {
			currentIndex = 0;
		}
		showStyle(styleResult.getTags().get(currentIndex));
	}

	public void onYesClicked() {
		if (tagCount == 0) {
			return;
		}
		StyleCheckItemEntity item = currentItem;
		// Picking the style already saved skips both the save and the request.
		if(lastItem != null && lastItem.getId() == item.getId()){
			switchFragment(4);
			return;
		}
		rememberStyle(item);
		confirmStyle(item);
	}

	public void share() {
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(
				Intent.EXTRA_TEXT,
				String.format(getString(R.string.share_style_format),
						currentItem.getMusicStyleNamed(),
						"http://musicstyle.example"));
		shareIntent.setType("text/plain");
		startActivity(Intent.createChooser(shareIntent,
				getResources().getText(R.string.share_style)));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_scan_result, container,
				false);
		ButterKnife.inject(this, v);
		return v;
	}

	@Override
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);
		// Compared by id in onYesClicked to detect re-picking the saved style.
		lastItem = CyraRoApplication.getMusicStyle();
		animDuration = getResources().getInteger(R.integer.animation_medium);
		titleView.setDuration(animDuration/2);
		descView.setDuration(animDuration/2);
		Bundle args = getArguments();
		// Missing arguments or an empty tag list leave tagCount at 0 and show nothing.
		if (args == null || args.get("PARA_FRAG_ARGUMENTS_KEY") == null) {
			return;
		}
		styleResult = (StyleCheckResponseEntity) args
				.get("PARA_FRAG_ARGUMENTS_KEY");
		if (styleResult == null || styleResult.getTags() == null
				|| styleResult.getTags().size() <= 0) {
			return;
		}
		tagCount = styleResult.getTags().size();
		showStyle(styleResult.getTags().get(0));
	}
}
