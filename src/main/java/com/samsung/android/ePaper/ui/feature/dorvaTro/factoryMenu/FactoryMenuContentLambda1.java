/*
 * Renders the factory-menu title as a Compose content lambda. The shared INSTANCE resolves
 * ResourceIds.factoryMenuTitle through StringResolver in the current composition and passes it to
 * TextKt.c. FactoryMenuPageSingletons wraps it under key 1191158613 and returns it from
 * getContentLambda1.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu;

import functions.ComposableContentLambda;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources.ResourceIds;

import kotlin.Unit;

import strings.StringResolver;

final class FactoryMenuContentLambda1 implements ComposableContentLambda {
  public static final FactoryMenuContentLambda1 INSTANCE = new FactoryMenuContentLambda1();

  FactoryMenuContentLambda1() {
  }

  public final void render(Composer composer, int i) {
    // The early return, after composer.A(), happens only when the flags' low two bits equal 2 and
    // composer.t() is true.
    if ((i & 3) == 2 && composer.t()) {
      composer.A();
      return;
    }
    if (ComposerKt.H()) {
      ComposerKt.Q(1191158613, i, -1, "com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.ComposableSingletons$FactoryMenuPageKt.lambda-1.<anonymous> (FactoryMenuPage.kt:47)");
    }
    // The title is resolved again on every pass that reaches this line, so it follows the
    // composition's current resources.
    TextKt.c(StringResolver.resolve(ResourceIds.factoryMenuTitle, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
    if (ComposerKt.H()) {
      ComposerKt.P();
    }
  }

  /**
   * Casts and unboxes the two generic arguments, then runs render; it returns Unit.INSTANCE.
   */
  @Override
  public Object invoke(Object obj, Object obj2) {
    render((Composer) obj, ((Number) obj2).intValue());
    return Unit.INSTANCE;
  }
}
