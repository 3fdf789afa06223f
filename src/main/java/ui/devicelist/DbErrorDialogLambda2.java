/*
 * Draws the body text of the database error dialog. It resolves that string resource and hands it
 * to d4_2.c, or calls composer.A() instead when the skip condition holds.
 */
package ui.devicelist;

import functions.ComposableContentLambda;

import androidx.compose.material3.d4_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources.ResourceIds;

import kotlin.Unit;

import res.StringResolver;

final class DbErrorDialogLambda2 implements ComposableContentLambda {
   public static final DbErrorDialogLambda2 INSTANCE = new DbErrorDialogLambda2();

   public final void invokeContent(Composer composer, int changed) {
      // Skips only when changed & 3 equals 2 and composer.t() is true. With changed = 2 the check
      // depends on t(); with changed = 1 the text is always drawn.
      if ((changed & 3) != 2 || !composer.t()) {
         // The trace start here and the ComposerKt.P() call after drawing share the ComposerKt.H()
         // guard, so they stay paired.
         if (ComposerKt.H()) {
            ComposerKt.Q(1212890428, changed, -1, "com.samsung.android.ePaper.ui.feature.device.deviceList.component.ComposableSingletons$DBErrorDialogKt.lambda-2.<anonymous> (DBErrorDialog.kt:19)");
         }

         // The resolved text is the only content argument. The remaining parameters are null, zero
         // or false, apart from the composer and the trailing ints.
         d4_2.c(StringResolver.resolve(ResourceIds.dbErrorDialogText, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
         if (ComposerKt.H()) {
            ComposerKt.P();
         }

      } else {
         composer.A();
      }
   }

   /**
    * Adapts the generic two-argument call: it casts the composer, takes intValue() of the Number
    * and returns Unit. A wrong argument type throws ClassCastException.
    */
   public Object invoke(Object composer, Object changed) {
      this.invokeContent((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}
