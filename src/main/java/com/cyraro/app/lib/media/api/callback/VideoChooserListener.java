package com.cyraro.app.lib.media.api.callback;

import com.cyraro.app.lib.media.api.ChosenVideo;

/**
 * The listener interface for receiving videoChooser events.
 * 
 */
public interface VideoChooserListener {

	/**
	 * On video chosen.
	 * 
	 * @param video
	 *            the video
	 */
	public void onVideoChosen(final ChosenVideo video);

	/**
	 * On error.
	 * 
	 * @param reason
	 *            the reason
	 */
	public void onError(String reason);
}
