/*
 * Keeps the BLE scan page's two composable lambdas as static singletons. ComposableLambdaKt.b
 * builds each one once from a key and a lambda instance, and getters hand them out.
 */
package com.samsung.android.ePaper.ui.feature.oobe.ble;

import H6.p_2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Composable lambda singletons of the BLE scan page. */
public final class BleScanPageComposables {
  public static final BleScanPageComposables instance = new BleScanPageComposables();

  /**
   * Its key is the same one BleScanPageTextLambda passes to ComposerKt.Q.
   */
  private static p_2 textLambda = ComposableLambdaKt.b(-2072123875, false, BleScanPageTextLambda.instance);

  private static p_2 emptyLambda = ComposableLambdaKt.b(1816619345, false, BleScanPageEmptyLambda.instance);

  public final p_2 getTextLambda() { return textLambda; }

  public final p_2 getEmptyLambda() { return emptyLambda; }
}
