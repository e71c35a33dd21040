package com.bytedance.ttgame.module.location.api.model.lbs;

/**
 * Keeps the points whose property {@code name} equals {@code value}.
 */
public class PoiFilter {
    /**
     * Matched against the properties map given to reportPoiData.
     */
    public String name;
    public String value;

    public PoiFilter(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
