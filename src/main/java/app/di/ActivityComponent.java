package app.di;

import java.util.Map;

import app.builders.FragmentComponentBuilder;
import app.builders.ViewModelComponentBuilder;
import app.viewmodel.ViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity-level component. The activity's default view-model factory
 * (DefaultViewModelFactories), hiltViewModel() on a navigation entry (HiltViewModelFactory) and
 * the fragments' component manager all reach it through the entry points below.
 */
public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent,
      GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint {

   public abstract ViewModelFactories.InternalFactoryFactory getViewModelFactory();

   @Override
   public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

   /**
    * The view-model classes this component builds (class-key map), each with its flag.
    */
   public abstract Map getFeatureFlagMap();

   public abstract FragmentComponentBuilder getFragmentComponentBuilder();

   @Override
   public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return getViewModelFactory().getHiltFactoryFactory();
   }

   @Override
   @SuppressWarnings("unchecked")
   public Map<Class<?>, Boolean> getViewModelKeys() {
      return getFeatureFlagMap();
   }

   @Override
   public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      return getFragmentComponentBuilder();
   }
}
