/*
 * Runs the scanning screen that identifies the user's music style. d reads the user from the
 * arguments and, after 300 ms, startIdentify starts the scan animations and sends the identify
 * request. Both the response and the error path call showResult, which switches to fragment 3 with
 * styleResult no sooner than five seconds after startTime. startTime is shared from startIdentify
 * to showResult, and styleResult from the response listener to the switch. Each delayed callback
 * checks isActive before touching views.
 */
package com.cynofen.app.activity.musicscan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.http.HotMusicRequest;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.stylecheck.StyleCheckResponseEntity;
import com.cyraro.app.lib.model.ttdt.TTDTUserEntity;
import com.cyraro.app.lib.model.ttdt.TTpodLoginRequestEntity;
import com.cyraro.app.lib.views.ScanProgress;
import com.cynofen.app.R;
import com.cynofen.app.base.BaseScanFragment;
import com.squareup.picasso.Picasso;

public class NetworkScanFragment extends BaseScanFragment{
	ScanProgress progressView;
	ImageView logoView;
	View scanLineView;
	private ObjectAnimator scanAnim;
	
	private long startTime = 0;
	int logoIndex = 0;
	/**
	 * Fixed when the fragment is built; logoIndex cycles from 0 up to this count minus one.
	 */
	int logoCount = MusicScanActivity.n.length;
	
	private void startScanAnimation(){
		// Counts the ring down from 360 to 0 over 5000 ms, the same span as the minimum wait in
		// showResult.
		ObjectAnimator anim = ObjectAnimator.ofInt(progressView, "progress", 360, 0);
		anim.setDuration(1000*5);
		
		// Sweep distance is the logo's height plus the line's own height. For a 200 px logo and a
		// 4 px line, the line moves 204 px. Before layout, getBottom minus getTop is 0 and only
		// the line height is left.
		int scanRange = logoView.getBottom() - logoView.getTop() + scanLineView.getHeight();
		scanAnim = ObjectAnimator.ofFloat(scanLineView, "translationY",0, scanRange);
		scanAnim.setRepeatMode(ObjectAnimator.REVERSE);
        scanAnim.setRepeatCount(ObjectAnimator.INFINITE);
        scanAnim.setDuration(1000);
		scanAnim.addListener(new AnimatorListenerAdapter() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				scanLineView.setVisibility(View.VISIBLE);
			}
		});
		
        scanAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		
		// Swaps the logo every 200 ms by reposting itself, and stops only once isActive turns
		// false.
		logoView.post(new Runnable() {
			
			@Override
			public void run() {
				if(isActive()){
					logoIndex++;
					// With logoCount 5 the indices shown are 1, 2, 3, 4, 0, 1, ...
					if(logoIndex == logoCount){
						logoIndex = 0;
					}
					Picasso.with(NetworkScanFragment.this.getActivity()).load(MusicScanActivity.n[logoIndex]).c().a().into(logoView);
					logoView.postDelayed(this, 200);
				}
			}
		});
		
		anim.start();
		scanAnim.start();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_network_scan, container,false);
		ButterKnife.inject(this,v);
		
		// Starts the ring full, so it shows complete until the countdown begins.
		progressView.setProgress(360);
		
		return v;
	}
	
	@Override
	public void onDestroyView() {
		// scanAnim stays null if startIdentify never ran. Cancelling stops its infinite repeat.
		if(scanAnim != null){
			scanAnim.cancel();
		}
		super.onDestroyView();
	}
	
	private TTDTUserEntity user;
	
	@Override
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);
		Bundle args = getArguments();
		user = (TTDTUserEntity) args.getSerializable("PARA_FRAG_ARGUMENTS_KEY");
		progressView.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				startIdentify();
			}
		},300);
	}
	
	StyleCheckResponseEntity styleResult;
	
	final void showResult(){
		// Pads the wait up to five seconds. After 3200 ms, the switch is posted with an 1800 ms
		// delay. After 6000 ms, it happens at once. At exactly 5000 ms, it is posted with a 0 ms
		// delay.
		long useTime = SystemClock.uptimeMillis()-startTime;
		if(useTime>1000*5){
			switchFragmentWithData(3, styleResult);
		}else{
			progressView.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(isActive()){
						switchFragmentWithData(3, styleResult);
					}
				}
			}, 1000*5-useTime);
		}
	}
	
	final void startIdentify(){
		if(isActive()){
			// Must be set before the request goes out, so that showResult measures from the start
			// of the scan.
			startTime = SystemClock.uptimeMillis();
			startScanAnimation();
			
			// The anonymous subclass keeps the full generic type, so fastjson can parse the nested
			// response.
			TypeReference<ResponseEntity<StyleCheckResponseEntity>> typeRef = new TypeReference<ResponseEntity<StyleCheckResponseEntity>>(){
	    	};
	    	
	    	HotMusicRequest.Builder<ResponseEntity<StyleCheckResponseEntity>> builder = 
	    			new HotMusicRequest.Builder<ResponseEntity<StyleCheckResponseEntity>>(getActivity(), typeRef, "http://mobile.musicstyle.example/api/v1/ttpod_identify");
	    	
	    	builder.setListener(new HotMusicRequest.Listener<StyleCheckResponseEntity>() {
				@Override
				public void onResponse(
						ResponseEntity<StyleCheckResponseEntity> response) {
					if(isActive()){
						// Null data leaves styleResult as it was, which is null unless set
						// earlier.
						if(response.getResponseData()!=null){
							styleResult = response.getResponseData();
						}
						showResult();
					}
					
				}
			});
	    	builder.setErrorListener(new ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// On error, fragment 3 is shown with whatever styleResult holds, possibly null.
					if(isActive()){
						showResult();
					}
				}
			});
	    	builder.setExtra(new TTpodLoginRequestEntity(user.getId()));
	    	builder.sendWithTag("UPLAOD_LOCAL_MUSIC_KEY ");
	    	
			
		}
	}
}
