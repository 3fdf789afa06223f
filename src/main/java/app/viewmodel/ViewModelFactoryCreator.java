package app.viewmodel;

import java.util.Map;

import app.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

public final class ViewModelFactoryCreator {
   private ViewModelFactoryCreator() {
   }

   /**
    * The keys are the view-model classes this component can build (a class-key map); any other
    * view model goes to the activity's or fragment's default factory.
    */
   @SuppressWarnings("unchecked")
   public static ViewModelFactories.InternalFactoryFactory build(Map viewModelKeys, ViewModelComponentBuilder builder) {
      return new ViewModelFactories.InternalFactoryFactory(
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, builder));
   }
}
