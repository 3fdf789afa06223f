package com.samsung.android.ePaper.ui.home;

import com.samsung.base.common.Payload;

/**
 * Marker type for home effects; it adds nothing to Payload.
 */
public interface HomeEffect extends Payload {
    /** Asks the device list to offer clearing the local database. */
    final class ShowClearDatabaseDialog implements HomeEffect {
    }
}
