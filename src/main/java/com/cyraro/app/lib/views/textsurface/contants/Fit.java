package com.cyraro.app.lib.views.textsurface.contants;

/**
 * Fit constants WIDTH and HEIGTH, holding the values 2 and 4.
 */
public class Fit {
    public static int WIDTH = 2, HEIGTH = 4;
}
