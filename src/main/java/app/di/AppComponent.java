package app.di;

import java.util.Set;

import app.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application-level component. Hilt's runtime reaches it through the application
 * (a GeneratedComponentManager) and reads it through the entry points below, which forward to the
 * component's own methods.
 */
public abstract class AppComponent implements GeneratedComponent,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

   /**
    * The set read by FragmentGetContextFix (empty: the fix stays on).
    */
   public abstract Set getEntryPointClasses();

   public abstract ActivityRetainedComponentBuilder activityRetainedComponentBuilder();

   @Override
   @SuppressWarnings("unchecked")
   public Set<Boolean> getDisableFragmentGetContextFix() {
      return getEntryPointClasses();
   }

   @Override
   public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return activityRetainedComponentBuilder();
   }
}
