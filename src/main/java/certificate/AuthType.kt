package certificate

/** The role of a network (Wi-Fi enterprise) certificate: the root CA, or the client's own. */
enum class AuthType(val value: Int) {
    AUTH_ROOT(0),
    AUTH_CLIENT(1),
}
