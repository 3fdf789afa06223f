package app.retained;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * The retained component's module: the SavedStateHandleHolder Hilt creates for the activity.
 */
public final class ActivityRetainedHolder {
   private final SavedStateHandleHolder savedStateHandleHolder;

   public ActivityRetainedHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = savedStateHandleHolder;
   }
}
