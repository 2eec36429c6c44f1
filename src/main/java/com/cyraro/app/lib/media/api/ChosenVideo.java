package com.cyraro.app.lib.media.api;

/**
 * A video chosen through a chooser (the type of VideoChooserListener.onVideoChosen); the image
 * chooser never produces one.
 */
public class ChosenVideo {
}
