/*
 * Renders the retry-connect message as a Compose content lambda. One shared INSTANCE is called
 * with a Composer and an int of flags. It resolves ResourceIds.retryConnectMessage through
 * StringResolver in the current composition and passes the text to TextKt.c.
 * RetryConnectDialogSingletons wraps this instance under 2133889268, the same key this render
 * passes to ComposerKt.Q.
 */
package com.samsung.android.ePaper.ui.feature.device.component;

import functions.ComposableContentLambda;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources.ResourceIds;

import kotlin.Unit;

import strings.StringResolver;

final class RetryConnectDialogContentLambda1 implements ComposableContentLambda {
  public static final RetryConnectDialogContentLambda1 INSTANCE = new RetryConnectDialogContentLambda1();

  RetryConnectDialogContentLambda1() {
  }

  public final void render(Composer composer, int i) {
    // The body is left out, after composer.A(), only when the low two bits of the flags equal 2
    // and composer.t() is true. Any other flag value, for example 0 or 3, always reaches the text
    // call.
    if ((i & 3) == 2 && composer.t()) {
      composer.A();
      return;
    }
    // ComposerKt.Q here and ComposerKt.P at the end each run only when H() returns true, so the
    // two calls stay paired around the text call.
    if (ComposerKt.H()) {
      ComposerKt.Q(2133889268, i, -1, "com.samsung.android.ePaper.ui.feature.device.component.ComposableSingletons$RetryConnectDialogKt.lambda-1.<anonymous> (RetryConnectDialog.kt:18)");
    }
    TextKt.c(StringResolver.resolve(ResourceIds.retryConnectMessage, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
    if (ComposerKt.H()) {
      ComposerKt.P();
    }
  }

  /**
   * Adapts the generic two-argument call. The first argument must be a Composer and the second a
   * Number, or the cast throws; the result is always Unit.INSTANCE.
   */
  @Override
  public Object invoke(Object obj, Object obj2) {
    render((Composer) obj, ((Number) obj2).intValue());
    return Unit.INSTANCE;
  }
}
