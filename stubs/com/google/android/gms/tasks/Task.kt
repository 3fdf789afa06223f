// Stand-in for ML Kit barcode scanning (com.google.mlkit, whose decoder is native and cannot run
// on the JVM): only the members the app calls, decoding QR codes with ZXing core.
package com.google.android.gms.tasks

/**
 * The result of the stand-in scanner's work. The stand-in decodes at once, so a task is complete
 * when it is handed out and each listener runs as soon as it is added.
 */
class Task<T> private constructor(private val result: T?, private val exception: Exception?) {

    fun interface OnSuccessListener<T> {
        fun onSuccess(result: T)
    }

    fun interface OnFailureListener {
        fun onFailure(exception: Exception)
    }

    fun interface OnCompleteListener<T> {
        fun onComplete(task: Task<T>)
    }

    val isSuccessful: Boolean
        get() = exception == null

    @Suppress("UNCHECKED_CAST")
    fun addOnSuccessListener(listener: OnSuccessListener<T>): Task<T> {
        if (exception == null) listener.onSuccess(result as T)
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> {
        if (exception != null) listener.onFailure(exception)
        return this
    }

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        listener.onComplete(this)
        return this
    }

    companion object {
        fun <T> forResult(result: T): Task<T> = Task(result, null)

        fun <T> forException(exception: Exception): Task<T> = Task(null, exception)
    }
}
