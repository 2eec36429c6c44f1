/*
 * Wraps the singer_list JSON array as a list of SingerBaseEntity items; the fixed serialVersionUID
 * keeps Java serialization of this wrapper stable when the class is recompiled.
 */
package com.cyraro.app.lib.model.singer;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class SingerListResponseEntity implements Serializable {

    private static final long serialVersionUID = 5466013518586199694L;

    @JSONField(name = "singer_list")
    private List<SingerBaseEntity> singerList;

    public List<SingerBaseEntity> getSingerList() {
        return singerList;
    }

    public void setSingerList(List<SingerBaseEntity> singerList) {
        this.singerList = singerList;
    }
}
