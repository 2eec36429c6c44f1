/*
 * Pairs a channel name with the url that the app can be downloaded from for that channel.
 */
package com.cyraro.app.lib.model.update;

/**
 * Download url of the app for one channel.
 */
public class ChannelInfo {

    /**
     * Both fields stay null until they are set through their setters.
     */
    private String channelname;

    private String url;

    public ChannelInfo() {
    }

    public String getChannelname() {
        return channelname;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
