package com.cyraro.app.lib.media.threads.callback;

import com.cyraro.app.lib.media.api.ChosenFile;

/**
 * The listener interface for receiving fileProcessor events.
 * 
 */
public interface FileProcessorListener {

	/**
	 * Callback for successful <code>File</code> processing.
	 * 
	 * @param file
	 *            the file
	 */
	public void onProcessedFile(final ChosenFile file);

	/**
	 * On error.
	 * 
	 * @param errorMessage
	 *            the error message
	 */
	public void onError(String errorMessage);

}
