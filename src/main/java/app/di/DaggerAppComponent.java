/*
 * Wires the app's dependency graph as a chain of Dagger and Hilt components: a root application
 * component, a retained component below it, then activity, fragment and view-model components.
 * Each is made by a builder that throws if a required input is missing. Every child keeps
 * references to its parents and reaches their objects through int-keyed switching providers. A
 * provider wrapped in DoubleCheck or SingleCheck returns one cached object per component, while an
 * unwrapped one builds a new object on every get(). View models are found by class name through a
 * flag map on the activity component and a factory map on the view-model component. Nothing is
 * constructed while components are built; the first get() on a provider pulls in whatever it
 * depends on, such as the database.
 */
package app.di;

import app.builders.ActivityComponentBuilder;
import app.builders.ActivityRetainedComponentBuilder;
import app.builders.FragmentComponentBuilder;
import app.builders.ViewModelComponentBuilder;
import repository.ContentRepository;
import app.context.ActivityModule;
import app.context.AppModule;
import app.context.ApplicationProvider;
import app.context.ContextProvider;
import devicepin.DeviceChangePinRepository;
import repository.DeviceRepository;
import app.coroutine.ScopeFactory;
import app.dispatchers.DefaultDispatcherModule;
import app.dispatchers.IoDispatcherModule;
import app.dispatchers.MainDispatcherModule;
import app.helper.FragmentManagerHelper;
import dagger.hilt.android.ActivityRetainedLifecycle;
import app.lifecycle.ViewModelModule;
import app.mdc.MdcManager;
import app.repository.PresetSettingRepository;
import app.di2.DatabaseDaoModule;
import app.di2.DatabaseModule;
import app.di2.JankStatsModule;
import app.retained.ActivityRetainedHolder;
import app.retained.ActivityRetainedLifecycleFactory;
import app.viewmodel.ViewModelFactories;
import app.viewmodel.ViewModelFactoryCreator;
import app.vxt.ui.VXTSeverClassNames;
import app.vxt.ui.VXTSeverFlags;
import app.vxt.ui.VXTSeverFragmentMembersInjector;
import app.vxt.ui.VXTSeverRoute;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;

import android.app.Activity;
import android.view.Window;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.samsung.android.ePaper.MainApplication;
import com.samsung.android.ePaper.data.ble.BleDataSourceImpl;
import com.samsung.android.ePaper.data.ble.BLEBlessedDataSourceImp;
import com.samsung.android.ePaper.data.local.EPaperDatabase;
import com.samsung.android.ePaper.data.local.content.ContentInfoDao;
import com.samsung.android.ePaper.data.local.device.DeviceDao;
import com.samsung.android.ePaper.data.local.log.DebugLogDao;
import com.samsung.android.ePaper.data.local.preset_setting.PresetSettingDao;
import com.samsung.android.ePaper.data.mdc.MDCManagerImpl;
import com.samsung.android.ePaper.data.network.embedded_server.NettyEmbeddedServer;
import com.samsung.android.ePaper.data.network.embedded_server.ServerDatabaseHelper;
import com.samsung.android.ePaper.data.repository.ble.BleRepositoryImpl;
import com.samsung.android.ePaper.data.repository.device.DeviceChangePinRepositoryImpl;
import com.samsung.android.ePaper.data.repository.device.DeviceRepositoryImpl;
import com.samsung.android.ePaper.data.repository.log.DebugLogRepositoryImpl;
import com.samsung.android.ePaper.data.repository.myContent.ContentRepositoryImpl;
import com.samsung.android.ePaper.data.repository.preset_setting.PresetSettingRepositoryImpl;
import com.samsung.android.ePaper.ui.common.CommonUiClassAlias;
import com.samsung.android.ePaper.ui.common.MainViewModel;
import com.samsung.android.ePaper.ui.common.CommonUiClassNames;
import com.samsung.android.ePaper.ui.common.MainActivity;
import com.samsung.android.ePaper.ui.common.MainActivityFieldInjector;
import com.samsung.android.ePaper.ui.common.MainActivityInjector;
import com.samsung.android.ePaper.ui.common.UiFlags;
import com.samsung.android.ePaper.ui.common.log.LogClassAlias;
import com.samsung.android.ePaper.ui.common.log.LogDebugViewModel;
import com.samsung.android.ePaper.ui.common.log.LogClassNames;
import com.samsung.android.ePaper.ui.common.log.UiLogFlags;
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.FactoryMenuGate;
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.FactoryMenuScreenName;
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.FactoryMenuViewModel;
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.FactoryMenuPageName;
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.imageRender.ImageRenderGate;
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.imageRender.ImageRenderPageName;
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.imageRender.ImageRenderScreenName;
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.imageRender.ImageRenderViewModel;
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuGate;
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuScreenName;
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository;
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuViewModel;
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuPageName;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificate.AppCertificateFlags;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificate.AppCertificateNames;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificate.AppCertificateRoutes;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificate.AppCertificateViewModel;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificateList.AppCertificateListFlags;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificateList.AppCertificateListRoutes;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificateList.AppCertificateListViewModel;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificateList.AppCertificateListNames;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.changePin.ChangePinFlags;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.changePin.ChangePinNames;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.changePin.ChangePinRoutes;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.changePin.ChangePinViewModel;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime.AutoSleepTimeFlags;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime.AutoSleepTimeNames;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime.AutoSleepTimeRoutes;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime.EditAutoSleepTimeViewModel;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceSlideShowInterval.SlideShowIntervalFlags;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceSlideShowInterval.SlideShowIntervalRoutes;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceSlideShowInterval.DeviceSlideShowIntervalViewModel;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceSlideShowInterval.SlideShowIntervalNames;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.firmwareUpdate.FirmwareUpdateFlags;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.firmwareUpdate.FirmwareUpdateRoutes;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.firmwareUpdate.FirmwareUpdateViewModel;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.firmwareUpdate.FirmwareUpdateNames;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailFlags;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailNames;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailRoutes;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailViewModel;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.wifiCertificate.WifiCertificateFlags;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.wifiCertificate.WifiCertificateNames;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.wifiCertificate.WifiCertificateRoutes;
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.wifiCertificate.WifiCertificateViewModel;
import com.samsung.android.ePaper.ui.feature.device.deviceList.DeviceListFlags;
import com.samsung.android.ePaper.ui.feature.device.deviceList.DeviceListNames;
import com.samsung.android.ePaper.ui.feature.device.deviceList.DeviceListRoutes;
import com.samsung.android.ePaper.ui.feature.device.deviceList.DeviceViewModel;
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.DeviceSettingsFlags;
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.DeviceSettingsRoutes;
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.DeviceSettingsViewModel;
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.DeviceSettingsNames;
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime.DateAndTimeFlags;
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime.DateAndTimeLookup;
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime.DateAndTimeViewModel;
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime.DateAndTimeNames;
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.network.NetworkViewModel;
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.network.NetworkFlags;
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.network.NetworkNames;
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.network.NetworkLookup;
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.termAndPrivacy.TermAndPrivacyFlags;
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.termAndPrivacy.TermAndPrivacyLookup;
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.termAndPrivacy.TermAndPrivacyViewModel;
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.termAndPrivacy.TermAndPrivacyNames;
import com.samsung.android.ePaper.ui.feature.device.presets.PresetsFlags;
import com.samsung.android.ePaper.ui.feature.device.presets.PresetsLookup;
import com.samsung.android.ePaper.ui.feature.device.presets.PresetSettingViewModel;
import com.samsung.android.ePaper.ui.feature.device.presets.PresetsNames;
import com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.PresetDetailRoute;
import com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.PresetDetailFlags;
import com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.PresetDetailRouteAlias;
import com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.PresetSettingDetailViewModel;
import com.samsung.android.ePaper.ui.feature.device.presets.selectDevice.PresetSelectDeviceViewModel;
import com.samsung.android.ePaper.ui.feature.device.presets.selectDevice.PresetSelectFlags;
import com.samsung.android.ePaper.ui.feature.device.presets.selectDevice.PresetSelectRoute;
import com.samsung.android.ePaper.ui.feature.device.presets.selectDevice.PresetSelectRouteAlias;
import com.samsung.android.ePaper.ui.feature.device.presets.setContent.PresetSetContentFlags;
import com.samsung.android.ePaper.ui.feature.device.presets.setContent.PresetSetContentRoute;
import com.samsung.android.ePaper.ui.feature.device.presets.setContent.PresetSetContentRouteAlias;
import com.samsung.android.ePaper.ui.feature.device.presets.setContent.PresetAddContentViewModel;
import com.samsung.android.ePaper.ui.feature.device.selectDevice.DeviceSelectFlags;
import com.samsung.android.ePaper.ui.feature.device.selectDevice.DeviceSelectRoute;
import com.samsung.android.ePaper.ui.feature.device.selectDevice.DeviceSelectRouteAlias;
import com.samsung.android.ePaper.ui.feature.device.selectDevice.SelectDeviceViewModel;
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticFlags;
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticManager;
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticRouteAlias;
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticViewModel;
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticRoute2;
import com.samsung.android.ePaper.ui.feature.myContent.MyContentFlags;
import com.samsung.android.ePaper.ui.feature.myContent.MyContentRoute2;
import com.samsung.android.ePaper.ui.feature.myContent.MyContentRouteAlias;
import com.samsung.android.ePaper.ui.feature.myContent.MyContentViewModel;
import com.samsung.android.ePaper.ui.feature.myContent.contentDetail.ContentDetailFlags;
import com.samsung.android.ePaper.ui.feature.myContent.contentDetail.ContentDetailFragment;
import com.samsung.android.ePaper.ui.feature.myContent.contentDetail.ContentDetailFragmentBinder;
import com.samsung.android.ePaper.ui.feature.myContent.contentDetail.ContentDetailFragmentComponent;
import com.samsung.android.ePaper.ui.feature.myContent.contentDetail.ContentDetailRouteAlias;
import com.samsung.android.ePaper.ui.feature.myContent.contentDetail.ContentDetailViewModel;
import com.samsung.android.ePaper.ui.feature.myContent.contentDetail.ContentDetailRoute;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.TemplatesFragment;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.TemplatesFragmentMembers;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.TemplatesFragmentComponent;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.category.CategoryFragment;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.category.CategoryFragmentMembers;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.category.CategoryFragmentComponent;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.ComposeCanvasEditorClassName;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.ComposeCanvasEditorFlags;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.ComposeCanvasEditorTagName;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.ComposeCanvasEditViewModel;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.imagePreview.ImagePreviewFlags;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.imagePreview.ImagePreviewTagName;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.imagePreview.ImagePreviewViewModel;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.imagePreview.ImagePreviewClassName;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.ImageEditorClassName;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.ImageEditorFlags;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.ImageEditorTagName;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.ImageEditorViewModel;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.PlaylistEditorClassName;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.PlaylistEditorFlags;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.PlaylistEditorTagName;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.PlaylistEditorViewModel;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.playlistInterval.PlaylistIntervalEnabledFlag;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.playlistInterval.PlaylistIntervalLookupKeysAlt;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.playlistInterval.PlaylistIntervalViewModel;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.playlistInterval.PlaylistIntervalLookupKeys;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule.ScheduleDetailViewModel;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule.ScheduleEnabledFlag;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule.ScheduleLookupKeys;
import com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule.ScheduleLookupKeysAlt;
import com.samsung.android.ePaper.ui.feature.myContent.searchMyContent.SearchContentEnabledFlag;
import com.samsung.android.ePaper.ui.feature.myContent.searchMyContent.SearchContentFragmentFieldInjector;
import com.samsung.android.ePaper.ui.feature.myContent.searchMyContent.SearchContentInjector;
import com.samsung.android.ePaper.ui.feature.myContent.searchMyContent.SearchContentLookupKeys;
import com.samsung.android.ePaper.ui.feature.myContent.searchMyContent.SearchContentLookupKeysAlt;
import com.samsung.android.ePaper.ui.feature.myContent.searchMyContent.SearchContentFragment;
import com.samsung.android.ePaper.ui.feature.myContent.searchMyContent.SearchContentViewModel;
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.SelectContentEnabledFlag;
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.SelectContentLookupKeys;
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.SelectContentLookupKeysAlt;
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.SelectContentViewModel;
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.addMoreContent.AddMoreContentEnabledFlag;
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.addMoreContent.AddMoreContentLookupKeysAlt;
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.addMoreContent.AddMoreContentViewModel;
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.addMoreContent.AddMoreContentLookupKeys;
import com.samsung.android.ePaper.ui.feature.myContent.selectContentToPost.SelectContentToPostEnabledFlag;
import com.samsung.android.ePaper.ui.feature.myContent.selectContentToPost.SelectContentToPostLookupKeys;
import com.samsung.android.ePaper.ui.feature.myContent.selectContentToPost.SelectContentToPostLookupKeysAlt;
import com.samsung.android.ePaper.ui.feature.myContent.selectContentToPost.SelectContentToPostViewModel;
import com.samsung.android.ePaper.ui.feature.oobe.ble.BleEnabledFlag;
import com.samsung.android.ePaper.ui.feature.oobe.ble.BleScanLookupKeysAlt;
import com.samsung.android.ePaper.ui.feature.oobe.ble.BleScannerFragment;
import com.samsung.android.ePaper.ui.feature.oobe.ble.BleScannerFragmentFieldInjector;
import com.samsung.android.ePaper.ui.feature.oobe.ble.BleScannerInjector;
import com.samsung.android.ePaper.ui.feature.oobe.ble.BleScannerViewModel;
import com.samsung.android.ePaper.ui.feature.oobe.ble.BleScanLookupKeys;
import com.samsung.android.ePaper.ui.feature.oobe.scanQR.ScanQrCodeFragment;
import com.samsung.android.ePaper.ui.feature.oobe.scanQR.ScanQrFragmentClassNameHolder;
import com.samsung.android.ePaper.ui.feature.oobe.scanQR.ScanQrCodeFragmentMembersInjector;
import com.samsung.android.ePaper.ui.feature.oobe.scanQR.ScanQrCodeFragmentComponent;
import com.samsung.android.ePaper.ui.feature.oobe.scanQR.ScanQRViewModel;
import com.samsung.android.ePaper.ui.feature.oobe.scanQR.ScanQrFeatureFlags;
import com.samsung.android.ePaper.ui.feature.oobe.scanQR.ScanQrFragmentClassNameAltHolder;
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OOBEFragmentMembersInjector;
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OOBEFragmentComponent;
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OOBEFragment;
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OOBEFeatureFlags;
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OOBEFragmentClassNameHolder;
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OOBEFragmentClassNameAltHolder;
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OOBEViewModel;
import com.samsung.android.ePaper.ui.feature.vxt.VXTSeverFragment;
import com.samsung.android.ePaper.ui.feature.vxt.VXTSeverViewModel;
import com.samsung.android.ePaper.ui.feature.vxt.VXTSeverComponent;
import com.samsung.android.ePaper.ui.home.HomeActivityNames;
import com.samsung.android.ePaper.ui.home.HomeFeatureFlags;
import com.samsung.android.ePaper.ui.home.BleViewModel;
import com.samsung.android.ePaper.ui.home.HomeFragmentNames;
import com.samsung.base.data.datastore.DataStoreManager;
import com.samsung.base.utils.NetworkMonitor;

import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

/**
 * Holds no state of its own; builder() is the only way in, and every component implementation
 * below is a private nested class reached through the AppComponent that Builder.build returns.
 */
public abstract class DaggerAppComponent {
   /**
    * Returns a new Builder on every call, so separate callers never share a half-filled builder.
    */
   public static Builder builder() {
      return new Builder();
   }

   /**
    * Collects the single required input, an AppModule, and turns it into the root component;
    * nothing is created until build() runs.
    */
   public static final class Builder {
      /**
       * Stays null until setAppModule is called; build() checks it before using it.
       */
      private AppModule appModule;

      private Builder() {
      }

      /**
       * Preconditions.checkNotNull throws NullPointerException at once on a null module; a second
       * call simply replaces the stored one.
       */
      public Builder setAppModule(AppModule appModule) {
         this.appModule = Preconditions.checkNotNull(appModule);
         return this;
      }

      /**
       * Each call creates an independent AppComponentImpl with its own cached providers, so two
       * build() calls on one Builder yield two graphs that share no cached objects.
       */
      public AppComponent build() {
         // Throws IllegalStateException naming AppModule if setAppModule was never called, before
         // any provider is set up.
         Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
         return new AppComponentImpl(this.appModule);
      }
   }

   /**
    * Builder for the activity-level component; it carries the application and retained components
    * it was created from, so the resulting ActivityComponentImpl can reach their providers.
    */
   private static final class ActivityCBuilder implements ActivityComponentBuilder {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      /**
       * The only per-activity input; null until setActivity succeeds.
       */
      private Activity activity;

      private ActivityCBuilder(AppComponentImpl appComponentImpl,
            ActivityRetainedComponentImpl activityRetainedComponentImpl) {
         this.appComponentImpl = appComponentImpl;
         this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      }

      @Override
      public ActivityCBuilder setActivity(Activity activity) {
         // Throws NullPointerException on null; a later call replaces the earlier activity.
         this.activity = Preconditions.checkNotNull(activity);
         return this;
      }

      @Override
      public ActivityComponent build() {
         // Fails with IllegalStateException if no activity was supplied; the activity is then
         // handed to the new component, which uses it for the window and for the helper behind
         // navigatorProvider.
         Preconditions.checkBuilderRequirement(this.activity, Activity.class);
         return new ActivityComponentImpl(this.appComponentImpl, this.activityRetainedComponentImpl, this.activity);
      }
   }

   /**
    * Activity-scoped component: it injects MainActivity, hands out view-model and fragment
    * builders, and owns two activity providers, one uncached and one cached once per component.
    */
   private static final class ActivityComponentImpl extends ActivityComponent implements MainActivityInjector {
      private final Activity activity;

      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      /**
       * Self-reference passed to nested providers and fragment builders so they can call back into
       * this instance's private members.
       */
      private final ActivityComponentImpl activityComponentImpl = this;

      private ActivityComponentImpl(AppComponentImpl appComponentImpl,
                                    ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
         this.appComponentImpl = appComponentImpl;
         this.activityRetainedComponentImpl = activityRetainedComponentImpl;
         this.activity = activityParam;
         // The providers built in initialize only capture references and create nothing until
         // get() is called, so every field assigned above must simply be set before the first
         // injection.
         initialize(activityParam);
      }

      private void initialize(Activity activityParam) {
         // Uncached: every get() builds a new JankStats object for this activity's window;
         // injectMainActivity wraps it in DoubleCheck.lazy so each injection creates at most one.
         this.activityProvider = new ActivitySwitchingProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.activityComponentImpl, 0);
         // SingleCheck caches the case 1 result after the first get(), so every
         // FragmentManagerHelper built by createNavigator wraps the same object; unlike
         // DoubleCheck it takes no lock.
         this.navigatorProvider = SingleCheck.provider(
               new ActivitySwitchingProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.activityComponentImpl, 1));
      }

      /**
       * Entry point for MainActivity field injection; it delegates to injectMainActivity and
       * discards the returned instance.
       */
      @Override
      public void inject(MainActivity activity) {
         injectMainActivity(activity);
      }

      /**
       * Builds a fresh factory on each call: getFeatureFlagMap runs again, so flag values are read
       * at this moment, and the new ViewModelCBuilder is tied to the application and retained
       * components, not to this activity.
       */
      @Override
      public ViewModelFactories.InternalFactoryFactory getViewModelFactory() {
         return ViewModelFactoryCreator.build(getFeatureFlagMap(), new ViewModelCBuilder(this.appComponentImpl, this.activityRetainedComponentImpl));
      }

      /**
       * Returns a new builder per call; the caller must still supply a SavedStateHandle and a
       * ViewModelModule before build().
       */
      @Override
      public ViewModelComponentBuilder getViewModelComponentBuilder() {
         return new ViewModelCBuilder(this.appComponentImpl, this.activityRetainedComponentImpl);
      }

      /**
       * Values are computed while the map is filled, so every isEnabled() call runs again each
       * time this method is called. The Guava builder throws IllegalArgumentException on build()
       * if two entries share a key, so each screen needs a distinct key string.
       */
      @Override
      public Map getFeatureFlagMap() {
         // Each screen's key class is paired with its flag. The 41 entries line up one to one, in
         // the same order, with getHiltViewModelMap in ViewModelComponentImpl. The key classes
         // differ between the two maps: AddMoreContentLookupKeysAlt is used here, but
         // AddMoreContentLookupKeys there.
         return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(41)
               .put(AddMoreContentLookupKeysAlt.className, AddMoreContentEnabledFlag.isEnabled())
               .put(AppCertificateListRoutes.className, AppCertificateListFlags.isEnabled())
               .put(AppCertificateRoutes.className, AppCertificateFlags.isEnabled())
               .put(BleScanLookupKeysAlt.className, BleEnabledFlag.isEnabled())
               .put(HomeActivityNames.fragmentClassName, HomeFeatureFlags.isEnabled())
               .put(ChangePinRoutes.className, ChangePinFlags.isEnabled())
               .put(ComposeCanvasEditorTagName.tagName, ComposeCanvasEditorFlags.isEnabled())
               .put(ContentDetailRouteAlias.route, ContentDetailFlags.isEnabled())
               .put(DateAndTimeLookup.className, DateAndTimeFlags.isDateAndTimeEnabled())
               .put(DevMenuScreenName.screenClassName, DevMenuGate.isEnabled())
               .put(DeviceDetailRoutes.className, DeviceDetailFlags.isEnabled())
               .put(DeviceSettingsRoutes.className, DeviceSettingsFlags.isEnabled())
               .put(SlideShowIntervalRoutes.className, SlideShowIntervalFlags.isEnabled())
               .put(DeviceListRoutes.className, DeviceListFlags.isEnabled())
               .put(DiagnosticRouteAlias.route, DiagnosticFlags.isEnabled())
               .put(AutoSleepTimeRoutes.className, AutoSleepTimeFlags.isEnabled())
               .put(FactoryMenuScreenName.screenClassName, FactoryMenuGate.isEnabled())
               .put(FirmwareUpdateRoutes.className, FirmwareUpdateFlags.isEnabled())
               .put(ImageEditorTagName.tagName, ImageEditorFlags.isEnabled())
               .put(ImagePreviewTagName.tagName, ImagePreviewFlags.isEnabled())
               .put(ImageRenderScreenName.screenClassName, ImageRenderGate.isEnabled())
               .put(LogClassAlias.className, UiLogFlags.isEnabled())
               .put(CommonUiClassAlias.className, UiFlags.isEnabled())
               .put(MyContentRouteAlias.route, MyContentFlags.isEnabled())
               .put(NetworkLookup.className, NetworkFlags.isNetworkEnabled())
               .put(OOBEFragmentClassNameAltHolder.className, OOBEFeatureFlags.isEnabled())
               .put(PlaylistEditorTagName.tagName, PlaylistEditorFlags.isEnabled())
               .put(PlaylistIntervalLookupKeysAlt.className, PlaylistIntervalEnabledFlag.isEnabled())
               .put(PresetSetContentRouteAlias.route, PresetSetContentFlags.isEnabled())
               .put(PresetSelectRouteAlias.route, PresetSelectFlags.isEnabled())
               .put(PresetDetailRoute.route, PresetDetailFlags.isEnabled())
               .put(PresetsLookup.className, PresetsFlags.isPresetsEnabled())
               .put(ScanQrFragmentClassNameAltHolder.className, ScanQrFeatureFlags.isEnabled())
               .put(ScheduleLookupKeysAlt.className, ScheduleEnabledFlag.isEnabled())
               .put(SearchContentLookupKeysAlt.className, SearchContentEnabledFlag.isEnabled())
               .put(SelectContentToPostLookupKeysAlt.className, SelectContentToPostEnabledFlag.isEnabled())
               .put(SelectContentLookupKeysAlt.className, SelectContentEnabledFlag.isEnabled())
               .put(DeviceSelectRouteAlias.route, DeviceSelectFlags.isEnabled())
               .put(TermAndPrivacyLookup.className, TermAndPrivacyFlags.isTermAndPrivacyEnabled())
               .put(VXTSeverClassNames.className, VXTSeverFlags.isEnabled())
               .put(WifiCertificateRoutes.className, WifiCertificateFlags.isEnabled())
               .build());
      }

      /**
       * Each call yields a new FragmentCBuilder bound to this activity component, so every
       * fragment's helper comes from this activity's navigatorProvider.
       */
      @Override
      public FragmentComponentBuilder getFragmentComponentBuilder() {
         return new FragmentCBuilder(this.appComponentImpl, this.activityRetainedComponentImpl, this.activityComponentImpl);
      }

      /**
       * Static accessor used by FragmentComponentImpl; each call goes through createNavigator and
       * so returns a new FragmentManagerHelper.
       */
      private static FragmentManagerHelper getFragmentManagerHelper(ActivityComponentImpl instance) {
         return instance.createNavigator();
      }

      /**
       * Used only by case 0 of ActivitySwitchingProvider to give JankStats this activity's window.
       */
      private static Window getWindow(ActivityComponentImpl instance) {
         return instance.provideWindow();
      }

      /**
       * Used by case 1 of ActivitySwitchingProvider to pass the stored activity to ActivityModule.
       */
      private static Activity getActivity(ActivityComponentImpl instance) {
         return instance.activity;
      }

      /**
       * Wraps the cached result of navigatorProvider, cast to FragmentActivity, in a new
       * FragmentManagerHelper; the wrapper is new per call but the wrapped object is shared within
       * this component.
       */
      private FragmentManagerHelper createNavigator() {
         return new FragmentManagerHelper((FragmentActivity) this.navigatorProvider.get());
      }

      /**
       * Asks JankStatsModule for the window of the stored activity; not cached, so each JankStats
       * build reads it again.
       */
      private Window provideWindow() {
         return JankStatsModule.INSTANCE.getActivityWindow(this.activity);
      }

      /**
       * Sets three MainActivity fields in order: a lazy JankStats holder, a NettyEmbeddedServer
       * and the app-wide NetworkMonitor. Returns the same instance it received.
       */
      private MainActivity injectMainActivity(MainActivity instance) {
         // DoubleCheck.lazy defers the JankStats build until the activity first calls get() on the
         // Lazy, then returns that one object on later calls.
         MainActivityFieldInjector.injectAppSettings(instance, DoubleCheck.lazy(this.activityProvider));
         // createEmbeddedServer is not cached, so this server object is separate from the one
         // injectMainApplication gives MainApplication, though both share the app-wide scope and
         // repositories.
         MainActivityFieldInjector.injectEmbeddedServer(instance, AppComponentImpl.getEmbeddedServer(this.appComponentImpl));
         // utilityProvider is a DoubleCheck, so this is the same NetworkMonitor the application
         // graph hands to every DiagnosticManager and to DiagnosticViewModel.
         MainActivityFieldInjector.injectBaseUtils(instance, (NetworkMonitor) this.appComponentImpl.utilityProvider.get());
         return instance;
      }

      /**
       * One Provider class serves both activity bindings; the id chosen at construction picks the
       * branch in get().
       */
      private static final class ActivitySwitchingProvider implements Provider {
         private final AppComponentImpl appComponentImpl;

         private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

         private final ActivityComponentImpl activityComponentImpl;

         /**
          * 0 builds JankStats and 1 builds the activity helper; any other value reaches the
          * AssertionError.
          */
         private final int id;

         ActivitySwitchingProvider(
               AppComponentImpl appComponentImpl,
               ActivityRetainedComponentImpl activityRetainedComponentImpl,
               ActivityComponentImpl activityComponentImpl,
               int id) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
            this.id = id;
         }

         @Override
         public Object get() {
            switch (this.id) {
               case 0:
                  // Builds a new JankStats each time from the window and a new frame listener;
                  // caching comes only from the Lazy in injectMainActivity.
                  return JankStatsModule.INSTANCE.createJankStats(getWindow(activityComponentImpl), JankStatsModule.INSTANCE.createFrameListener());

               case 1:
                  // The result is cached by the SingleCheck in navigatorProvider and later cast to
                  // FragmentActivity in createNavigator.
                  return ActivityModule.provideActivityHelper(getActivity(activityComponentImpl));
            }
            // Ids are fixed in initialize, so this is reached only if a provider is created with
            // an id that has no case above.
            throw new AssertionError(this.id);
         }
      }

      /**
       * Set in initialize; the uncached case 0 branch.
       */
      private Provider activityProvider;
      /**
       * Set in initialize; the SingleCheck-wrapped case 1 branch shared by every fragment helper
       * of this activity.
       */
      private Provider navigatorProvider;
   }

   /**
    * Builder for a view-model component; both inputs are required, and it is tied to the
    * application and retained components rather than to any activity.
    */
   private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      /**
       * Null until setSavedStateHandle succeeds; it becomes the handle passed to most view models
       * built by the resulting component.
       */
      private SavedStateHandle savedStateHandle;

      /**
       * Required by build() in the same way as the handle.
       */
      private ViewModelModule module;

      private ViewModelCBuilder(AppComponentImpl appComponentImpl,
            ActivityRetainedComponentImpl activityRetainedComponentImpl) {
         this.appComponentImpl = appComponentImpl;
         this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      }

      @Override
      public ViewModelCBuilder setSavedStateHandle(SavedStateHandle handle) {
         // checkNotNull throws NullPointerException at once on null, before build() is ever
         // reached.
         this.savedStateHandle = Preconditions.checkNotNull(handle);
         return this;
      }

      @Override
      public ViewModelCBuilder setModule(ViewModelModule module) {
         this.module = Preconditions.checkNotNull(module);
         return this;
      }

      @Override
      public ViewModelComponent build() {
         // Both checks throw IllegalStateException naming the missing type, so a builder with only
         // one input set never produces a component.
         Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
         Preconditions.checkBuilderRequirement(this.module, ViewModelModule.class);
         return new ViewModelComponentImpl(this.appComponentImpl, this.activityRetainedComponentImpl, this.savedStateHandle, this.module);
      }
   }

   /**
    * Per-view-model component: it holds one SavedStateHandle and 41 uncached factory providers,
    * and exposes them through getHiltViewModelMap keyed by view-model class name.
    */
   private static final class ViewModelComponentImpl extends ViewModelComponent {
      /**
       * Read through getHandle by every factory case that takes a SavedStateHandle, so all view
       * models built from one component share this handle.
       */
      private final SavedStateHandle handle;

      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      /**
       * Self-reference handed to each ViewModelFactoryProvider so its cases can reach getHandle
       * and the private repository builders.
       */
      private final ViewModelComponentImpl viewModelComponentImpl = this;

      private ViewModelComponentImpl(AppComponentImpl appComponentImpl,
            ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle handleParam,
            ViewModelModule moduleParam) {
         this.appComponentImpl = appComponentImpl;
         this.activityRetainedComponentImpl = activityRetainedComponentImpl;
         this.handle = handleParam;
         // Both initializers must run before getHiltViewModelMap is used: a provider field still
         // null there would be put as a null value, which the ImmutableMap builder rejects with
         // NullPointerException.
         initializeFirstProviders(handleParam, moduleParam);
         initializeSecondProviders(handleParam, moduleParam);
      }

      /**
       * Creates providers with ids 0 to 30; initializeSecondProviders covers 31 to 40, for 41 in
       * total. The id decides which switch case in ViewModelFactoryProvider.get builds the view
       * model.
       */
      private void initializeFirstProviders(SavedStateHandle handleParam, ViewModelModule moduleParam) {
         // Ids follow the order of getHiltViewModelMap: id 0 here is its first entry, keyed by
         // AddMoreContentLookupKeys, and id 40, wifiCertificateProvider, is its last.
         this.addMoreContentProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 0);
         this.appCertificateListProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 1);
         this.appCertificateProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 2);
         this.bleScannerProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 3);
         this.homeProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 4);
         this.changePinProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 5);
         this.composeCanvasEditorProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 6);
         this.contentDetailProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 7);
         this.dateAndTimeProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 8);
         this.mobileDevMenuProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 9);
         this.deviceDetailProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 10);
         this.deviceSettingsProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 11);
         this.deviceSlideShowIntervalProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 12);
         this.deviceListProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 13);
         this.diagnosticProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 14);
         this.deviceAutoSleepTimeProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 15);
         this.factoryMenuProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 16);
         this.firmwareUpdateProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 17);
         this.imageEditorProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 18);
         this.imagePreviewProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 19);
         this.imageRenderProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 20);
         this.commonLogProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 21);
         this.commonProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 22);
         this.myContentProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 23);
         this.networkProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 24);
         this.oobeGuideProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 25);
         this.playlistEditorProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 26);
         this.playlistIntervalProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 27);
         this.setContentProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 28);
         this.selectDeviceProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 29);
         this.detailPresetProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 30);
      }

      /**
       * Second part of the table, ids 31 to 40. Adding a view model means an id here or above, a
       * matching case in ViewModelFactoryProvider.get, and an entry in each of the two class-name
       * maps.
       */
      private void initializeSecondProviders(SavedStateHandle handleParam, ViewModelModule moduleParam) {
         this.presetsProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 31);
         this.scanQrCodeProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 32);
         this.scheduleProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 33);
         this.searchMyContentProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 34);
         this.selectContentToPostProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 35);
         this.selectContentProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 36);
         this.selectDeviceListProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 37);
         this.termAndPrivacyProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 38);
         this.vxtSeverProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 39);
         this.wifiCertificateProvider = new ViewModelFactoryProvider(this.appComponentImpl, this.activityRetainedComponentImpl, this.viewModelComponentImpl, 40);
      }

      /**
       * Returns an empty immutable map on every call; no view model is bound through it.
       */
      @Override
      public Map getEmptyViewModelMap() {
         return ImmutableMap.of();
      }

      /**
       * Maps each view-model class name to its uncached factory provider; a lookup by Class is
       * matched against these strings, and calling get() on the found provider builds a new view
       * model.
       */
      @Override
      public Map getHiltViewModelMap() {
         return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(41)
               .put(AddMoreContentLookupKeys.className, this.addMoreContentProvider)
               .put(AppCertificateListNames.className, this.appCertificateListProvider)
               .put(AppCertificateNames.className, this.appCertificateProvider)
               .put(BleScanLookupKeys.className, this.bleScannerProvider)
               .put(HomeFragmentNames.fragmentClassName, this.homeProvider)
               .put(ChangePinNames.className, this.changePinProvider)
               .put(ComposeCanvasEditorClassName.className, this.composeCanvasEditorProvider)
               .put(ContentDetailRoute.route, this.contentDetailProvider)
               .put(DateAndTimeNames.className, this.dateAndTimeProvider)
               .put(DevMenuPageName.pageClassName, this.mobileDevMenuProvider)
               .put(DeviceDetailNames.className, this.deviceDetailProvider)
               .put(DeviceSettingsNames.className, this.deviceSettingsProvider)
               .put(SlideShowIntervalNames.className, this.deviceSlideShowIntervalProvider)
               .put(DeviceListNames.className, this.deviceListProvider)
               .put(DiagnosticRoute2.route, this.diagnosticProvider)
               .put(AutoSleepTimeNames.className, this.deviceAutoSleepTimeProvider)
               .put(FactoryMenuPageName.pageClassName, this.factoryMenuProvider)
               .put(FirmwareUpdateNames.className, this.firmwareUpdateProvider)
               .put(ImageEditorClassName.className, this.imageEditorProvider)
               .put(ImagePreviewClassName.className, this.imagePreviewProvider)
               .put(ImageRenderPageName.pageClassName, this.imageRenderProvider)
               .put(LogClassNames.className, this.commonLogProvider)
               .put(CommonUiClassNames.className, this.commonProvider)
               .put(MyContentRoute2.route, this.myContentProvider)
               .put(NetworkNames.className, this.networkProvider)
               .put(OOBEFragmentClassNameHolder.className, this.oobeGuideProvider)
               .put(PlaylistEditorClassName.className, this.playlistEditorProvider)
               .put(PlaylistIntervalLookupKeys.className, this.playlistIntervalProvider)
               .put(PresetSetContentRoute.route, this.setContentProvider)
               .put(PresetSelectRoute.route, this.selectDeviceProvider)
               .put(PresetDetailRouteAlias.route, this.detailPresetProvider)
               .put(PresetsNames.className, this.presetsProvider)
               .put(ScanQrFragmentClassNameHolder.className, this.scanQrCodeProvider)
               .put(ScheduleLookupKeys.className, this.scheduleProvider)
               .put(SearchContentLookupKeys.className, this.searchMyContentProvider)
               .put(SelectContentToPostLookupKeys.className, this.selectContentToPostProvider)
               .put(SelectContentLookupKeys.className, this.selectContentProvider)
               .put(DeviceSelectRoute.route, this.selectDeviceListProvider)
               .put(TermAndPrivacyNames.className, this.termAndPrivacyProvider)
               .put(VXTSeverRoute.route, this.vxtSeverProvider)
               .put(WifiCertificateNames.className, this.wifiCertificateProvider)
               .build());
      }

      /**
       * Static accessor used by factory cases to pass this component's one SavedStateHandle.
       */
      private static SavedStateHandle getHandle(ViewModelComponentImpl instance) {
         return instance.handle;
      }

      /**
       * Unlike AppComponentImpl.getBleRepository, this builds its BleRepositoryImpl through the
       * view-model component's own method, which only case 3 uses.
       */
      private static BleRepositoryImpl getBleRepository(ViewModelComponentImpl instance) {
         return instance.createBleRepository();
      }

      /**
       * Each call builds a new DebugLogRepositoryImpl; cases 21 and 22 each get their own, backed
       * by a DAO from the shared database.
       */
      private static DebugLogRepositoryImpl getLogRepository(ViewModelComponentImpl instance) {
         return instance.createLogRepository();
      }

      private BleRepositoryImpl createBleRepository() {
         // This mirrors AppComponentImpl.createBleRepository. BleScannerViewModel goes through
         // this path and so also gets a BleDataSourceImpl and BLEBlessedDataSourceImp of its own.
         return new BleRepositoryImpl(AppComponentImpl.getBleClient(this.appComponentImpl), AppComponentImpl.getBleDataSource(this.appComponentImpl), (DevMenuSettingsRepository) this.appComponentImpl.preferenceManagerProvider.get());
      }

      /**
       * The DAO is fetched from DatabaseDaoModule each time, but always from the one database
       * cached in databaseProvider.
       */
      private DebugLogRepositoryImpl createLogRepository() {
         return new DebugLogRepositoryImpl(AppComponentImpl.getDebugLogDao(this.appComponentImpl));
      }

      /**
       * Single switch-based factory for all 41 view models. Nothing here is cached, so each get()
       * constructs a new view model, while app-level dependencies come from the cached providers
       * of AppComponentImpl.
       */
      private static final class ViewModelFactoryProvider implements Provider {
         private final ViewModelComponentImpl viewModelComponentImpl;

         private final AppComponentImpl appComponentImpl;

         private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

         /**
          * Ranges from 0 to 40, assigned in the two initialize methods; the value picks the switch
          * case below.
          */
         private final int id;

         ViewModelFactoryProvider(
               AppComponentImpl appComponentImpl,
               ActivityRetainedComponentImpl activityRetainedComponentImpl,
               ViewModelComponentImpl viewModelComponentImpl,
               int id) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.viewModelComponentImpl = viewModelComponentImpl;
            this.id = id;
         }

         @Override
         public Object get() {
            switch (this.id) {
               case 0:
                  // Repositories come from raw providers and are cast: apiServiceProvider holds
                  // the ContentRepositoryImpl of case 3 in AppSwitchingProvider and is read here
                  // as ContentRepository.
                  return new AddMoreContentViewModel((ContentRepository) appComponentImpl.apiServiceProvider.get(),
                        IoDispatcherModule.provideIoDispatcher(),
                        ViewModelComponentImpl.getHandle(viewModelComponentImpl));

               case 1:
                  // This case and cases 38 and 40 take the main dispatcher; case 2 takes both the
                  // IO and main dispatchers.
                  return new AppCertificateListViewModel((MdcManager) appComponentImpl.diagnosticProvider.get(),
                        MainDispatcherModule.provideMainDispatcher(),
                        ViewModelComponentImpl.getHandle(viewModelComponentImpl));

               case 2:
                  return new AppCertificateViewModel((MdcManager) appComponentImpl.diagnosticProvider.get(),
                        IoDispatcherModule.provideIoDispatcher(), MainDispatcherModule.provideMainDispatcher(),
                        ViewModelComponentImpl.getHandle(viewModelComponentImpl));

               case 3:
                  // The BLE repository comes from this component's builder, so this view model
                  // gets new BLE data sources, while the device repository and settings are the
                  // app-wide instances.
                  return new BleScannerViewModel(ViewModelComponentImpl.getBleRepository(viewModelComponentImpl),
                        (DeviceRepository) appComponentImpl.deviceServiceProvider.get(),
                        (DevMenuSettingsRepository) appComponentImpl.preferenceManagerProvider.get(),
                        IoDispatcherModule.provideIoDispatcher());

               case 4:
                  // getBleClient is uncached, so each BleViewModel gets its own BleDataSourceImpl
                  // built from the application context.
                  return new BleViewModel(AppComponentImpl.getBleClient(appComponentImpl),
                        (DeviceRepository) appComponentImpl.deviceServiceProvider.get(),
                        IoDispatcherModule.provideIoDispatcher());

               case 5:
                  // embeddedServerProvider is the DoubleCheck over case 8, which builds
                  // DeviceChangePinRepositoryImpl, so the cast to DeviceChangePinRepository
                  // matches that object.
                  return new ChangePinViewModel((DeviceRepository) appComponentImpl.deviceServiceProvider.get(),
                        (MdcManager) appComponentImpl.diagnosticProvider.get(),
                        (DeviceChangePinRepository) appComponentImpl.embeddedServerProvider.get(),
                        IoDispatcherModule.provideIoDispatcher(),
                        ViewModelComponentImpl.getHandle(viewModelComponentImpl));

               case 6:
                  // The context comes from ContextProvider reading the AppModule given to the root
                  // Builder, not from any activity.
                  return new ComposeCanvasEditViewModel((ContentRepository) appComponentImpl.apiServiceProvider.get(),
                        ContextProvider.provideContext(AppComponentImpl.getAppModule(appComponentImpl)),
                        ViewModelComponentImpl.getHandle(viewModelComponentImpl));

               case 7:
                  return new ContentDetailViewModel((ContentRepository) appComponentImpl.apiServiceProvider.get(),
                        IoDispatcherModule.provideIoDispatcher());

               case 8:
                  return new DateAndTimeViewModel((DeviceRepository) appComponentImpl.deviceServiceProvider.get(),
                        (MdcManager) appComponentImpl.diagnosticProvider.get(),
                        IoDispatcherModule.provideIoDispatcher(),
                        ViewModelComponentImpl.getHandle(viewModelComponentImpl));

               case 9:
                  return new DevMenuViewModel((MdcManager) appComponentImpl.diagnosticProvider.get(),
                        (DataStoreManager) appComponentImpl.dataStoreProvider.get(),
                        IoDispatcherModule.provideIoDispatcher());

               case 10:
                  // Takes the most dependencies of any case, eight: five cached app-wide objects
                  // plus the IO dispatcher, the application context and the handle.
                  return new DeviceDetailViewModel((DeviceRepository) appComponentImpl.deviceServiceProvider.get(),
                        (PresetSettingRepository) appComponentImpl.presetSettingRepositoryProvider.get(),
                        (MdcManager) appComponentImpl.diagnosticProvider.get(),
                        (DataStoreManager) appComponentImpl.dataStoreProvider.get(),
                        (DevMenuSettingsRepository) appComponentImpl.preferenceManagerProvider.get(),
                        IoDispatcherModule.provideIoDispatcher(),
                        ContextProvider.provideContext(AppComponentImpl.getAppModule(appComponentImpl)),
                        ViewModelComponentImpl.getHandle(viewModelComponentImpl));

               case 11:
                  return new DeviceSettingsViewModel((DeviceRepository) appComponentImpl.deviceServiceProvider.get(),
                        (MdcManager) appComponentImpl.diagnosticProvider.get(),
                        IoDispatcherModule.provideIoDispatcher(),
                        (DevMenuSettingsRepository) appComponentImpl.preferenceManagerProvider.get(),
                        ViewModelComponentImpl.getHandle(viewModelComponentImpl));

               case 12:
                  // Needs only the SavedStateHandle; no app-level provider is touched, so building
                  // it creates no database or repository.
                  return new DeviceSlideShowIntervalViewModel(ViewModelComponentImpl.getHandle(viewModelComponentImpl));

               case 13:
                  // Takes both IO and default dispatchers; cases 19, 20, 26 and 33 also take the
                  // default dispatcher.
                  return new DeviceViewModel((DeviceRepository) appComponentImpl.deviceServiceProvider.get(),
                        (MdcManager) appComponentImpl.diagnosticProvider.get(),
                        (DevMenuSettingsRepository) appComponentImpl.preferenceManagerProvider.get(),
                        (DataStoreManager) appComponentImpl.dataStoreProvider.get(),
                        IoDispatcherModule.provideIoDispatcher(), DefaultDispatcherModule.provideDefaultDispatcher());

               case 14:
                  // Gets a new BleRepositoryImpl from AppComponentImpl and a new DiagnosticManager
                  // from getDiagnosticHelper, but the same NetworkMonitor and MDCManagerImpl as
                  // the rest of the application graph.
                  return new DiagnosticViewModel(IoDispatcherModule.provideIoDispatcher(),
                        (DeviceRepository) appComponentImpl.deviceServiceProvider.get(),
                        AppComponentImpl.getBleRepository(appComponentImpl),
                        (DevMenuSettingsRepository) appComponentImpl.preferenceManagerProvider.get(),
                        AppComponentImpl.getDiagnosticHelper(appComponentImpl),
                        (NetworkMonitor) appComponentImpl.utilityProvider.get(),
                        (MdcManager) appComponentImpl.diagnosticProvider.get());

               case 15:
                  return new EditAutoSleepTimeViewModel(IoDispatcherModule.provideIoDispatcher(),
                        (DataStoreManager) appComponentImpl.dataStoreProvider.get(),
                        ViewModelComponentImpl.getHandle(viewModelComponentImpl));

               case 16:
                  return new FactoryMenuViewModel((MdcManager) appComponentImpl.diagnosticProvider.get(),
                        IoDispatcherModule.provideIoDispatcher(),
                        (DeviceRepository) appComponentImpl.deviceServiceProvider.get(),
                        ViewModelComponentImpl.getHandle(viewModelComponentImpl));

               case 17:
                  return new FirmwareUpdateViewModel((DeviceRepository) appComponentImpl.deviceServiceProvider.get(),
                        (MdcManager) appComponentImpl.diagnosticProvider.get(),
                        IoDispatcherModule.provideIoDispatcher(),
                        ViewModelComponentImpl.getHandle(viewModelComponentImpl));

               case 18:
                  // Gets no dispatcher, only the content repository and the handle.
                  return new ImageEditorViewModel((ContentRepository) appComponentImpl.apiServiceProvider.get(),
                        ViewModelComponentImpl.getHandle(viewModelComponentImpl));

               case 19:
                  return new ImagePreviewViewModel((DeviceRepository) appComponentImpl.deviceServiceProvider.get(),
                        IoDispatcherModule.provideIoDispatcher(), DefaultDispatcherModule.provideDefaultDispatcher(),
                        ContextProvider.provideContext(AppComponentImpl.getAppModule(appComponentImpl)));

               case 20:
                  return new ImageRenderViewModel(IoDispatcherModule.provideIoDispatcher(),
                        DefaultDispatcherModule.provideDefaultDispatcher(),
                        ContextProvider.provideContext(AppComponentImpl.getAppModule(appComponentImpl)));

               case 21:
                  // Cases 21 and 22 each call getLogRepository, so LogDebugViewModel and
                  // MainViewModel never share a DebugLogRepositoryImpl object.
                  return new LogDebugViewModel(IoDispatcherModule.provideIoDispatcher(),
                        ViewModelComponentImpl.getLogRepository(viewModelComponentImpl));

               case 22:
                  return new MainViewModel((DevMenuSettingsRepository) appComponentImpl.preferenceManagerProvider.get(),
                        ViewModelComponentImpl.getLogRepository(viewModelComponentImpl));

               case 23:
                  return new MyContentViewModel((ContentRepository) appComponentImpl.apiServiceProvider.get(),
                        IoDispatcherModule.provideIoDispatcher(),
                        ContextProvider.provideContext(AppComponentImpl.getAppModule(appComponentImpl)));

               case 24:
                  // NetworkViewModel, like OOBEViewModel in case 25, uses the application
                  // component's BLE repository builder rather than the view-model one used in case
                  // 3; each call still builds new BLE sources.
                  return new NetworkViewModel((DeviceRepository) appComponentImpl.deviceServiceProvider.get(),
                        AppComponentImpl.getBleRepository(appComponentImpl),
                        (MdcManager) appComponentImpl.diagnosticProvider.get(),
                        (DevMenuSettingsRepository) appComponentImpl.preferenceManagerProvider.get(),
                        IoDispatcherModule.provideIoDispatcher(),
                        ViewModelComponentImpl.getHandle(viewModelComponentImpl));

               case 25:
                  return new OOBEViewModel(IoDispatcherModule.provideIoDispatcher(),
                        AppComponentImpl.getBleRepository(appComponentImpl),
                        (DeviceRepository) appComponentImpl.deviceServiceProvider.get(),
                        (PresetSettingRepository) appComponentImpl.presetSettingRepositoryProvider.get(),
                        (DevMenuSettingsRepository) appComponentImpl.preferenceManagerProvider.get(),
                        ViewModelComponentImpl.getHandle(viewModelComponentImpl));

               case 26:
                  return new PlaylistEditorViewModel((ContentRepository) appComponentImpl.apiServiceProvider.get(),
                        IoDispatcherModule.provideIoDispatcher(), DefaultDispatcherModule.provideDefaultDispatcher(),
                        ViewModelComponentImpl.getHandle(viewModelComponentImpl));

               case 27:
                  return new PlaylistIntervalViewModel(IoDispatcherModule.provideIoDispatcher(),
                        ViewModelComponentImpl.getHandle(viewModelComponentImpl));

               case 28:
                  return new PresetAddContentViewModel((ContentRepository) appComponentImpl.apiServiceProvider.get(),
                        IoDispatcherModule.provideIoDispatcher(),
                        ViewModelComponentImpl.getHandle(viewModelComponentImpl));

               case 29:
                  // Cases 29, 31, 35 and 37 all combine device and content repositories with the
                  // MdcManager and settings; each still yields a new view model per get().
                  return new PresetSelectDeviceViewModel((DeviceRepository) appComponentImpl.deviceServiceProvider.get(),
                        (PresetSettingRepository) appComponentImpl.presetSettingRepositoryProvider.get(),
                        (ContentRepository) appComponentImpl.apiServiceProvider.get(),
                        (MdcManager) appComponentImpl.diagnosticProvider.get(),
                        (DevMenuSettingsRepository) appComponentImpl.preferenceManagerProvider.get(),
                        IoDispatcherModule.provideIoDispatcher(),
                        ViewModelComponentImpl.getHandle(viewModelComponentImpl));

               case 30:
                  return new PresetSettingDetailViewModel((PresetSettingRepository) appComponentImpl.presetSettingRepositoryProvider.get(),
                        (ContentRepository) appComponentImpl.apiServiceProvider.get(),
                        (DataStoreManager) appComponentImpl.dataStoreProvider.get(),
                        IoDispatcherModule.provideIoDispatcher(),
                        (DevMenuSettingsRepository) appComponentImpl.preferenceManagerProvider.get(),
                        ViewModelComponentImpl.getHandle(viewModelComponentImpl));

               case 31:
                  return new PresetSettingViewModel((PresetSettingRepository) appComponentImpl.presetSettingRepositoryProvider.get(),
                        (ContentRepository) appComponentImpl.apiServiceProvider.get(),
                        (DeviceRepository) appComponentImpl.deviceServiceProvider.get(),
                        (MdcManager) appComponentImpl.diagnosticProvider.get(),
                        (DevMenuSettingsRepository) appComponentImpl.preferenceManagerProvider.get(),
                        IoDispatcherModule.provideIoDispatcher(),
                        ViewModelComponentImpl.getHandle(viewModelComponentImpl));

               case 32:
                  // Takes no arguments, so building it touches no provider.
                  return new ScanQRViewModel();

               case 33:
                  return new ScheduleDetailViewModel((ContentRepository) appComponentImpl.apiServiceProvider.get(),
                        IoDispatcherModule.provideIoDispatcher(), DefaultDispatcherModule.provideDefaultDispatcher(),
                        ViewModelComponentImpl.getHandle(viewModelComponentImpl));

               case 34:
                  return new SearchContentViewModel((ContentRepository) appComponentImpl.apiServiceProvider.get(),
                        IoDispatcherModule.provideIoDispatcher());

               case 35:
                  return new SelectContentToPostViewModel((ContentRepository) appComponentImpl.apiServiceProvider.get(),
                        IoDispatcherModule.provideIoDispatcher(),
                        (DeviceRepository) appComponentImpl.deviceServiceProvider.get(),
                        (DevMenuSettingsRepository) appComponentImpl.preferenceManagerProvider.get(),
                        (MdcManager) appComponentImpl.diagnosticProvider.get(),
                        ViewModelComponentImpl.getHandle(viewModelComponentImpl));

               case 36:
                  return new SelectContentViewModel((ContentRepository) appComponentImpl.apiServiceProvider.get(),
                        IoDispatcherModule.provideIoDispatcher(),
                        ViewModelComponentImpl.getHandle(viewModelComponentImpl));

               case 37:
                  return new SelectDeviceViewModel((DeviceRepository) appComponentImpl.deviceServiceProvider.get(),
                        (ContentRepository) appComponentImpl.apiServiceProvider.get(),
                        IoDispatcherModule.provideIoDispatcher(),
                        (MdcManager) appComponentImpl.diagnosticProvider.get(),
                        (DevMenuSettingsRepository) appComponentImpl.preferenceManagerProvider.get(),
                        ViewModelComponentImpl.getHandle(viewModelComponentImpl));

               case 38:
                  return new TermAndPrivacyViewModel((MdcManager) appComponentImpl.diagnosticProvider.get(),
                        MainDispatcherModule.provideMainDispatcher(),
                        ViewModelComponentImpl.getHandle(viewModelComponentImpl));

               case 39:
                  // Only a dispatcher is passed; no repository or SavedStateHandle is read.
                  return new VXTSeverViewModel(IoDispatcherModule.provideIoDispatcher());

               case 40:
                  return new WifiCertificateViewModel((MdcManager) appComponentImpl.diagnosticProvider.get(),
                        MainDispatcherModule.provideMainDispatcher(),
                        ViewModelComponentImpl.getHandle(viewModelComponentImpl));
            }
            // Reached only for an id outside 0 to 40, which the two initialize methods never
            // assign.
            throw new AssertionError(this.id);
         }
      }

      /**
       * This field holds the DiagnosticViewModel factory (id 14). Inside ViewModelFactoryProvider,
       * appComponentImpl.diagnosticProvider refers to a different field that yields
       * MDCManagerImpl.
       */
      private Provider diagnosticProvider;

      /**
       * Each field below holds one ViewModelFactoryProvider whose id is set in the initialize
       * methods; for example playlistEditorProvider is id 26.
       */
      private Provider playlistEditorProvider;

      private Provider bleScannerProvider;

      private Provider commonProvider;

      private Provider selectContentProvider;

      private Provider termAndPrivacyProvider;

      private Provider playlistIntervalProvider;

      private Provider vxtSeverProvider;

      private Provider myContentProvider;

      /**
       * mobileDevMenuProvider is id 9 and builds DevMenuViewModel.
       */
      private Provider mobileDevMenuProvider;

      private Provider factoryMenuProvider;

      private Provider networkProvider;

      private Provider scheduleProvider;

      private Provider dateAndTimeProvider;

      private Provider changePinProvider;

      private Provider searchMyContentProvider;

      /**
       * homeProvider is id 4 and builds BleViewModel, registered under
       * HomeFragmentNames.fragmentClassName.
       */
      private Provider homeProvider;

      private Provider detailPresetProvider;

      private Provider selectDeviceListProvider;

      private Provider deviceAutoSleepTimeProvider;

      private Provider appCertificateProvider;

      private Provider setContentProvider;

      private Provider oobeGuideProvider;

      private Provider wifiCertificateProvider;

      private Provider scanQrCodeProvider;

      private Provider appCertificateListProvider;

      private Provider selectContentToPostProvider;

      private Provider deviceDetailProvider;

      private Provider addMoreContentProvider;

      private Provider imagePreviewProvider;

      private Provider selectDeviceProvider;

      private Provider composeCanvasEditorProvider;

      private Provider commonLogProvider;

      private Provider contentDetailProvider;

      private Provider firmwareUpdateProvider;

      private Provider imageRenderProvider;

      private Provider deviceSettingsProvider;

      private Provider imageEditorProvider;

      private Provider deviceSlideShowIntervalProvider;

      private Provider presetsProvider;

      /**
       * deviceListProvider is id 13 and builds DeviceViewModel.
       */
      private Provider deviceListProvider;
   }

   /**
    * Builder for a fragment component, bound to the activity component that created it; a fragment
    * is required.
    */
   private static final class FragmentCBuilder implements FragmentComponentBuilder {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ActivityComponentImpl activityComponentImpl;

      /**
       * Null until setFragment succeeds; build() refuses to run without it.
       */
      private Fragment fragment;

      private FragmentCBuilder(AppComponentImpl appComponentImpl,
            ActivityRetainedComponentImpl activityRetainedComponentImpl,
            ActivityComponentImpl activityComponentImpl) {
         this.appComponentImpl = appComponentImpl;
         this.activityRetainedComponentImpl = activityRetainedComponentImpl;
         this.activityComponentImpl = activityComponentImpl;
      }

      @Override
      public FragmentCBuilder setFragment(Fragment fragment) {
         // Throws NullPointerException on null; a later call replaces the earlier fragment.
         this.fragment = Preconditions.checkNotNull(fragment);
         return this;
      }

      @Override
      public FragmentComponent build() {
         // Throws IllegalStateException naming Fragment if setFragment was skipped.
         Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
         return new FragmentComponentImpl(this.appComponentImpl,
               this.activityRetainedComponentImpl,
               this.activityComponentImpl,
               this.fragment);
      }
   }

   /**
    * Fragment-scoped component implementing eight injector interfaces; every inject method sets
    * one field on its fragment from the owning activity's navigator, and view-model lookups are
    * delegated to that activity.
    */
   private static final class FragmentComponentImpl extends FragmentComponent implements BleScannerInjector,
         ScanQrCodeFragmentComponent, CategoryFragmentComponent, OOBEFragmentComponent, VXTSeverComponent,
         ContentDetailFragmentComponent, TemplatesFragmentComponent, SearchContentInjector {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ActivityComponentImpl activityComponentImpl;

      private final FragmentComponentImpl fragmentComponentImpl = this;

      private FragmentComponentImpl(AppComponentImpl appComponentImpl,
            ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl,
            Fragment fragmentParam) {
         this.appComponentImpl = appComponentImpl;
         this.activityRetainedComponentImpl = activityRetainedComponentImpl;
         this.activityComponentImpl = activityComponentImpl;
      }

      /**
       * Each inject overload is chosen by the fragment's static type; the overloads differ only in
       * which field-setter class their private method calls.
       */
      @Override
      public void inject(BleScannerFragment fragment) {
         injectBleScannerFragment(fragment);
      }

      @Override
      public void inject(ScanQrCodeFragment fragment) {
         injectScanQrCodeFragment(fragment);
      }

      @Override
      public void inject(CategoryFragment fragment) {
         injectCategoryFragment(fragment);
      }

      @Override
      public void inject(OOBEFragment fragment) {
         injectOOBEFragment(fragment);
      }

      @Override
      public void inject(VXTSeverFragment fragment) {
         injectVXTSeverFragment(fragment);
      }

      @Override
      public void inject(ContentDetailFragment fragment) {
         injectContentDetailFragment(fragment);
      }

      @Override
      public void inject(TemplatesFragment fragment) {
         injectTemplatesFragment(fragment);
      }

      @Override
      public void inject(SearchContentFragment fragment) {
         injectSearchContentFragment(fragment);
      }

      /**
       * Delegates to the activity component, so fragments and their activity read the same flag
       * and factory maps, built fresh on each call.
       */
      @Override
      public ViewModelFactories.InternalFactoryFactory getViewModelFactory() {
         return this.activityComponentImpl.getViewModelFactory();
      }

      /**
       * Each injector below passes a new FragmentManagerHelper wrapping the activity's single
       * cached helper from navigatorProvider; the setter class varies per fragment, but the value
       * passed is always such a helper.
       */
      private BleScannerFragment injectBleScannerFragment(BleScannerFragment instance) {
         BleScannerFragmentFieldInjector.injectField(instance, ActivityComponentImpl.getFragmentManagerHelper(this.activityComponentImpl));
         return instance;
      }

      private ScanQrCodeFragment injectScanQrCodeFragment(ScanQrCodeFragment instance) {
         ScanQrCodeFragmentMembersInjector.injectViewModelFactory(instance, ActivityComponentImpl.getFragmentManagerHelper(this.activityComponentImpl));
         return instance;
      }

      private CategoryFragment injectCategoryFragment(CategoryFragment instance) {
         CategoryFragmentMembers.injectFactory(instance, ActivityComponentImpl.getFragmentManagerHelper(this.activityComponentImpl));
         return instance;
      }

      private OOBEFragment injectOOBEFragment(OOBEFragment instance) {
         OOBEFragmentMembersInjector.injectViewModelFactory(instance, ActivityComponentImpl.getFragmentManagerHelper(this.activityComponentImpl));
         return instance;
      }

      private VXTSeverFragment injectVXTSeverFragment(VXTSeverFragment instance) {
         VXTSeverFragmentMembersInjector.injectViewModelFactory(instance, ActivityComponentImpl.getFragmentManagerHelper(this.activityComponentImpl));
         return instance;
      }

      private ContentDetailFragment injectContentDetailFragment(ContentDetailFragment instance) {
         // ContentDetailFragmentBinder.setDelegate receives the same kind of FragmentManagerHelper
         // as the other fragments.
         ContentDetailFragmentBinder.setDelegate(instance, ActivityComponentImpl.getFragmentManagerHelper(this.activityComponentImpl));
         return instance;
      }

      private TemplatesFragment injectTemplatesFragment(TemplatesFragment instance) {
         TemplatesFragmentMembers.injectFactory(instance, ActivityComponentImpl.getFragmentManagerHelper(this.activityComponentImpl));
         return instance;
      }

      private SearchContentFragment injectSearchContentFragment(SearchContentFragment instance) {
         SearchContentFragmentFieldInjector.injectField(instance, ActivityComponentImpl.getFragmentManagerHelper(this.activityComponentImpl));
         return instance;
      }
   }

   /**
    * Builder for the retained component; it needs an ActivityRetainedHolder and carries the
    * application component down.
    */
   private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
      private final AppComponentImpl appComponentImpl;

      /**
       * Required; null until setModule succeeds.
       */
      private ActivityRetainedHolder module;

      private ActivityRetainedCBuilder(AppComponentImpl appComponentImpl) {
         this.appComponentImpl = appComponentImpl;
      }

      @Override
      public ActivityRetainedCBuilder setModule(ActivityRetainedHolder module) {
         // Throws NullPointerException on null; a later call replaces the earlier holder.
         this.module = Preconditions.checkNotNull(module);
         return this;
      }

      @Override
      public ActivityRetainedComponent build() {
         // Throws IllegalStateException if setModule was never called.
         Preconditions.checkBuilderRequirement(this.module, ActivityRetainedHolder.class);
         return new ActivityRetainedComponentImpl(this.appComponentImpl, this.module);
      }
   }

   /**
    * Retained component between the application and activity components; it owns one cached
    * lifecycle object and creates activity builders.
    */
   private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
      private final AppComponentImpl appComponentImpl;

      /**
       * Self-reference passed to SingletonProvider and ActivityCBuilder.
       */
      private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

      private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl,
            ActivityRetainedHolder moduleParam) {
         this.appComponentImpl = appComponentImpl;
         initialize(moduleParam);
      }

      private void initialize(ActivityRetainedHolder moduleParam) {
         // DoubleCheck makes the lifecycle object a single instance per retained component,
         // created on the first get() and guarded against concurrent creation.
         this.singletonProvider = DoubleCheck.provider(new SingletonProvider(this.appComponentImpl, this.activityRetainedComponentImpl, 0));
      }

      @Override
      public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
         // Returns the same object on every call for this component.
         return (ActivityRetainedLifecycle) this.singletonProvider.get();
      }

      @Override
      public ActivityComponentBuilder getActivityComponentBuilder() {
         // New builder per call; all activity components it builds share this retained component.
         return new ActivityCBuilder(this.appComponentImpl, this.activityRetainedComponentImpl);
      }

      /**
       * Switch provider with one branch; any id other than 0 reaches the AssertionError.
       */
      private static final class SingletonProvider implements Provider {
         private final AppComponentImpl appComponentImpl;

         private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

         private final int id;

         SingletonProvider(
               AppComponentImpl appComponentImpl,
               ActivityRetainedComponentImpl activityRetainedComponentImpl,
               int id) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.id = id;
         }

         @Override
         public Object get() {
            switch (this.id) {
               case 0:
                  // Built only once per retained component because singletonProvider wraps this
                  // provider in DoubleCheck.
                  return ActivityRetainedLifecycleFactory.createLifecycle();
            }
            throw new AssertionError(this.id);
         }
      }

      private Provider singletonProvider;
   }

   /**
    * Root component created by Builder.build: it injects MainApplication, keeps ten
    * DoubleCheck-cached app-wide objects, and builds uncached helpers such as BLE sources, DAOs
    * and embedded servers on demand.
    */
   private static final class AppComponentImpl extends AppComponent implements MainApplicationInjector {
      private final AppModule appModule;

      /**
       * Self-reference handed to every AppSwitchingProvider and child builder.
       */
      private final AppComponentImpl appComponentImpl = this;

      private AppComponentImpl(AppModule module) {
         this.appModule = module;
         // initialize only wraps providers; no database, repository or scope is created during
         // construction.
         initialize(module);
      }

      /**
       * The order of assignment does not matter because no get() runs here; every field only has
       * to be set before any provider is first asked. Example: the first apiServiceProvider.get()
       * runs case 3, which needs the ContentInfoDao, which calls databaseProvider.get() and so
       * runs case 4 once; later calls return the cached ContentRepositoryImpl.
       */
      private void initialize(AppModule module) {
         this.coroutineScopeProvider = DoubleCheck.provider(new AppSwitchingProvider(this.appComponentImpl, 0));
         // The DataStoreManager from case 2 is shared by the settings repository of case 1, by
         // DeviceChangePinRepositoryImpl in case 8 and by several view models.
         this.dataStoreProvider = DoubleCheck.provider(new AppSwitchingProvider(this.appComponentImpl, 2));
         this.preferenceManagerProvider = DoubleCheck.provider(new AppSwitchingProvider(this.appComponentImpl, 1));
         this.databaseProvider = DoubleCheck.provider(new AppSwitchingProvider(this.appComponentImpl, 4));
         // The uncached delegate is kept in its own field and then wrapped; calling the delegate
         // directly would build a new ContentRepositoryImpl each time, bypassing the cache in
         // apiServiceProvider.
         this.myContentRepositoryFactory = new AppSwitchingProvider(this.appComponentImpl, 3);
         this.apiServiceProvider = DoubleCheck.provider(this.myContentRepositoryFactory);
         this.deviceRepositoryFactory = new AppSwitchingProvider(this.appComponentImpl, 5);
         this.deviceServiceProvider = DoubleCheck.provider(this.deviceRepositoryFactory);
         // NetworkMonitor is cached here, so MainActivity, DiagnosticViewModel and every
         // DiagnosticManager receive the same one.
         this.utilityProvider = DoubleCheck.provider(new AppSwitchingProvider(this.appComponentImpl, 6));
         this.diagnosticFactory = new AppSwitchingProvider(this.appComponentImpl, 7);
         this.diagnosticProvider = DoubleCheck.provider(this.diagnosticFactory);
         this.deviceRepositoryImplFactory = new AppSwitchingProvider(this.appComponentImpl, 8);
         // Wraps case 8, which yields DeviceChangePinRepositoryImpl; NettyEmbeddedServer objects
         // come from createEmbeddedServer instead.
         this.embeddedServerProvider = DoubleCheck.provider(this.deviceRepositoryImplFactory);
         this.presetSettingRepositoryFactory = new AppSwitchingProvider(this.appComponentImpl, 9);
         this.presetSettingRepositoryProvider = DoubleCheck.provider(this.presetSettingRepositoryFactory);
      }

      /**
       * Delegates to injectMainApplication, which gives MainApplication a new embedded server and
       * the shared settings repository.
       */
      @Override
      public void inject(MainApplication mainApplication) {
         injectMainApplication(mainApplication);
      }

      /**
       * Returns an empty set on every call, so this component lists no entry-point classes.
       */
      @Override
      public Set getEntryPointClasses() {
         return ImmutableSet.of();
      }

      /**
       * New builder per call; each retained component it builds shares this application graph.
       */
      @Override
      public ActivityRetainedComponentBuilder activityRetainedComponentBuilder() {
         return new ActivityRetainedCBuilder(this.appComponentImpl);
      }

      /**
       * The static accessors below let nested providers reach private members; those that call a
       * create or provide method build a new object on each call.
       */
      private static AppModule getAppModule(AppComponentImpl instance) {
         return instance.appModule;
      }

      private static BLEBlessedDataSourceImp getBleDataSource(AppComponentImpl instance) {
         return instance.createBleDataSource();
      }

      private static BleRepositoryImpl getBleRepository(AppComponentImpl instance) {
         return instance.createBleRepository();
      }

      private static BleDataSourceImpl getBleClient(AppComponentImpl instance) {
         return instance.createBleClient();
      }

      private static DiagnosticManager getDiagnosticHelper(AppComponentImpl instance) {
         return instance.createDiagnosticHelper();
      }

      private static ContentInfoDao getContentInfoDao(AppComponentImpl instance) {
         return instance.provideContentInfoDao();
      }

      private static DebugLogDao getDebugLogDao(AppComponentImpl instance) {
         return instance.provideDebugLogDao();
      }

      private static DeviceDao getDeviceDao(AppComponentImpl instance) {
         return instance.provideDeviceDao();
      }

      private static NettyEmbeddedServer getEmbeddedServer(AppComponentImpl instance) {
         return instance.createEmbeddedServer();
      }

      private static PresetSettingDao getPresetSettingDao(AppComponentImpl instance) {
         return instance.providePresetSettingDao();
      }

      /**
       * Uncached: every call creates a BleDataSourceImpl from the application context.
       */
      private BleDataSourceImpl createBleClient() {
         return new BleDataSourceImpl(ContextProvider.provideContext(this.appModule));
      }

      /**
       * Uncached in the same way; used by both BLE repository builders.
       */
      private BLEBlessedDataSourceImp createBleDataSource() {
         return new BLEBlessedDataSourceImp(ContextProvider.provideContext(this.appModule));
      }

      private BleRepositoryImpl createBleRepository() {
         // Each call constructs a new BleDataSourceImpl and a new BLEBlessedDataSourceImp; only
         // DevMenuSettingsRepository comes from a shared provider field. NetworkViewModel,
         // OOBEViewModel and DiagnosticViewModel all call this, so each gets its own BLE objects.
         return new BleRepositoryImpl(createBleClient(), createBleDataSource(), (DevMenuSettingsRepository) this.preferenceManagerProvider.get());
      }

      /**
       * Each call creates a new server and a new ServerDatabaseHelper; the coroutine scope,
       * settings and context it receives are shared. Called by injectMainApplication and, through
       * getEmbeddedServer, by injectMainActivity.
       */
      private NettyEmbeddedServer createEmbeddedServer() {
         return new NettyEmbeddedServer((CoroutineScope) this.coroutineScopeProvider.get(), IoDispatcherModule.provideIoDispatcher(), (DevMenuSettingsRepository) this.preferenceManagerProvider.get(), createEmbeddedServerHelper(), ContextProvider.provideContext(this.appModule));
      }

      private DiagnosticManager createDiagnosticHelper() {
         // Because this reads utilityProvider, MDCManagerImpl (case 7) depends on NetworkMonitor
         // (case 6) through the helper.
         return new DiagnosticManager(ContextProvider.provideContext(this.appModule), (NetworkMonitor) this.utilityProvider.get());
      }

      /**
       * Combines the app-wide content and device repositories; calling it triggers the database
       * build if neither repository has been created yet.
       */
      private ServerDatabaseHelper createEmbeddedServerHelper() {
         return new ServerDatabaseHelper((ContentRepository) this.apiServiceProvider.get(), (DeviceRepository) this.deviceServiceProvider.get(), ContextProvider.provideContext(this.appModule));
      }

      /**
       * The four DAO methods below are not cached; each asks DatabaseDaoModule for a DAO from the
       * single database cached in databaseProvider.
       */
      private ContentInfoDao provideContentInfoDao() {
         return DatabaseDaoModule.INSTANCE.provideContentInfoDao((EPaperDatabase) this.databaseProvider.get());
      }

      private DeviceDao provideDeviceDao() {
         return DatabaseDaoModule.INSTANCE.provideDeviceDao((EPaperDatabase) this.databaseProvider.get());
      }

      private DebugLogDao provideDebugLogDao() {
         return DatabaseDaoModule.INSTANCE.provideDebugLogDao((EPaperDatabase) this.databaseProvider.get());
      }

      private PresetSettingDao providePresetSettingDao() {
         return DatabaseDaoModule.INSTANCE.providePresetSettingDao((EPaperDatabase) this.databaseProvider.get());
      }

      /**
       * Injects two fields and returns the same instance; the embedded server is created here,
       * while the settings repository is the shared one.
       */
      private MainApplication injectMainApplication(MainApplication instance) {
         MainApplicationMembersInjector.injectEmbeddedServer(instance, createEmbeddedServer());
         MainApplicationMembersInjector.injectDevSetting(instance, (DevMenuSettingsRepository) this.preferenceManagerProvider.get());
         return instance;
      }

      /**
       * Switch-based provider for the application graph; it does no caching itself, which comes
       * only from the DoubleCheck wrappers set up in initialize.
       */
      private static final class AppSwitchingProvider implements Provider {
         private final AppComponentImpl appComponentImpl;

         /**
          * Values 0 to 9, each used once in initialize.
          */
         private final int id;

         AppSwitchingProvider(AppComponentImpl appComponentImpl, int id) {
            this.appComponentImpl = appComponentImpl;
            this.id = id;
         }

         @Override
         public Object get() {
            switch (this.id) {
               case 0:
                  // Creates the coroutine scope on the default dispatcher; cached as
                  // coroutineScopeProvider and handed to every NettyEmbeddedServer.
                  return ScopeFactory.INSTANCE.createScope(DefaultDispatcherModule.provideDefaultDispatcher());

               case 1:
                  // Reads dataStoreProvider, so the first settings request also creates the
                  // DataStoreManager of case 2.
                  return new DevMenuSettingsRepository((DataStoreManager) appComponentImpl.dataStoreProvider.get());

               case 2:
                  // Built from the application context taken from the AppModule.
                  return new DataStoreManager(ContextProvider.provideContext(AppComponentImpl.getAppModule(appComponentImpl)));

               case 3:
                  // Triggers the database build through getContentInfoDao if databaseProvider has
                  // not yet produced it.
                  return new ContentRepositoryImpl(AppComponentImpl.getContentInfoDao(appComponentImpl));

               case 4:
                  // Uses the application object from the AppModule rather than the context; cached
                  // in databaseProvider so every DAO comes from one database.
                  return DatabaseModule.INSTANCE.provideDatabase(ApplicationProvider.provideApplication(AppComponentImpl.getAppModule(appComponentImpl)));

               case 5:
                  // Device repository on the DeviceDao; cached in deviceServiceProvider and read
                  // by most device view models, MDCManagerImpl and ServerDatabaseHelper.
                  return new DeviceRepositoryImpl(AppComponentImpl.getDeviceDao(appComponentImpl));

               case 6:
                  // One NetworkMonitor for the application graph through utilityProvider.
                  return new NetworkMonitor(ContextProvider.provideContext(AppComponentImpl.getAppModule(appComponentImpl)));

               // The first use pulls in cases 5, 1, 2 and 6 and the database: the device
               // repository, the settings repository and its data store, and the NetworkMonitor
               // inside DiagnosticManager.
               case 7:
                  // MDCManagerImpl gets a DiagnosticManager of its own from getDiagnosticHelper.
                  // DiagnosticViewModel (view model id 14) builds another one, so the two never
                  // share an instance.
                  return new MDCManagerImpl((DeviceRepository) appComponentImpl.deviceServiceProvider.get(), (DevMenuSettingsRepository) appComponentImpl.preferenceManagerProvider.get(), AppComponentImpl.getDiagnosticHelper(appComponentImpl), IoDispatcherModule.provideIoDispatcher());

               case 8:
                  // Needs only the shared DataStoreManager; cached in embeddedServerProvider and
                  // read by ChangePinViewModel.
                  return new DeviceChangePinRepositoryImpl((DataStoreManager) appComponentImpl.dataStoreProvider.get());

               case 9:
                  // Preset repository on the PresetSettingDao; cached in
                  // presetSettingRepositoryProvider.
                  return new PresetSettingRepositoryImpl(AppComponentImpl.getPresetSettingDao(appComponentImpl));
            }
            // Ids come only from initialize, so this is reached only by a new id without a case.
            throw new AssertionError(this.id);
         }
      }

      /**
       * Cached app-wide providers, each a DoubleCheck set in initialize, which shows the id each
       * one wraps.
       */
      private Provider coroutineScopeProvider;
      private Provider dataStoreProvider;
      private Provider preferenceManagerProvider;
      private Provider apiServiceProvider;
      private Provider deviceServiceProvider;
      private Provider databaseProvider;
      /**
       * utilityProvider yields NetworkMonitor (case 6), and diagnosticProvider yields
       * MDCManagerImpl (case 7).
       */
      private Provider utilityProvider;
      private Provider diagnosticProvider;
      /**
       * Holds the cached case 8 object, DeviceChangePinRepositoryImpl.
       */
      private Provider embeddedServerProvider;
      private Provider presetSettingRepositoryProvider;

      /**
       * Uncached delegates for cases 3, 5, 7, 8 and 9; each get() on one of these builds a new
       * object, unlike the cached field it feeds.
       */
      private Provider myContentRepositoryFactory;
      private Provider deviceRepositoryFactory;
      private Provider diagnosticFactory;
      private Provider deviceRepositoryImplFactory;
      private Provider presetSettingRepositoryFactory;
   }
}
