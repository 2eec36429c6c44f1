package com.cyraro.app.lib.media.threads.callback;

import com.cyraro.app.lib.media.api.ChosenVideo;

/**
 * The listener interface for receiving videoProcessor events.
 * 
 */
public interface VideoProcessorListener {

	/**
	 * Callback for successful <code>Video</code> processing.
	 * 
	 * @param video
	 *            the video
	 */
	public void onProcessedVideo(final ChosenVideo video);

	/**
	 * On error.
	 * 
	 * @param errorMessage
	 *            the error message
	 */
	public void onError(String errorMessage);

}
