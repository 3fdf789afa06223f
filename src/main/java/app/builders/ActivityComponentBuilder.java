package app.builders;

import android.app.Activity;

import app.di.ActivityComponent;

/**
 * Builds the activity-level component; Hilt's ActivityComponentManager reaches it through
 * activity(), which forwards to setActivity.
 */
public interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
   ActivityComponentBuilder setActivity(Activity activity);

   @Override
   ActivityComponent build();

   @Override
   default ActivityComponentBuilder activity(Activity activity) {
      return setActivity(activity);
   }
}
