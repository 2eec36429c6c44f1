package com.umeng.sina.model;

/**
 * The Weibo user the login screens read from the "result" JSON of the Weibo profile answer
 * (parsed with fastjson into the public fields).
 */
public class User {
    public String id;
    public String screen_name;
    public String profile_image_url;
}
