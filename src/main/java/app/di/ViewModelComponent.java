package app.di;

import java.util.Map;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One per view model. HiltViewModelFactory reads getHiltViewModelMap() (class-key map of
 * providers); no view model here is built with assisted injection, so the assisted map is the
 * component's empty map.
 */
public abstract class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent,
      GeneratedComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {

   public abstract Map getEmptyViewModelMap();

   @Override
   @SuppressWarnings("unchecked")
   public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return getEmptyViewModelMap();
   }
}
