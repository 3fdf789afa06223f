package state

/**
 * Where a QR or BLE scan stands; a scan page starts in SCANNING.
 */
enum class ScanState {
    SCANNING,
}
