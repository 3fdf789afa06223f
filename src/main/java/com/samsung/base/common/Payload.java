/*
 * Memberless interface; implementing it only gives a class this type.
 */
package com.samsung.base.common;

public interface Payload {
}
