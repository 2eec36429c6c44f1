package com.cyraro.app.lib.model.local;

/**
 * A song found on the device; only its singer is used by the style scan.
 */
public class LocalMusicEntity {

    private String singer;

    public LocalMusicEntity(String singer) {
        this.singer = singer;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }
}
