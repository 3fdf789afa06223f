/*
 * Renders the uninstall-custom-app message as a Compose content lambda. The shared INSTANCE
 * resolves ResourceIds.uninstallCustomAppMessage through StringResolver and passes it to TextKt.c
 * with the same default arguments as the title. UninstallCustomAppDialogSingletons wraps it under
 * key 303582208 and returns it from getContentLambda2.
 */
package com.samsung.android.ePaper.ui.feature.device.component;

import functions.ComposableContentLambda;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources.ResourceIds;

import kotlin.Unit;

import strings.StringResolver;

final class UninstallCustomAppDialogContentLambda2 implements ComposableContentLambda {
  public static final UninstallCustomAppDialogContentLambda2 INSTANCE = new UninstallCustomAppDialogContentLambda2();

  UninstallCustomAppDialogContentLambda2() {
  }

  public final void render(Composer composer, int i) {
    // The body is left out, after composer.A(), only for flags whose low two bits equal 2 while
    // composer.t() is true.
    if ((i & 3) == 2 && composer.t()) {
      composer.A();
      return;
    }
    if (ComposerKt.H()) {
      ComposerKt.Q(303582208, i, -1, "com.samsung.android.ePaper.ui.feature.device.component.ComposableSingletons$UninstallCustomAppDialogKt.lambda-2.<anonymous> (UninstallCustomAppDialog.kt:27)");
    }
    // This differs from the title lambda only in the resource id, so both texts share one
    // appearance.
    TextKt.c(StringResolver.resolve(ResourceIds.uninstallCustomAppMessage, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
    if (ComposerKt.H()) {
      ComposerKt.P();
    }
  }

  /**
   * Casts and unboxes the generic arguments, then delegates to render; the result is
   * Unit.INSTANCE.
   */
  @Override
  public Object invoke(Object obj, Object obj2) {
    render((Composer) obj, ((Number) obj2).intValue());
    return Unit.INSTANCE;
  }
}
