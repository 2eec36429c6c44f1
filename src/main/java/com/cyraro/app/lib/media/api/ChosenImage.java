package com.cyraro.app.lib.media.api;

/**
 * An image picked, taken or cropped through ImageChooserManager: filePathOriginal is the
 * full-size image file in the app's folder (the cropped one after a crop), filePath the file to
 * show, which is the same file as no thumbnails are made.
 */
public class ChosenImage {

    private final String filePathOriginal;
    private final String filePath;

    public ChosenImage(String filePathOriginal, String filePath) {
        this.filePathOriginal = filePathOriginal;
        this.filePath = filePath;
    }

    public String getFilePathOriginal() {
        return filePathOriginal;
    }

    public String getFilePath() {
        return filePath;
    }
}
