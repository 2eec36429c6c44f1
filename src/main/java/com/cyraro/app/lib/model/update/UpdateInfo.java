/*
 * Plain holder for one platform's update data: two version strings, a canbeignore flag, a change
 * log text and a list of ChannelInfo entries, each exposed through a getter and setter with no
 * checks.
 */
package com.cyraro.app.lib.model.update;

import java.util.ArrayList;

public class UpdateInfo {
    private String lastversion;
    private String verisoncode;
    private boolean canbeignore;
    private String changelog;
    /**
     * Null until setDownloadurl runs; the getter returns this same list, so changes made through
     * it alter this object.
     */
    private ArrayList<ChannelInfo> downloadurl;

    public String getLastversion() {
        return lastversion;
    }

    public void setLastversion(String lastversion) {
        this.lastversion = lastversion;
    }

    public String getVerisoncode() {
        return verisoncode;
    }

    public void setVerisoncode(String verisoncode) {
        this.verisoncode = verisoncode;
    }

    public boolean getCanbeignore() {
        return canbeignore;
    }

    public void setCanbeignore(boolean canbeignore) {
        this.canbeignore = canbeignore;
    }

    public String getChangelog() {
        return changelog;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public ArrayList<ChannelInfo> getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(ArrayList<ChannelInfo> downloadurl) {
        this.downloadurl = downloadurl;
    }
}
