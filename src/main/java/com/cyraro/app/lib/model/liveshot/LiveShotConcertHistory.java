/*
 * Pairs a live shot id with a last post time, both mapped from JSON keys by fastjson. Both are
 * primitive longs and default to 0 when the object is built with the no-argument constructor and
 * never set.
 */
package com.cyraro.app.lib.model.liveshot;

import com.alibaba.fastjson.annotation.JSONField;

public class LiveShotConcertHistory {

    @JSONField(name = "liveshot_id")
    private long liveshot_id;

    @JSONField(name = "last_post_time")
    private long last_post_time;

    public LiveShotConcertHistory() {

    }

    /**
     * Builds an entry directly with both values, without going through the setters.
     */
    public LiveShotConcertHistory(long liveshot_id, long last_post_time) {
        this.liveshot_id = liveshot_id;
        this.last_post_time = last_post_time;
    }

    public long getLiveshot_id() {
        return liveshot_id;
    }

    public void setLiveshot_id(long liveshot_id) {
        this.liveshot_id = liveshot_id;
    }

    public long getLast_post_time() {
        return last_post_time;
    }

    public void setLast_post_time(long last_post_time) {
        this.last_post_time = last_post_time;
    }
}
