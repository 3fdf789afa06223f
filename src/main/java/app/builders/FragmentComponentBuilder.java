package app.builders;

import androidx.fragment.app.Fragment;

import app.di.FragmentComponent;

/**
 * Builds the fragment-level component; Hilt's FragmentComponentManager reaches it through
 * fragment(), which forwards to setFragment.
 */
public interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
   FragmentComponentBuilder setFragment(Fragment fragment);

   @Override
   FragmentComponent build();

   @Override
   default FragmentComponentBuilder fragment(Fragment fragment) {
      return setFragment(fragment);
   }
}
