/*
 * Holds two composable lambdas, built once in static fields, that draw the title and the body text
 * of a database error dialog.
 */
package ui.devicelist;

import functions.ComposableContentLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons {
    /**
     * Each integer key here is the same key that its lambda passes to ComposerKt.Q, so the two
     * must change together.
     */
    private static ComposableContentLambda lambda1 = ComposableLambdaKt.b(958501021, false, DbErrorDialogLambda1.INSTANCE);
    private static ComposableContentLambda lambda2 = ComposableLambdaKt.b(1212890428, false, DbErrorDialogLambda2.INSTANCE);

    public static final ComposableSingletons INSTANCE = new ComposableSingletons();

    public final ComposableContentLambda getLambda1() {
        return lambda1;
    }

    public final ComposableContentLambda getLambda2() {
        return lambda2;
    }
}
