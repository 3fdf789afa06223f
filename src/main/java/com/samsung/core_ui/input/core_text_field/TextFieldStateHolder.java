/*
 * Memberless abstract type taken as the parameter of TextFieldStateUtils.onStateChanged.
 */
package com.samsung.core_ui.input.core_text_field;

public abstract class TextFieldStateHolder {

}
