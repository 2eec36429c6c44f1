package com.cyraro.app.lib.media.api;

/**
 * A file chosen through a chooser (the type of FileChooserListener.onFileChosen).
 */
public class ChosenFile {
}
