/*
 * Wraps each of the five uninstall-dialog content lambdas once, at class initialization, through
 * ComposableLambdaKt.b with false. Each uses the same key that the lambda passes to ComposerKt.Q.
 * The wrappers sit in private static fields that nothing else in the class assigns, so every
 * getter call returns the same object. Four getters exist; the wrapper for the fifth lambda has
 * none.
 */
package com.samsung.android.ePaper.ui.feature.device.component;

import functions.ComposableContentLambda;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class UninstallCustomAppDialogSingletons {
  public static final UninstallCustomAppDialogSingletons INSTANCE = new UninstallCustomAppDialogSingletons();
  private static ComposableContentLambda lambda$1999605567 = ComposableLambdaKt.b(1999605567, false, UninstallCustomAppDialogContentLambda1.INSTANCE);
  private static ComposableContentLambda lambda$303582208 = ComposableLambdaKt.b(303582208, false, UninstallCustomAppDialogContentLambda2.INSTANCE);
  /**
   * A negative key is written as minus in the field name, because a Java identifier cannot contain
   * '-'.
   */
  private static ComposableContentLambda lambda$minus703055937 = ComposableLambdaKt.b(-703055937, false, UninstallCustomAppDialogContentLambda3.INSTANCE);
  private static ComposableContentLambda lambda$199864641 = ComposableLambdaKt.b(199864641, false, UninstallCustomAppDialogContentLambda4.INSTANCE);
  /**
   * This field holds the dialog built with no-op callbacks and is read by no getter in this class.
   */
  private static ComposableContentLambda lambda$892128198 = ComposableLambdaKt.b(892128198, false, UninstallCustomAppDialogContentLambda5.INSTANCE);

  /**
   * The getter number follows the wrapped class: getContentLambdaN returns the wrapper of
   * UninstallCustomAppDialogContentLambdaN.
   */
  public final ComposableContentLambda getContentLambda1() {
    return lambda$1999605567;
  }

  public final ComposableContentLambda getContentLambda2() {
    return lambda$303582208;
  }

  public final ComposableContentLambda getContentLambda3() {
    return lambda$minus703055937;
  }

  public final ComposableContentLambda getContentLambda4() {
    return lambda$199864641;
  }

}
