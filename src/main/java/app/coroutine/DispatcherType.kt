/*
 * Declares three dispatcher choices as enum constants for selecting coroutine dispatchers.
 */
package app.coroutine

enum class DispatcherType {
  Default,
  IO,
  MDCIODispatcher
}
