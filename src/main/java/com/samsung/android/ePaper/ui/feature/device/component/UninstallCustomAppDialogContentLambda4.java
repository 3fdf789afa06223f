/*
 * Renders the cancel label as a Compose content lambda. The shared INSTANCE resolves
 * ResourceIds.cancel through StringResolver and passes it to TextKt.c.
 * UninstallCustomAppDialogSingletons wraps it under key 199864641 and returns it from
 * getContentLambda4.
 */
package com.samsung.android.ePaper.ui.feature.device.component;

import functions.ComposableContentLambda;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.style.TextOverflow;

import app.resources.ResourceIds;

import kotlin.Unit;

import strings.StringResolver;

final class UninstallCustomAppDialogContentLambda4 implements ComposableContentLambda {
  public static final UninstallCustomAppDialogContentLambda4 INSTANCE = new UninstallCustomAppDialogContentLambda4();

  UninstallCustomAppDialogContentLambda4() {
  }

  public final void render(Composer composer, int i) {
    // The body is left out, after composer.A(), only when the flags' low two bits are 2 and
    // composer.t() is true.
    if ((i & 3) == 2 && composer.t()) {
      composer.A();
      return;
    }
    if (ComposerKt.H()) {
      ComposerKt.Q(199864641, i, -1, "com.samsung.android.ePaper.ui.feature.device.component.ComposableSingletons$UninstallCustomAppDialogKt.lambda-4.<anonymous> (UninstallCustomAppDialog.kt:50)");
    }
    // This has the same overflow value and the same 1 as the confirm label. It leaves the color at
    // 0L instead of a theme accent, and its final value is 120830 instead of 120826.
    TextKt.c(StringResolver.resolve(ResourceIds.cancel, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.b(), false, 1, 0, null, null, composer, 0, 3120, 120830);
    if (ComposerKt.H()) {
      ComposerKt.P();
    }
  }

  /**
   * Casts the first argument to Composer and unboxes the second, then runs render.
   */
  @Override
  public Object invoke(Object obj, Object obj2) {
    render((Composer) obj, ((Number) obj2).intValue());
    return Unit.INSTANCE;
  }
}
