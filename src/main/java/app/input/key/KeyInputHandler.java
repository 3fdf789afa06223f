package app.input.key;

import android.view.KeyEvent;

import androidx.compose.ui.node.k_2;

/**
 * A node that receives key events.
 */
public interface KeyInputHandler extends k_2 {
    /**
     * Both methods take the platform KeyEvent directly, not a wrapped key type.
     */
    boolean onPreKeyEvent(KeyEvent event);

    boolean onKeyEvent(KeyEvent event);
}
