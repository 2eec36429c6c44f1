/*
 * Request body wrapping an array of singer names, serialized to JSON under the singer_list key and
 * also Java-serializable.
 */
package com.cyraro.app.lib.model.local;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class LocalMusicRequestEntity implements Serializable {
    /**
     * A fixed version id keeps Java serialization compatible as long as the class shape stays the
     * same.
     */
    private static final long serialVersionUID = 1384588012687689630L;
    /**
     * singer_list : ["Sing1","Sing2","Sing2","Sing2"]
     */

    @JSONField(name = "singer_list")
    private String[] singerList;

    public LocalMusicRequestEntity(String[] singerList) {
        this.singerList = singerList;
    }

    public String[] getSingerList() {
        return singerList;
    }

    public void setSingerList(String[] singerList) {
        this.singerList = singerList;
    }
}
