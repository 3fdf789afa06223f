/*
 * Builds a whole uninstall-custom-app dialog with fixed inputs. The shared INSTANCE keeps three
 * callbacks in the composition and passes them, with true, to
 * UninstallCustomAppDialogKt.UninstallCustomAppDialog. Each callback only calls a private method
 * that returns Unit.INSTANCE, so acting on the dialog in this content changes no state.
 * UninstallCustomAppDialogSingletons wraps this instance under key 892128198 but gives it no
 * getter.
 */
package com.samsung.android.ePaper.ui.feature.device.component;

import functions.ComposableContentLambda;
import functions.NavigationAction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class UninstallCustomAppDialogContentLambda5 implements ComposableContentLambda {
  public static final UninstallCustomAppDialogContentLambda5 INSTANCE = new UninstallCustomAppDialogContentLambda5();

  UninstallCustomAppDialogContentLambda5() {
  }

  public final void render(Composer composer, int i) {
    // When the low two bits of the flags are 2 and composer.t() is true, the dialog call and all
    // three remember blocks are left out.
    if ((i & 3) == 2 && composer.t()) {
      composer.A();
      return;
    }
    if (ComposerKt.H()) {
      ComposerKt.Q(892128198, i, -1, "com.samsung.android.ePaper.ui.feature.device.component.ComposableSingletons$UninstallCustomAppDialogKt.lambda-5.<anonymous> (UninstallCustomAppDialog.kt:66)");
    }
    // Each no-op callback is remembered once and reused on recomposition.
    composer.U(1324339086);
    Object rememberedValue = composer.g();
    Composer.Companion composerCompanion = Composer.Companion;
    // composer.g() is compared by reference with the value from Composer.Companion.a(). Only on
    // that match is a new lambda built and handed to J; otherwise the value read back is cast and
    // reused.
    if (rememberedValue == composerCompanion.a()) {
      rememberedValue = (NavigationAction) () -> emptyAction1();
      composer.J(rememberedValue);
    }
    NavigationAction navigationAction = (NavigationAction) rememberedValue;
    composer.I();
    composer.U(1324340046);
    Object rememberedValue2 = composer.g();
    if (rememberedValue2 == composerCompanion.a()) {
      rememberedValue2 = (NavigationAction) () -> emptyAction2();
      composer.J(rememberedValue2);
    }
    // The second block repeats the first with key 1324340046 and its own no-op, emptyAction2.
    NavigationAction navigationAction2 = (NavigationAction) rememberedValue2;
    composer.I();
    composer.U(1324340910);
    Object rememberedValue3 = composer.g();
    if (rememberedValue3 == composerCompanion.a()) {
      rememberedValue3 = (NavigationAction) () -> emptyAction3();
      composer.J(rememberedValue3);
    }
    // The third block uses key 1324340910 and emptyAction3. Its cast assumes the stored value is a
    // NavigationAction.
    NavigationAction navigationAction3 = (NavigationAction) rememberedValue3;
    composer.I();
    // The callbacks reach the dialog in the order they were kept. true and 3510 are passed as
    // literals, so this content never varies.
    UninstallCustomAppDialogKt.UninstallCustomAppDialog(true, navigationAction, navigationAction2, navigationAction3, composer, 3510);
    if (ComposerKt.H()) {
      ComposerKt.P();
    }
  }

  /**
   * Adapts the generic two-argument call to render and returns Unit.INSTANCE.
   */
  @Override
  public Object invoke(Object obj, Object obj2) {
    render((Composer) obj, ((Number) obj2).intValue());
    return Unit.INSTANCE;
  }

  /**
   * These three bodies back the kept callbacks; each ignores everything and returns Unit.INSTANCE.
   */
  private static final Unit emptyAction1() {
    return Unit.INSTANCE;
  }

  private static final Unit emptyAction2() {
    return Unit.INSTANCE;
  }

  private static final Unit emptyAction3() {
    return Unit.INSTANCE;
  }
}
