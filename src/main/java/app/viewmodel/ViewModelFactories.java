package app.viewmodel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ViewModelFactories {
   private ViewModelFactories() {
   }

   /**
    * What an activity or fragment component hands out for its view models: Hilt's own factory
    * factory, built from the component's view-model keys and view-model component builder.
    */
   public static final class InternalFactoryFactory {
      private final DefaultViewModelFactories.InternalFactoryFactory hiltFactoryFactory;

      InternalFactoryFactory(DefaultViewModelFactories.InternalFactoryFactory hiltFactoryFactory) {
         this.hiltFactoryFactory = hiltFactoryFactory;
      }

      public DefaultViewModelFactories.InternalFactoryFactory getHiltFactoryFactory() {
         return hiltFactoryFactory;
      }
   }
}
