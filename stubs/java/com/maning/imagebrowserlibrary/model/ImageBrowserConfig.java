/*
 * Replaces MNImageBrowser's settings (com.maning.imagebrowserlibrary, not served): the kinds the callers choose from.
 */
package com.maning.imagebrowserlibrary.model;

public class ImageBrowserConfig {
    public enum TransformType {
        Transform_Default
    }

    public enum IndicatorType {
        Indicator_Number
    }

    public enum ScreenOrientationType {
        Screenorientation_Default
    }
}
