/*
 * Exposes the fixed list of two top-level navigation routes, device list first and then my
 * content. The list is built once at class load and the same list is shared with every caller.
 */
package com.samsung.android.ePaper.ui.navigation;

import com.samsung.android.ePaper.ui.feature.device.deviceList.navigation.DeviceListRoute;
import com.samsung.android.ePaper.ui.feature.myContent.navigation.MyContentRoute;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TopLevelRoutes {
    private static final List<BaseRoute> topLevelRoutes = CollectionsKt.listOf(new BaseRoute[]{DeviceListRoute.INSTANCE, MyContentRoute.INSTANCE});

    public static final List<BaseRoute> getTopLevelRoutes() {
        return topLevelRoutes;
    }
}
