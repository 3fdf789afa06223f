package app.builders;

import app.di.ActivityRetainedComponent;
import app.retained.ActivityRetainedHolder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the component that outlives configuration changes; Hilt's retained component manager
 * hands its SavedStateHandleHolder in through savedStateHandleHolder(), kept in an
 * ActivityRetainedHolder.
 */
public interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
   ActivityRetainedComponentBuilder setModule(ActivityRetainedHolder module);

   @Override
   ActivityRetainedComponent build();

   @Override
   default ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      return setModule(new ActivityRetainedHolder(holder));
   }
}
