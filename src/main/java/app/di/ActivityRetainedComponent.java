package app.di;

import app.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component kept across configuration changes. Hilt's ActivityComponentManager asks it for
 * the activity component builder; its retained view model reads getActivityRetainedLifecycle().
 */
public abstract class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
      GeneratedComponent,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint {

   public abstract ActivityComponentBuilder getActivityComponentBuilder();

   @Override
   public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return getActivityComponentBuilder();
   }
}
