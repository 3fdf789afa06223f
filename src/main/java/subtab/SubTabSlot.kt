/*
 * Provides the single key under which layoutTabs subcomposes the tab content.
 */
package subtab

enum class SubTabSlot {
    Tabs
}
