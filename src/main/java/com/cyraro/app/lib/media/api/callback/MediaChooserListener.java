package com.cyraro.app.lib.media.api.callback;

/**
 * The listener interface for receiving mediaChooser events, combining image
 * and video chooser callbacks.
 * 
 */
public interface MediaChooserListener extends ImageChooserListener,
		VideoChooserListener {

}
