package com.cyraro.app.lib.app;

import com.cyraro.app.lib.R;

public class Constants {

    /**
     * Icon of each music style, indexed by the style id (StyleCheckItemEntity.getId()); the scan
     * screens also cycle through them while scanning.
     */
    public static final int[] IMAGE_RES_ARRAY = {
            R.drawable.music_style_0,
            R.drawable.music_style_1,
            R.drawable.music_style_2,
            R.drawable.music_style_3,
            R.drawable.music_style_4,
            R.drawable.music_style_5,
            R.drawable.music_style_6,
            R.drawable.music_style_7,
            R.drawable.music_style_8,
            R.drawable.music_style_9,
            R.drawable.music_style_10,
            R.drawable.music_style_11,
    };
}
