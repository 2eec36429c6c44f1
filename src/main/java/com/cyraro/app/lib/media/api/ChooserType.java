package com.cyraro.app.lib.media.api;

/**
 * Request codes must stay distinct so onActivityResult can tell which chooser produced a result.
 */
public interface ChooserType {

	/** The request code of pick picture. */
	int REQUEST_PICK_PICTURE = 291;

	/** The request code of capture video. */
	int REQUEST_CAPTURE_VIDEO = 292;

	/** The request code of capture picture. */
	int REQUEST_CAPTURE_PICTURE = 294;

	/** The request code of pick video. */
	int REQUEST_PICK_VIDEO = 295;

	/** The request code of choosing picture and videos. */
	int REQUEST_PICK_PICTURE_OR_VIDEO = 300;


	/** The request code of picking file. */
	int REQUEST_PICK_FILE = 500;

	/** The request code of cropping image. */
	int REQUEST_CODE_CROP_IMAGE = 600;
}
