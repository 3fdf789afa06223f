/*
 * Captures every input needed to draw one device-list item. When invoked with a composer and an
 * int, it forwards all of them unchanged to DeviceItemKt.deviceItem and returns that call's
 * result. The captured values are final, so drawing an item with different data needs a new
 * instance.
 */
package ui.devicelist;

import functions.ComposableContentLambda;
import functions.NavigationAction;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo;
import com.samsung.android.ePaper.ui.feature.device.deviceList.DeviceListUiMode;

public final class DeviceListLambda implements ComposableContentLambda {
    /**
     * Each dollar-prefixed field is a final copy of one constructor argument and is only read by
     * invoke.
     */
    public final ComposableContentLambda $content;
    public final boolean $enabled;
    public final boolean $flag;
    public final int $height;
    public final DeviceInfo $device;
    public final NavigationAction $onAdd;
    public final NavigationAction $onApply;
    public final NavigationAction $onDelete;
    public final NavigationAction $onRefresh;
    public final NavigationAction $onSleep;
    public final int $padding;
    public final DeviceListUiMode $listState;
    public final Modifier $modifier;
    public final int $width;

    /**
     * Parameters come in a different order than the field declarations. Both this constructor and
     * invoke use this same order, and it must keep matching deviceItem's parameter list, otherwise
     * callbacks or the three ints could be swapped silently.
     */
    public DeviceListLambda(Modifier modifier, boolean flag, DeviceInfo device, boolean enabled, NavigationAction onAdd, NavigationAction onApply, NavigationAction onDelete, NavigationAction onRefresh, ComposableContentLambda content, NavigationAction onSleep, DeviceListUiMode listState, int width, int height, int padding) {
        this.$modifier = modifier;
        this.$flag = flag;
        this.$device = device;
        this.$enabled = enabled;
        this.$onAdd = onAdd;
        this.$onApply = onApply;
        this.$onDelete = onDelete;
        this.$onRefresh = onRefresh;
        this.$content = content;
        this.$onSleep = onSleep;
        this.$listState = listState;
        this.$width = width;
        this.$height = height;
        this.$padding = padding;
    }

    /**
     * Casts composer to Composer and num to Integer. Any other runtime type throws
     * ClassCastException, while a null num passes through as null.
     */
    public final Object invoke(Object composer, Object num) {
        return DeviceItemKt.deviceItem(this.$modifier, this.$flag, this.$device, this.$enabled, this.$onAdd, this.$onApply, this.$onDelete, this.$onRefresh, this.$content, this.$onSleep, this.$listState, this.$width, this.$height, this.$padding, (Composer) composer, (Integer) num);
    }
}
