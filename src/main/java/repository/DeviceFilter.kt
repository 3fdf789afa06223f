package repository

/**
 * The ids of the devices to keep; DeviceRepository.getFilterDevices reads only these rows.
 */
data class DeviceFilter(val filterList: List<String> = emptyList())
