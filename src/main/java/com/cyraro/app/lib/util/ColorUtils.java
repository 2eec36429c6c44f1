package com.cyraro.app.lib.util;

import android.graphics.Color;

public class ColorUtils {

    /**
     * Mixes two colours channel by channel, alpha included: ratio 1 gives color1, 0 gives color2.
     */
    public static int blendColors(int color1, int color2, float ratio) {
        float inverse = 1f - ratio;
        float a = Color.alpha(color1) * ratio + Color.alpha(color2) * inverse;
        float r = Color.red(color1) * ratio + Color.red(color2) * inverse;
        float g = Color.green(color1) * ratio + Color.green(color2) * inverse;
        float b = Color.blue(color1) * ratio + Color.blue(color2) * inverse;
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    /**
     * The colour with its alpha replaced (0..255).
     */
    public static int modifyAlpha(int color, int alpha) {
        return (color & 0x00ffffff) | ((alpha & 0xff) << 24);
    }

    /**
     * Parses "#rrggbb", "#aarrggbb" or the same without "#"; text that is no colour gives black.
     */
    public static int parseColor(String color) {
        if (color == null) return Color.BLACK;
        String text = color.trim();
        if (!text.startsWith("#")) text = "#" + text;
        try {
            return Color.parseColor(text);
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }
}
