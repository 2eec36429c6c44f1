/*
 * Hands the SingerFoucsEntity of a clicked item to the implementer through one method.
 */
package com.cynofen.app.callback;

import com.cyraro.app.lib.model.singer.SingerFoucsEntity;

public interface SingerFocusItemOnClickListener {

    void onItemClicked(SingerFoucsEntity singerDetailEntity);
}
