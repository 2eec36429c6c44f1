/*
 * Maps each FilterType to a newly built GPUImage filter. It also wraps an already built filter to
 * tell whether a strength slider applies to it. createFilterForType makes a fresh instance on
 * every call, so callers never share filter state. NORMAL, like any type without its own case,
 * gets the plain GPUImageFilter, which passes the image through unchanged.
 */
package com.privania.app.camera.util;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;

/**
 * Builds the GPUImage filter of each filter type of the filter strip.
 */
public class GPUImageFilterTools {

    public enum FilterType {
        NORMAL, GRAYSCALE, SEPIA, CONTRAST, BRIGHTNESS, INVERT
    }

    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        switch (type) {
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case SEPIA:
                return new GPUImageSepiaFilter();
            case CONTRAST:
                // Contrast 1.5 and brightness 0.2 are the starting strengths. The adjuster below
                // treats these two filters and sepia as adjustable.
                return new GPUImageContrastFilter(1.5f);
            case BRIGHTNESS:
                return new GPUImageBrightnessFilter(0.2f);
            case INVERT:
                return new GPUImageColorInvertFilter();
            default:
                return new GPUImageFilter();
        }
    }

    /**
     * Tells whether a filter has a strength that a slider could change.
     */
    public static class FilterAdjuster {
        private final GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        public boolean canAdjust() {
            // Grayscale, invert and the plain filter have no such strength, so for them, and for
            // any other filter class, the result is false.
            return filter instanceof GPUImageSepiaFilter || filter instanceof GPUImageContrastFilter
                    || filter instanceof GPUImageBrightnessFilter;
        }
    }
}
