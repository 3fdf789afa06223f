/*
 * Holds the retry-connect text lambda, wrapped once at class initialization by
 * ComposableLambdaKt.b with false and key 2133889268. getContentLambda1 hands every caller that
 * same static wrapper.
 */
package com.samsung.android.ePaper.ui.feature.device.component;

import functions.ComposableContentLambda;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class RetryConnectDialogSingletons {
  public static final RetryConnectDialogSingletons INSTANCE = new RetryConnectDialogSingletons();
  private static ComposableContentLambda lambda$2133889268 = ComposableLambdaKt.b(2133889268, false, RetryConnectDialogContentLambda1.INSTANCE);

  public final ComposableContentLambda getContentLambda1() {
    return lambda$2133889268;
  }

}
