/*
 * Wraps the three factory-menu content lambdas once at class initialization through
 * ComposableLambdaKt.b. Each uses the key its render passes to ComposerKt.Q. Static fields hand
 * every caller the same wrappers. getContentLambda1 gives the resource-based title, and the other
 * two give the FACTORY and MDC page titles.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu;

import functions.ComposableContentLambda;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class FactoryMenuPageSingletons {
  public static final FactoryMenuPageSingletons INSTANCE = new FactoryMenuPageSingletons();
  private static ComposableContentLambda lambda$1191158613 = ComposableLambdaKt.b(1191158613, false, FactoryMenuContentLambda1.INSTANCE);
  private static ComposableContentLambda lambda$2137602650 = ComposableLambdaKt.b(2137602650, false, FactoryMenuContentLambda2.INSTANCE);
  /**
   * The negative key -1604343549 appears as minus in the field name, because Java identifiers
   * cannot contain '-'.
   */
  private static ComposableContentLambda lambda$minus1604343549 = ComposableLambdaKt.b(-1604343549, false, FactoryMenuContentLambda3.INSTANCE);

  public final ComposableContentLambda getContentLambda1() {
    return lambda$1191158613;
  }

  public final ComposableContentLambda getContentLambda2() {
    return lambda$2137602650;
  }

  public final ComposableContentLambda getContentLambda3() {
    return lambda$minus1604343549;
  }

}
