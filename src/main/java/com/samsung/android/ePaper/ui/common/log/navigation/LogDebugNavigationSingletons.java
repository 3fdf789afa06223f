/*
 * Holds one composable lambda that wraps LogDebugNavigationLambda1 under key 679089041, built once
 * when the class loads. getLambda returns that object, and INSTANCE is created in the static
 * block.
 */
package com.samsung.android.ePaper.ui.common.log.navigation;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * 파일명: LogDebugNavigationSingletons
 * 역할: LogDebugNavigation에서 사용하는 ComposableSingleton 모음.
 */
public final class LogDebugNavigationSingletons {
   public static final LogDebugNavigationSingletons INSTANCE;
   private static Function2 lambda = ComposableLambdaKt.composableLambdaInstance(679089041, false, LogDebugNavigationLambda1.INSTANCE);

   static {
      LogDebugNavigationSingletons instance = new LogDebugNavigationSingletons();
      INSTANCE = instance;
   }

   public final Function2 getLambda() {
      return lambda;
   }
}
