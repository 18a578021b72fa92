/*
 * Abstract base for filters that write a processed OpenCV Mat into another. Subclasses put their
 * settings into mFilterConfigs and implement process and resetConfig. getFilterConfigs returns the
 * list itself, not a copy, so callers edit the filter's settings in place.
 */
package ru.quavilio.collage.model;

import org.opencv.core.Mat;

import java.util.ArrayList;
import java.util.List;

/** A painterly filter that works on OpenCV Mats, with its settings as a list of configs. */
public abstract class Filter {
    protected final List<FilterConfig> mFilterConfigs = new ArrayList<>();
    protected double mDefaultScaleFactor = 1.0;
    private final FilterType mFilterType;
    /**
     * Stored and returned as given; nothing here acts on it.
     */
    private final boolean isSubscription;

    public Filter(FilterType filterType, boolean isSubscription) {
        this.mFilterType = filterType;
        this.isSubscription = isSubscription;
    }

    /** Writes the filtered source into dst, a Mat of the source's size and type. */
    public abstract void process(Mat src, Mat dst);

    /** Puts every config back to its default value. */
    public abstract void resetConfig();

    public FilterType getType() {
        return mFilterType;
    }

    public boolean isSubscription() {
        return isSubscription;
    }

    public List<FilterConfig> getFilterConfigs() {
        return mFilterConfigs;
    }

    /** One setting of a filter: its label and its value on the 0..100 slider. */
    public static class FilterConfig {
        public final String name;
        /**
         * Starts at 0 until a subclass or caller sets it.
         */
        public int value;

        public FilterConfig(String name) {
            this.name = name;
        }
    }
}
