package com.cyraro.app.lib.model.map;

/**
 * One entry of the Baidu map style file (assets/custom_config.txt): the feature it styles, the
 * element of that feature and its stylers. Written back with the same keys after the colours are
 * changed.
 */
public class MapConfigEntity {

    private String featureType;

    private String elementType;

    private Stylers stylers;

    public String getFeatureType() {
        return featureType;
    }

    public void setFeatureType(String featureType) {
        this.featureType = featureType;
    }

    public String getElementType() {
        return elementType;
    }

    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    public Stylers getStylers() {
        return stylers;
    }

    public void setStylers(Stylers stylers) {
        this.stylers = stylers;
    }

    public static class Stylers {

        private String color;

        private String visibility;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getVisibility() {
            return visibility;
        }

        public void setVisibility(String visibility) {
            this.visibility = visibility;
        }
    }
}
