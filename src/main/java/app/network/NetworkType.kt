/*
 * Three kinds of network connection a value can take: WIFI, HOTSPOT or WIRED.
 */
package app.network

enum class NetworkType {
     WIFI,
     HOTSPOT,
     WIRED
}
