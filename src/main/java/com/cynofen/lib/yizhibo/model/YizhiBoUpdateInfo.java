/*
 * Holder for a phone number and a live-video username, mapped by fastjson to the keys phone_number
 * and live_video_username. An instance made with the no-argument constructor keeps both fields
 * null until they are set.
 */
package com.cynofen.lib.yizhibo.model;

import com.alibaba.fastjson.annotation.JSONField;

public class YizhiBoUpdateInfo {

    @JSONField(name = "phone_number")
    private String phone_number;

    @JSONField(name = "live_video_username")
    private String live_video_username;

    public YizhiBoUpdateInfo(){

    }

    public YizhiBoUpdateInfo(String phone_number, String live_video_username){
        this.phone_number = phone_number;
        this.live_video_username = live_video_username;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getLive_video_username() {
        return live_video_username;
    }

    public void setLive_video_username(String live_video_username) {
        this.live_video_username = live_video_username;
    }
}
