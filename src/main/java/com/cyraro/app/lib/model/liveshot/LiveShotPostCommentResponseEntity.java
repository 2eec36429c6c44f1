package com.cyraro.app.lib.model.liveshot;

/**
 * Answer of a comment post; callers check only the success flag.
 */
public class LiveShotPostCommentResponseEntity {

    public LiveShotPostCommentResponseEntity() {
    }
}
