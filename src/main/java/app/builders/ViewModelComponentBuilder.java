package app.builders;

import androidx.lifecycle.SavedStateHandle;

import app.di.ViewModelComponent;
import app.lifecycle.ViewModelModule;
import dagger.hilt.android.ViewModelLifecycle;

/**
 * Builds one view-model component per view model. HiltViewModelFactory calls savedStateHandle()
 * and viewModelLifecycle(); they forward to setSavedStateHandle and setModule.
 */
public interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
   ViewModelComponentBuilder setSavedStateHandle(SavedStateHandle handle);

   ViewModelComponentBuilder setModule(ViewModelModule module);

   @Override
   ViewModelComponent build();

   @Override
   default ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      return setSavedStateHandle(handle);
   }

   @Override
   default ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      return setModule(new ViewModelModule(lifecycle));
   }
}
