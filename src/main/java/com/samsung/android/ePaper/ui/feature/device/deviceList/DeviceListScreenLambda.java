/*
 * Captures the arguments of the device list screen so the screen can be rendered later through the
 * ComposableContentLambda interface. The constructor copies each of its sixteen arguments into a
 * final field. invoke casts its two arguments to a Composer and an Integer, then passes them after
 * the sixteen captured values to DeviceListScreen.devicePageEntry. Because the fields are final,
 * every call renders with the same captured values.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList;

import functions.ComposableContentLambda;
import functions.ItemClickHandler;
import functions.NavigationAction;

import androidx.compose.runtime.Composer;

public final class DeviceListScreenLambda implements ComposableContentLambda {

    /**
     * Typed by the Compose UI class i_2 and passed through unchanged.
     */
    public final androidx.compose.ui.i_2 modifier;

    public final NavigationAction onRefresh;

    public final NavigationAction onBack;

    public final ItemClickHandler onDeviceClick;

    public final ItemClickHandler onDeviceLongClick;

    public final ItemClickHandler onAddDevice;

    public final NavigationAction onSearch;

    public final boolean isLoading;

    public final ItemClickHandler onSettingsClick;

    public final ItemClickHandler onDismiss;

    public final ComposableContentLambda content;

    public final ItemClickHandler onRetry;

    public final NavigationAction onClearSearch;

    public final int initialPage;

    public final int pageSize;

    public final int scrollOffset;

    /**
     * The argument order here must match the parameter list of devicePageEntry. Swapping two
     * handlers of the same type, such as onDeviceClick and onDeviceLongClick, still compiles but
     * wires the wrong callback.
     */
    @Override
    public final Object invoke(Object useInlineClasses, Object inputByteBuffer) {
        // A first argument that is not a Composer throws ClassCastException at this cast.
        Composer composer = (Composer) useInlineClasses;
        Integer flags = (Integer) inputByteBuffer;
        return DeviceListScreen.devicePageEntry(this.modifier, this.onRefresh, this.onBack, this.onDeviceClick, this.onDeviceLongClick, this.onAddDevice, this.onSearch, this.isLoading, this.onSettingsClick, this.onDismiss, this.content, this.onRetry, this.onClearSearch, this.initialPage, this.pageSize, this.scrollOffset, composer, flags);
    }

    /**
     * Stores every argument unchanged, with iModifier going into the modifier field.
     */
    public DeviceListScreenLambda(androidx.compose.ui.i_2 iModifier, NavigationAction onRefresh, NavigationAction onBack, ItemClickHandler onDeviceClick, ItemClickHandler onDeviceLongClick, ItemClickHandler onAddDevice, NavigationAction onSearch, boolean isLoading, ItemClickHandler onSettingsClick, ItemClickHandler onDismiss, ComposableContentLambda content, ItemClickHandler onRetry, NavigationAction onClearSearch, int initialPage, int pageSize, int scrollOffset) {
        this.modifier = iModifier;
        this.onRefresh = onRefresh;
        this.onBack = onBack;
        this.onDeviceClick = onDeviceClick;
        this.onDeviceLongClick = onDeviceLongClick;
        this.onAddDevice = onAddDevice;
        this.onSearch = onSearch;
        this.isLoading = isLoading;
        this.onSettingsClick = onSettingsClick;
        this.onDismiss = onDismiss;
        this.content = content;
        this.onRetry = onRetry;
        this.onClearSearch = onClearSearch;
        this.initialPage = initialPage;
        this.pageSize = pageSize;
        this.scrollOffset = scrollOffset;
    }
}
