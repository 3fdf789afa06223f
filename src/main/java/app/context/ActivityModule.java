package app.context;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

public final class ActivityModule {
   private ActivityModule() {
   }

   /**
    * The activity as the FragmentActivity the fragment helper works on; an activity that is not
    * one cannot host the legacy fragments.
    */
   public static FragmentActivity provideActivityHelper(Activity activity) {
      if (!(activity instanceof FragmentActivity)) {
         throw new IllegalStateException("Expected activity to be a FragmentActivity: " + activity);
      }
      return (FragmentActivity) activity;
   }
}
