/*
 * Renders the MDC page title as a Compose content lambda. The text comes from
 * FactoryPage.MDC.getPageTitle() without a resource lookup. FactoryMenuPageSingletons wraps it
 * under key -1604343549 and returns it from getContentLambda3.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu;

import functions.ComposableContentLambda;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class FactoryMenuContentLambda3 implements ComposableContentLambda {
  public static final FactoryMenuContentLambda3 INSTANCE = new FactoryMenuContentLambda3();

  FactoryMenuContentLambda3() {
  }

  public final void render(Composer composer, int i) {
    // composer.A() runs, and nothing else, only when the low two bits of the flags equal 2 and
    // composer.t() is true.
    if ((i & 3) == 2 && composer.t()) {
      composer.A();
      return;
    }
    if (ComposerKt.H()) {
      ComposerKt.Q(-1604343549, i, -1, "com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.ComposableSingletons$FactoryMenuPageKt.lambda-3.<anonymous> (FactoryMenuPage.kt:67)");
    }
    // This matches the FACTORY title call, including the 6, and differs only in the page constant.
    TextKt.c(FactoryPage.MDC.getPageTitle(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    if (ComposerKt.H()) {
      ComposerKt.P();
    }
  }

  /**
   * Casts the first argument to Composer and unboxes the second; it returns Unit.INSTANCE.
   */
  @Override
  public Object invoke(Object obj, Object obj2) {
    render((Composer) obj, ((Number) obj2).intValue());
    return Unit.INSTANCE;
  }
}
