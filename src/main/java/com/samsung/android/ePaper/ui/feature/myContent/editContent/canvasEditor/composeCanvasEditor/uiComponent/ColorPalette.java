/*
 * Builds an eight-color palette once, when the class loads, and shares it through the INSTANCE
 * singleton. The static block turns each hex string into a color value and collects the results in
 * input order. It then stores whatever a_2.n returns for that list, and getColors hands back that
 * same stored object on every call.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent;

import O6.a_2;
import O6.f_2;

import androidx.compose.ui.graphics.Color;

import com.samsung.android.ePaper.util.extension.BluetoothExtensions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class ColorPalette {
    public static final ColorPalette INSTANCE;
    private static final f_2 colors;

    static {
        ColorPalette new_color_palette = new ColorPalette();
        INSTANCE = new_color_palette;

        // Palette positions follow this array order, so reordering the array reorders what
        // getColors exposes.
        Iterable iterator_iterable = CollectionsKt.q(new String[]{"#FF3636", "#FFCB30", "#F7EB00", "#00EBAD", "#3396FF", "#1447FF", "#FCFCFC", "#252525"});
        Collection destination_collection = new ArrayList(CollectionsKt.y(iterator_iterable, 10));
        Iterator iterator = iterator_iterable.iterator();
        while (iterator.hasNext()) {
            String hex = (String) iterator.next();
            // colorFromString yields the color as a long, which is passed through Color.l before
            // the result is added to the list.
            long color = BluetoothExtensions.colorFromString(Color.Companion, hex);
            destination_collection.add(Color.l(color));
        }
        colors = a_2.n(destination_collection);
    }

    private ColorPalette() {
    }

    public final f_2 getColors() {
        return colors;
    }
}
