package helper

/**
 * Per-view-model helper that BaseViewModel creates lazily; it holds nothing yet.
 */
class ViewModelHelper
