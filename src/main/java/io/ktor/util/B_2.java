package io.ktor.util;

/**
 * Empty marker interface.
 */
public interface B_2 {
}
