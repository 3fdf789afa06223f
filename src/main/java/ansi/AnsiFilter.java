/*
 * Receives ANSI escape sequences that AnsiOutputStream has already split into a final command byte
 * and a parameter list, and turns them into callbacks. dispatch handles CSI commands, handleOsc
 * handles OSC commands, and handleCharCommand handles the '(' and ')' charset selections. The
 * parameter list holds an Integer for each number, null for each empty slot made by a bare ';', a
 * Character for '?', '=' or a charset byte, and a String for OSC text. Returning true tells the
 * stream the sequence was consumed; returning false makes the stream write the raw bytes. Almost
 * every callback is empty, so a plain instance strips sequences, but cursorNextLine and
 * cursorRight still write text.
 */
package ansi;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

/** Base class for handlers for processing the console output stream. */
public class AnsiFilter {
    /**
     * Callbacks write their replacement output here. AnsiOutputStream passes its own wrapped
     * stream, so bytes written here do not go back through the escape parser.
     */
    protected final OutputStream out;

    /**
     * Constructor which accepts the target stream for subclasses to apply manipulations.
     * @param out The underlying stream to apply all manipulations to
     */
    public AnsiFilter(OutputStream out) {
        this.out = out;
    }

    protected void attribute(int attribute) throws IOException {}

    protected void cursorColumn(int x) throws IOException {}

    protected void cursorDown(int y) throws IOException {}

    protected void cursorLeft(int x) throws IOException {}

    protected void cursorMove(int x, int y) throws IOException {}

    /**
     * One newline per line moved, so stripping "ESC[3E" still leaves three line breaks; zero or a
     * negative count writes nothing.
     */
    protected void cursorNextLine(int y) throws IOException {
        for (int i = 0; i < y; i++) {
            out.write('\n');
        }
    }

    protected void cursorPrevLine(int y) throws IOException {}

    /**
     * Stands in for horizontal movement with spaces: "ESC[4C" becomes four spaces, and a count of
     * zero or less writes nothing.
     */
    protected void cursorRight(int x) throws IOException {
        for (int i = 0; i < x; i++) {
            out.write(' ');
        }
    }

    protected void cursorUp(int y) throws IOException {}

    protected void deleteLine(int index) throws IOException {}

    protected void eraseCursor(int option) throws IOException {}

    protected void eraseScreen(int option) throws IOException {}

    protected void restoreCursorPosition() throws IOException {}

    protected void saveCursorPosition() throws IOException {}

    protected void insertLine(int index) throws IOException {}

    protected void scrollDown(int optionInt) {}

    protected void scrollUp(int optionInt) {}

    /**
     * Delegates with bright set to false, so a subclass that overrides only the two-argument form
     * sees both the 30–37 and the 90–97 ranges.
     */
    protected void color(final int color) throws IOException {
        color(color, false);
    }

    protected void color(final int color, final boolean bright) throws IOException {}

    protected void colorBg(final int color) throws IOException {
        colorBg(color, false);
    }

    protected void colorBg(final int color, final boolean bright) throws IOException {}

    protected void color256(final int color) throws IOException {}

    protected void color256Bg(final int color) throws IOException {}

    protected void colorReset() throws IOException {}

    protected void colorResetBg() throws IOException {}

    protected void colorRgb(int r, int g, int b) throws IOException {}

    protected void colorRgbBg(int r, int g, int b) throws IOException {}

    /**
     * Notification that Unknown command has been called
     * @param options The parameters of the command
     * @param command The command which triggered this callback
     */
    protected void handleUnknown(ArrayList<?> options, int command) {}

    /**
     * Notification that a OS command has been called
     * @param option The command which triggered this callback
     * @param data The string parameter to the command
     * @throws IllegalArgumentException Will cause the full command to be ignored
     */
    protected void osCommand(int option, String data) {}

    /**
     * Returns the next non-null parameter as an integer.
     * @param iterator Iterator over the command parameters
     * @return the next integer parameter
     * @throws IllegalArgumentException if no further non-null parameter exists
     */
    protected int nextIntParam(Iterator<?> iterator) {
        // Skips null slots and returns the first Integer it finds. It advances the caller's
        // iterator, so the 'm' loop resumes after the extended-colour arguments this method
        // consumed. A non-Integer element would fail the cast, but dispatch checks the 'm'
        // parameters before calling it.
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (next == null) {
                // ignore
            } else {
                int value = (Integer) next;
                return value;
            }
        }
        // Running out of parameters, as in "38;5" with no index, raises this exception; dispatch
        // catches it and returns false, so the raw sequence is written.
        throw new IllegalArgumentException();
    }

    protected void reset() throws IOException {}

    protected void iconName(String label) {}

    protected void windowTitle(String label) {}

    /**
     * OSC command 0 sets both names, so a subclass only needs to override iconName and
     * windowTitle.
     */
    protected void title(String label) {
        iconName(label);
        windowTitle(label);
    }

    protected void controlCharacter(int index, char controlChar) {}

    /**
     * Strict lookup: the slot must exist, be non-null and be exactly an Integer, otherwise
     * IllegalArgumentException. Used where no default applies.
     */
    private int getIntParam(ArrayList<?> options, int index) {
        if (options.size() <= index) {
            throw new IllegalArgumentException();
        }
        Object object = options.get(index);
        if (object == null) {
            throw new IllegalArgumentException();
        }
        if (!object
                .getClass()
                .equals(Integer.class)) {
            throw new IllegalArgumentException();
        }
        return (Integer) object;
    }

    /**
     * Returns the default when the list is too short or the slot is null. For "ESC[;5H" the list
     * is [null, 5], so the row becomes 1 and the column 5.
     */
    private int getIntParamOrDefault(ArrayList<?> options, int index, int defaultValue) {
        if (options.size() > index) {
            Object object = options.get(index);
            if (object == null) {
                return defaultValue;
            }
            return (Integer) object;
        }
        return defaultValue;
    }

    /**
     * Expects [Integer 0 or 1, Character], as built by AnsiOutputStream after ESC '(' or ESC ')'.
     * It always reports the sequence as consumed.
     */
    protected boolean handleCharCommand(ArrayList<?> options) {
        int idx = getIntParam(options, 0);
        char controlCode = (Character) options.get(1);

        controlCharacter(idx, controlCode);
        return true;
    }

    /**
     * Maps the final byte of a CSI sequence to a callback. Any IllegalArgumentException raised
     * while reading parameters or inside a callback becomes false, so the caller writes the
     * original bytes unchanged.
     */
    protected boolean dispatch(ArrayList<?> options, int command) throws IOException {
        try {
            switch (command) {
                case 'A':
                    // Movement counts default to 1, so "ESC[A" calls cursorUp(1).
                    cursorUp(getIntParamOrDefault(options, 0, 1));
                    return true;
                case 'B':
                    cursorDown(getIntParamOrDefault(options, 0, 1));
                    return true;
                case 'C':
                    cursorRight(getIntParamOrDefault(options, 0, 1));
                    return true;
                case 'D':
                    cursorLeft(getIntParamOrDefault(options, 0, 1));
                    return true;
                case 'E':
                    cursorNextLine(getIntParamOrDefault(options, 0, 1));
                    return true;
                case 'F':
                    cursorPrevLine(getIntParamOrDefault(options, 0, 1));
                    return true;
                case 'G':
                    // Column has no default: "ESC[G" fails getIntParam and the sequence passes
                    // through raw.
                    cursorColumn(getIntParam(options, 0));
                    return true;
                case 'f':
                case 'H':
                    // The row goes into cursorMove's first argument and the column into its
                    // second, whatever those parameters are named.
                    final int row = getIntParamOrDefault(options, 0, 1);
                    final int col = getIntParamOrDefault(options, 1, 1);
                    cursorMove(row, col);
                    return true;
                case 'J':
                    // Erase modes default to 0 when the parameter is missing or empty.
                    int optionInt = getIntParamOrDefault(options, 0, 0);
                    eraseScreen(optionInt);
                    return true;
                case 'K':
                    eraseCursor(getIntParamOrDefault(options, 0, 0));
                    return true;
                case 'L':
                    insertLine(getIntParamOrDefault(options, 0, 1));
                    return true;
                case 'M':
                    deleteLine(getIntParamOrDefault(options, 0, 1));
                    return true;
                case 'S':
                    optionInt = getIntParamOrDefault(options, 0, 1);
                    scrollUp(optionInt);
                    return true;
                case 'T':
                    optionInt = getIntParamOrDefault(options, 0, 1);
                    scrollDown(optionInt);
                    return true;
                case 'm': {
                    // graphic rendition: all parameters must be integers
                    for (Object next : options) {
                        // Validates every parameter before any callback runs. A private marker
                        // such as '?' therefore rejects the whole 'm' sequence.
                        if (next != null && next.getClass() != Integer.class) {
                            throw new IllegalArgumentException();
                        }
                    }
                    Iterator<?> iterator = options.iterator();
                    // Counts the non-null parameters actually handled; it drives the reset below.
                    int idx = 0;
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        if (next != null) {
                            idx++;
                            int value = (Integer) next;
                            // Standard colours are offset into 0–7. For example, 31 becomes
                            // color(1), 42 becomes colorBg(2), 93 becomes color(3, true) and 104
                            // becomes colorBg(4, true).
                            if ((30 <= value) && (value <= 37)) {
                                value -= 30;
                                color(value);
                            } else if ((40 <= value) && (value <= 47)) {
                                value -= 40;
                                colorBg(value);
                            } else if ((90 <= value) && (value <= 97)) {
                                value -= 90;
                                color(value, true);
                            } else if ((100 <= value) && (value <= 107)) {
                                value -= 100;
                                colorBg(value, true);
                            } else if ((value == 38) || (value == 48)) {
                                // extended attributes: 38 = fg
                                if (!iterator.hasNext()) {
                                    // A trailing 38 or 48 with nothing after it is skipped rather
                                    // than treated as an error.
                                    continue;
                                }
                                // The extended arguments come from the same iterator. "38;5;208"
                                // calls color256(208), and "48;2;0;128;255" calls colorRgbBg(0,
                                // 128, 255). An index or component outside 0–255, or a mode other
                                // than 5 or 2, rejects the sequence.
                                int mode = nextIntParam(iterator);
                                if (mode == 5) {
                                    int param = nextIntParam(iterator);
                                    // 8 bit
                                    if (param >= 0 && param <= 255) {
                                        if (value == 38) {
                                            color256(param);
                                        } else {
                                            color256Bg(param);
                                        }
                                    } else {
                                        throw new IllegalArgumentException();
                                    }
                                } else if (mode == 2) {
                                    int param1 = nextIntParam(iterator);
                                    int param2 = nextIntParam(iterator);
                                    int param3 = nextIntParam(iterator);
                                    // RGB handling

                                    if (!(param1 >= 0
                                            && param1 <= 255
                                            && param2 >= 0
                                            && param2 <= 255
                                            && param3 >= 0
                                            && param3 <= 255)) {
                                        throw new IllegalArgumentException();
                                    }
                                    if (value == 38) {
                                        colorRgb(param1, param2, param3);
                                    } else {
                                        colorRgbBg(param1, param2, param3);
                                    }
                                } else {
                                    throw new IllegalArgumentException();
                                }

                            } else if (value == 0) {
                                // Code 0 resets everything, 39 resets only the foreground, 49
                                // resets only the background, and any other code (for example 1 or
                                // 4) goes to attribute.
                                reset();
                            } else if (value == 39) {
                                colorReset();
                            } else if (value == 49) {
                                colorResetBg();
                            } else {
                                attribute(value);
                            }
                        }
                    }
                    // "ESC[m" and "ESC[;m" carry no numbers and both act as a full reset.
                    if (idx == 0) {
                        reset();
                    }
                    return true;
                }
                case 's':
                    saveCursorPosition();
                    return true;
                case 'u':
                    restoreCursorPosition();
                    return true;
                default:
                    // Letters without a case above are reported to handleUnknown and still count
                    // as consumed. Other final bytes, such as '@', return false and are written
                    // raw.
                    if (('a' <= command) && (command <= 'z')) {
                        handleUnknown(options, command);
                        return true;
                    }
                    if (('A' <= command) && (command <= 'Z')) {
                        handleUnknown(options, command);
                        return true;
                    }
                    return false;
            }
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    protected boolean handleOsc(ArrayList<?> options) {
        // The list is [Integer, String], built by AnsiOutputStream from the number and text of an
        // OSC sequence.
        int command = getIntParam(options, 0);
        String label = (String) options.get(1);
        try {
            // Codes 0, 1 and 2 set the names; any other code goes to osCommand, and an
            // IllegalArgumentException from it makes the stream write the sequence unchanged.
            switch (command) {
                case 0:
                    title(label);
                    return true;
                case 1:
                    iconName(label);
                    return true;
                case 2:
                    windowTitle(label);
                    return true;
                default:
                    osCommand(command, label);
                    return true;
            }
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
