/*
 * Holds one music style tag: big and small categories, style names in musicStyleCn, musicStyleEn
 * and musicStyleNamed, short and long descriptions, tag image, thumbnail, image size and share
 * URL, with each field bound to a JSON key by fastjson annotations. It only stores values; every
 * accessor returns or replaces its field directly.
 */
package com.cyraro.app.lib.model.stylecheck;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class StyleCheckItemEntity implements Serializable {
    /**
     * The JSON key sits in the annotation, so these snake_case keys map to camelCase fields;
     * renaming a field leaves its key unchanged.
     */
    @JSONField(name = "id")
    private int id;
    @JSONField(name = "big_category")
    private String bigCategory;
    @JSONField(name = "small_category")
    private String smallCategory;
    /**
     * The three style name fields are independent; none falls back to another when its key is
     * missing, so that field stays null.
     */
    @JSONField(name = "music_style_cn")
    private String musicStyleCn;
    @JSONField(name = "music_style_en")
    private String musicStyleEn;
    @JSONField(name = "music_style_named")
    private String musicStyleNamed;
    /**
     * shortDesc and longDesc come from separate keys; nothing here derives one from the other.
     */
    @JSONField(name = "short_desc")
    private String shortDesc;
    @JSONField(name = "long_desc")
    private String longDesc;
    /**
     * tagImage and thumb are separate keys, so a missing thumb does not reuse tagImage.
     */
    @JSONField(name = "tag_image")
    private String tagImage;
    @JSONField(name = "thumb")
    private String thumb;
    /**
     * Kept as a String, so whatever size format the payload uses is stored unparsed.
     */
    @JSONField(name = "tag_image_size")
    private String tagImageSize;
    /**
     * The share URL is stored exactly as received.
     */
    @JSONField(name = "share_url")
    private String shareUrl;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBigCategory() {
        return bigCategory;
    }

    public void setBigCategory(String bigCategory) {
        this.bigCategory = bigCategory;
    }

    public String getSmallCategory() {
        return smallCategory;
    }

    public void setSmallCategory(String smallCategory) {
        this.smallCategory = smallCategory;
    }

    public String getMusicStyleEn() {
        return musicStyleEn;
    }

    public void setMusicStyleEn(String musicStyleEn) {
        this.musicStyleEn = musicStyleEn;
    }

    public String getMusicStyleCn() {
        return musicStyleCn;
    }

    public void setMusicStyleCn(String musicStyleCn) {
        this.musicStyleCn = musicStyleCn;
    }

    public String getMusicStyleNamed() {
        return musicStyleNamed;
    }

    public void setMusicStyleNamed(String musicStyleNamed) {
        this.musicStyleNamed = musicStyleNamed;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public String getLongDesc() {
        return longDesc;
    }

    public void setLongDesc(String longDesc) {
        this.longDesc = longDesc;
    }

    public String getTagImage() {
        return tagImage;
    }

    public void setTagImage(String tagImage) {
        this.tagImage = tagImage;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTagImageSize() {
        return tagImageSize;
    }

    public void setTagImageSize(String tagImageSize) {
        this.tagImageSize = tagImageSize;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
