/*
 * Static setters that write each injected dependency straight into a MainApplication field, one
 * method per field.
 */
package app.di;

import com.samsung.android.ePaper.MainApplication;
import com.samsung.android.ePaper.data.network.embedded_server.NettyEmbeddedServer;
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository;

/**
 * Writes the application's injected fields directly, so those fields must stay non-private.
 */
public final class MainApplicationMembersInjector {
   private MainApplicationMembersInjector() {
   }

   /**
    * Each call overwrites the field, so after two calls only the second value remains.
    */
   public static void injectEmbeddedServer(MainApplication instance, NettyEmbeddedServer embeddedServer) {
      instance.lazyNettyEmbeddedServer = embeddedServer;
   }

   public static void injectDevSetting(MainApplication instance, DevMenuSettingsRepository devSetting) {
      instance.devSetting = devSetting;
   }
}
