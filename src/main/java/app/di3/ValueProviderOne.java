/*
 * Supplies a DeleteDialogLambdas value: get() delegates to the static provideValue(), which passes
 * BleAuthResult.providePrimary() and a fixed message to e_2.c and casts the result.
 */
package app.di3;

import com.google.android.datatransport.runtime.dagger.internal.b_2;
import com.google.android.datatransport.runtime.dagger.internal.e_2;

public final class ValueProviderOne implements b_2<DeleteDialogLambdas> {

    /**
     * The holder class is initialised only when getInstance first reads it, so the single instance
     * is created lazily and exactly once.
     */
    private static abstract class InstanceHolder {
        private static final ValueProviderOne INSTANCE = new ValueProviderOne();
    }

    @Override
    public DeleteDialogLambdas get() {
        return provideValue();
    }

    public static ValueProviderOne getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static DeleteDialogLambdas provideValue() {
        return (DeleteDialogLambdas) e_2.c(BleAuthResult.providePrimary(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
