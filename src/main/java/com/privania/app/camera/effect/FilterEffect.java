package com.privania.app.camera.effect;

import com.privania.app.camera.util.GPUImageFilterTools;

/**
 * One entry of the filter strip: its title and its filter type.
 */
public class FilterEffect {
    private String title;
    private GPUImageFilterTools.FilterType type;

    public FilterEffect(String title, GPUImageFilterTools.FilterType type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public GPUImageFilterTools.FilterType getType() {
        return type;
    }
}
