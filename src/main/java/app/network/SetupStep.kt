/*
 * Three setup step constants, whose ordinals follow the order they are declared in.
 */
package app.network

enum class SetupStep { NETWORK_SETTING, EDIT_NETWORK, TERM_CONDITION }
