/*
 * Adds suppressed exceptions through Throwable.addSuppressed when the running SDK is 19 or newer,
 * and otherwise falls back to the parent's reflective call.
 */
package dradeDor

import throwables.ThrowableSuppressor

/**
 * On Android implementation of [ThrowableSuppressor],
 * where [Throwable.addSuppressed] was added in API level 19.
 */
public abstract class AndroidThrowableSuppressor : ThrowableSuppressor() {

    /**
     * An unknown SDK (null) counts as new enough, so a JVM without android.os.Build calls
     * addSuppressed directly.
     */
    private val isSdkAtLeast = { version: Int ->
        val sdkInt = SdkIntHolder.sdkInt
        sdkInt == null || sdkInt >= version
    }

    override fun suppress(cause: Throwable, exception: Throwable) =
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.suppress(cause, exception)
        }

    private companion object SdkIntHolder {
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            // A zero or negative value is treated the same as an unreadable one.
            null
        }?.takeIf { it > 0 }
    }
}
