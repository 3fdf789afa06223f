/*
 * Gives Hilt's fragment default-factory lookup the fragment component's view-model factory.
 */
package app.di;

import app.viewmodel.ViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The fragment-level component; a fragment's default view-model factory reaches it through
 * DefaultViewModelFactories.
 */
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent,
      GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint {

   public abstract ViewModelFactories.InternalFactoryFactory getViewModelFactory();

   @Override
   public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Unwraps the app's ViewModelFactories wrapper, so DefaultViewModelFactories receives the
      // Hilt factory factory it expects.
      return getViewModelFactory().getHiltFactoryFactory();
   }
}
