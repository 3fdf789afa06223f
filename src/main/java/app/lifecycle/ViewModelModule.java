package app.lifecycle;

import dagger.hilt.android.ViewModelLifecycle;

/**
 * The view-model component's module: the lifecycle HiltViewModelFactory gives each new view
 * model.
 */
public final class ViewModelModule {
   private final ViewModelLifecycle lifecycle;

   public ViewModelModule(ViewModelLifecycle lifecycle) {
      this.lifecycle = lifecycle;
   }
}
