/*
 * Supplies a DeleteDialogLambdas value: get() delegates to the static provideValue(), which passes
 * BleAuthResult.provideSecondary() and a fixed message to e_2.c and casts the result.
 */
package app.di3;

import com.google.android.datatransport.runtime.dagger.internal.b_2;
import com.google.android.datatransport.runtime.dagger.internal.e_2;

public final class ValueProviderTwo implements b_2<DeleteDialogLambdas> {

    /**
     * The holder class is initialised only when getInstance first reads it, so the single instance
     * is created lazily and exactly once.
     */
    private static abstract class InstanceHolder {
        private static final ValueProviderTwo INSTANCE = new ValueProviderTwo();
    }

    @Override
    public DeleteDialogLambdas get() {
        return provideValue();
    }

    public static ValueProviderTwo getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static DeleteDialogLambdas provideValue() {
        return (DeleteDialogLambdas) e_2.c(BleAuthResult.provideSecondary(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
