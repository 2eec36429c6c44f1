package com.privania.app.model;

/**
 * A label put on a photo: type 0 = text tag, 1 = place tag.
 */
public class TagItem {
    private int type;
    private String name;

    public TagItem(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
