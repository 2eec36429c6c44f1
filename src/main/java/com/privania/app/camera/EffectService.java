/*
 * Singleton that lists the camera's filters. Each call builds a new list of six entries, pairing a
 * title with a GPUImage filter type. The order is fixed, and the unfiltered Original comes first.
 */
package com.privania.app.camera;

import com.privania.app.camera.effect.FilterEffect;
import com.privania.app.camera.util.GPUImageFilterTools;

import java.util.ArrayList;
import java.util.List;

/**
 * The filters the camera offers.
 */
public class EffectService {
    private static EffectService mInstance = new EffectService();

    public static EffectService getInst() {
        return mInstance;
    }

    public List<FilterEffect> getLocalFilters() {
        // A new list on every call, so callers can change theirs without affecting others.
        List<FilterEffect> filters = new ArrayList<FilterEffect>();
        filters.add(new FilterEffect("Original", GPUImageFilterTools.FilterType.NORMAL));
        filters.add(new FilterEffect("Mono", GPUImageFilterTools.FilterType.GRAYSCALE));
        filters.add(new FilterEffect("Sepia", GPUImageFilterTools.FilterType.SEPIA));
        filters.add(new FilterEffect("Vivid", GPUImageFilterTools.FilterType.CONTRAST));
        filters.add(new FilterEffect("Bright", GPUImageFilterTools.FilterType.BRIGHTNESS));
        filters.add(new FilterEffect("Invert", GPUImageFilterTools.FilterType.INVERT));
        return filters;
    }
}
