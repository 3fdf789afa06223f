package com.samsung.core_ui.picker.color.slider;

import velocity.h_2;
import velocity.i_2;

/**
 * Color picker slider dimensions
 */
public final class ColorSliderDimens {

    public static final ColorSliderDimens INSTANCE = new ColorSliderDimens();

    private static final float trackStroke = h_2.g((float) 1);
    /**
     * Both thumb dimensions use 16, so the thumb is as wide as it is tall.
     */
    private static final long thumbSize = i_2.b(
            h_2.g((float) 16),
            h_2.g((float) 16)
    );

    private ColorSliderDimens() {}

    public final float getTrackStroke() { return trackStroke; }
    public final long getThumbSize() { return thumbSize; }
}
