/*
 * Keeps the given i_2 options together with a Q_2 logger, which Z_2.b returns for the name
 * "common", in two final fields.
 */
package evmemex;

import com.google.android.gms.internal.mlkit_common.Q_2;
import com.google.android.gms.internal.mlkit_common.Z_2;
import com.google.mlkit.common.sdkinternal.i_2;

public final class CommonComponent {
    private final i_2 options;
    private final Q_2 logger;

    public CommonComponent(i_2 options) {
        Q_2 logger = Z_2.b("common");
        this.options = options;
        this.logger = logger;
    }
}
