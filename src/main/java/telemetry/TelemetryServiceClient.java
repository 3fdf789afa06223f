/*
 * Binder-based client for the remote telemetry service, created by TelemetryClientFactory. Its
 * overrides give the base class g_2 the interface descriptor, the start action, an extras bundle
 * and the feature list it needs. p turns the bound IBinder into the ITelemetryService that
 * SendTelemetryCallback calls send on.
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import t2.h_2;

import v2.g_2;
import v2.v_2;

/*
 * 构造函数接收上下文信息 (Context)、线程 (Looper)、客户端设置、遥测选项以及连接回调和连接失败监听器。
 * 覆盖了以下方法：
 *       p：从 IBinder 创建 ITelemetryService 的实例。
 *       B：返回远程服务的描述符（接口的全限定名）。
 *       C：返回用于启动服务的 Intent Action。
 *       x：从遥测选项中提取额外参数。
 *
 * */
public final class TelemetryServiceClient extends g_2 {
    /**
     * Holds the v_2 api options, not the v2.d_2 settings, which go only to the superclass; x
     * returns this object's b() bundle.
     */
    private final v_2 settings;

    public TelemetryServiceClient(Context context,
                           Looper looper,
                           v2.d_2 settings,
                           v_2 apiOptions,
                           t2.c_2 connectionCallbacks,
                           h_2 connectionFailedListener) {
        super(context,
                looper,
                270,
                settings,
                connectionCallbacks,
                connectionFailedListener);
        this.settings = apiOptions;
    }

    @Override
    protected final IInterface p(IBinder binder) {
        ITelemetryService service;
        // With no binder there is no service, and null is returned.
        if (binder == null) {
            service = null;
        } else {
            // queryLocalInterface returns an implementation registered in the same process under
            // this descriptor; otherwise a new ITelemetryService wraps the raw binder. The
            // descriptor must match the string returned by B.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            if (!(localInterface instanceof ITelemetryService)) {
                service = new ITelemetryService(binder);
            } else {
                service = (ITelemetryService) localInterface;
            }
        }
        return service;
    }


    @Override
    protected final String B() {
        // Must stay identical to the descriptor queried in p.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final String C() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final int h() {
        return 203400000;
    }

    @Override
    protected final Bundle x() {
        return this.settings.b();
    }

    @Override
    protected final boolean F() {
        return true;
    }

    @Override
    public final r2.c_2[] s() {
        return G2.d_2.b;
    }

}
