/*
 * Holds one composable lambda built from EPaperAppLambda1 under key 30794296, plus a singleton
 * instance. The lambda is created once when the class loads, and getLambda returns that same
 * object.
 */
package com.samsung.android.ePaper.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * 파일명: EPaperAppSingletons
 * 역할: EPaperApp의 ComposableSingleton 모음.
 */
public final class EPaperAppSingletons {
   public static final EPaperAppSingletons INSTANCE;
   private static Function2 lambda = ComposableLambdaKt.composableLambdaInstance(30794296, false, EPaperAppLambda1.INSTANCE);

   static {
      EPaperAppSingletons instance = new EPaperAppSingletons();
      INSTANCE = instance;
   }

   public final Function2 getLambda() {
      return lambda;
   }
}
