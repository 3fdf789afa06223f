/*
 * Adapts an Android KeyEvent into plain values: a key value from the key code, an action constant,
 * modifier flags and the Unicode character, each read from the event on every call.
 */
package app.input.key;

import android.view.KeyEvent;

public abstract class KeyEventKt {
    /**
     * Maps the event's key code to a key value.
     */
    public static final long toComposeKey(KeyEvent $this$toComposeKey) {
        return KeyCodes.fromKeyCode($this$toComposeKey.getKeyCode());
    }

    public static final int getKeyAction(KeyEvent $this$keyAction) {
        // Android's ACTION_DOWN is 0 and ACTION_UP is 1; any other action, such as ACTION_MULTIPLE
        // (2), falls through to the unknown constant.
        switch ($this$keyAction.getAction()) {
            case 0:
                return KeyEventActions.Companion.getKeyDown();
            case 1:
                return KeyEventActions.Companion.getKeyUp();
            default:
                return KeyEventActions.Companion.getUnknown();
        }
    }

    public static final boolean isCtrlPressed(KeyEvent $this$isCtrlPressed) {
        return $this$isCtrlPressed.isCtrlPressed();
    }

    public static final boolean isAltPressed(KeyEvent $this$isAltPressed) {
        return $this$isAltPressed.isAltPressed();
    }

    public static final boolean isShiftPressed(KeyEvent $this$isShiftPressed) {
        return $this$isShiftPressed.isShiftPressed();
    }

    public static final int getUnicodeChar(KeyEvent $this$unicodeChar) {
        return $this$unicodeChar.getUnicodeChar();
    }

}
