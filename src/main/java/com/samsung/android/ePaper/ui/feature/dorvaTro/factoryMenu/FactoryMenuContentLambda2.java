/*
 * Renders the FACTORY page title as a Compose content lambda. The text comes from
 * FactoryPage.FACTORY.getPageTitle() rather than a string resource, so no StringResolver lookup
 * takes place. FactoryMenuPageSingletons wraps it under key 2137602650 and returns it from
 * getContentLambda2.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu;

import functions.ComposableContentLambda;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class FactoryMenuContentLambda2 implements ComposableContentLambda {
  public static final FactoryMenuContentLambda2 INSTANCE = new FactoryMenuContentLambda2();

  FactoryMenuContentLambda2() {
  }

  public final void render(Composer composer, int i) {
    // The body is left out only when the flags' low two bits are 2 and composer.t() is true.
    if ((i & 3) == 2 && composer.t()) {
      composer.A();
      return;
    }
    if (ComposerKt.H()) {
      ComposerKt.Q(2137602650, i, -1, "com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.ComposableSingletons$FactoryMenuPageKt.lambda-2.<anonymous> (FactoryMenuPage.kt:61)");
    }
    // The value after composer is 6 here, where the resource-based text lambdas pass 0.
    TextKt.c(FactoryPage.FACTORY.getPageTitle(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    if (ComposerKt.H()) {
      ComposerKt.P();
    }
  }

  /**
   * Bridges the generic call to render and returns Unit.INSTANCE.
   */
  @Override
  public Object invoke(Object obj, Object obj2) {
    render((Composer) obj, ((Number) obj2).intValue());
    return Unit.INSTANCE;
  }
}
