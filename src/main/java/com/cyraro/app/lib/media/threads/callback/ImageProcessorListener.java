package com.cyraro.app.lib.media.threads.callback;

import com.cyraro.app.lib.media.api.ChosenImage;

/**
 * The listener interface for receiving imageProcessor events.
 * 
 */
public interface ImageProcessorListener {

	/**
	 * Callback for successful <code>Image</code> processing.
	 * 
	 * @param image
	 *            the image
	 */
	public void onProcessedImage(final ChosenImage image);

	/**
	 * On error.
	 * 
	 * @param errorMessage
	 *            the error message
	 */
	public void onError(String errorMessage);

}
