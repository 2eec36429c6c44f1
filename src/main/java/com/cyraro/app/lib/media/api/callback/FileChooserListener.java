package com.cyraro.app.lib.media.api.callback;

import com.cyraro.app.lib.media.api.ChosenFile;

/**
 * The listener interface for receiving fileChooser events.
 * 
 */
public interface FileChooserListener {

	/**
	 * On file chosen.
	 * 
	 * @param file
	 *            the file
	 */
	void onFileChosen(ChosenFile file);

	/**
	 * On error.
	 * 
	 * @param reason
	 *            the reason
	 */
	void onError(String reason);
}
