/*
 * Lists advertisement kinds, each with an explicit index that getIndex returns regardless of
 * declaration order.
 */
package com.cyraro.app.lib.model.splash;

public enum AdvertisementTypeEnum {
    NONE(0),
    URL(1),
    KEY_WORD(2),
    SINGER(3),
    CONCERT(4);

    private int index;

    AdvertisementTypeEnum(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
