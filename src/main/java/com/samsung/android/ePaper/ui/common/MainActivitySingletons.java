/*
 * Keeps two composable lambdas created once at class load: lambda1 renders the app, and lambda2
 * renders it inside the theme. Their keys match the trace keys in MainActivityLambda1 and
 * MainActivityLambda2, and the getters always return those same objects.
 */
package com.samsung.android.ePaper.ui.common;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * 파일명: MainActivitySingletons
 * 역할: MainActivity에서 사용하는 ComposableSingleton 모음.
 */
public final class MainActivitySingletons {
   public static final MainActivitySingletons INSTANCE;
   private static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-1045057799, false, MainActivityLambda1.INSTANCE);
   private static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-873834556, false, MainActivityLambda2.INSTANCE);

   static {
      MainActivitySingletons instance = new MainActivitySingletons();
      INSTANCE = instance;
   }

   public final Function2 getLambda1() {
      return lambda1;
   }

   public final Function2 getLambda2() {
      return lambda2;
   }
}
