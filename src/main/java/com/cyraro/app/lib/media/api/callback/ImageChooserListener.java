package com.cyraro.app.lib.media.api.callback;

import com.cyraro.app.lib.media.api.ChosenImage;

/**
 * The listener interface for receiving imageChooser events.
 * 
 */
public interface ImageChooserListener {

	/**
	 * On image chosen.
	 * 
	 * @param image
	 *            the image
	 */
	public void onImageChosen(final ChosenImage image);

	/**
	 * On error.
	 * 
	 * @param reason
	 *            the reason
	 */
	public void onError(String reason);
}
