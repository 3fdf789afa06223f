package ansi;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import v7.c_2;
import v7.i_2;
import v7.l_2;

/**
 * Output stream that parses ANSI escape sequences and hands them to an {@link AnsiFilter} before
 * passing the output onto the real output stream.
 */
public class AnsiOutputStream extends FilterOutputStream {

    /**
     * Written through write() by finish(), so it passes through the active filter like any other
     * output.
     */
    public static final byte[] RESET_SEQUENCE = "\033[0m".getBytes(StandardCharsets.US_ASCII);
    private final OutputFilter handler;
    private final l_2 terminalType;
    private final c_2 colorLevel;
    private final Charset charset;
    /**
     * Holds the bytes of the sequence being parsed so they can be written out unchanged if the
     * filter does not consume them. It holds 100 bytes at most.
     */
    private final byte[] buffer = new byte[100];
    private final ArrayList params = new ArrayList();
    private final Callback onFlush;
    private final Callback onReset;
    private final AnsiFilter fallbackFilter;
    private boolean enabled;
    private i_2 mode;
    private int bufferPos = 0;
    /**
     * Parser states: 0 plain text, 1 after ESC, 2 CSI parameters, 3 quoted parameter, 4 integer
     * parameter, 5 to 8 OSC, 9 character set designation.
     */
    private int state = 0;
    private int paramStart;
    private AnsiFilter filter;

    public AnsiOutputStream(
            OutputStream os,
            OutputFilter handler,
            i_2 mode,
            AnsiFilter fallbackHandler,
            l_2 terminalType,
            c_2 colorLevel,
            Charset charset,
            Callback onFlush,
            Callback onReset,
            boolean enabled) {
        super(os);
        this.handler = handler;
        this.fallbackFilter = fallbackHandler;
        this.terminalType = terminalType;
        this.colorLevel = colorLevel;
        this.onFlush = onFlush;
        this.onReset = onReset;
        this.enabled = enabled;
        this.charset = charset;
        setMode(mode);
    }

    /**
     * A RuntimeException from the filter discards the buffered bytes and resets the parser to
     * state 0 before it propagates. The same holds for the two methods below.
     */
    private void flushCharCommand() throws IOException {
        try {
            resetBuffer((filter != null) && filter.handleCharCommand(params));
        } catch (RuntimeException e) {
            resetBuffer(true);
            throw e;
        }
    }

    private void flushCommand(int command) throws IOException {
        try {
            resetBuffer((filter != null) && filter.dispatch(params, command));
        } catch (RuntimeException e) {
            resetBuffer(true);
            throw e;
        }
    }

    private void flushOsc() throws IOException {
        try {
            resetBuffer((filter != null) && filter.handleOsc(params));
        } catch (RuntimeException e) {
            resetBuffer(true);
            throw e;
        }
    }

    /**
     * true means the filter consumed the sequence and its bytes are dropped. false writes the raw
     * bytes through. Either way, parsing restarts in state 0 with no parameters.
     */
    private void resetBuffer(boolean filtered) throws IOException {
        if (!filtered) {
            out.write(buffer, 0, bufferPos);
        }
        bufferPos = 0;
        paramStart = 0;
        params.clear();
        state = 0;
    }

    public void finish() throws IOException {
        // Redirected and unsupported terminals get no reset sequence, but onReset still runs
        // below.
        if (enabled && terminalType != l_2.Redirected && terminalType != l_2.Unsupported) {
            setMode(i_2.Default);
            // The mode is switched first so the reset goes through the Default filter. The Strip
            // filter would consume it and nothing would be written.
            write(RESET_SEQUENCE);
            flush();
        }

        if (onReset != null) {
            onReset.run();
        }
    }

    @Override
    public void close() throws IOException {
        // finish() runs before super.close() so the reset bytes reach the underlying stream while
        // it is still open.
        finish();
        super.close();
    }

    /**
     * @return The console color capability
     */
    public c_2 getColorLevel() {
        return colorLevel;
    }

    /**
     * @return The currently applied processing mode for output strings
     */
    public i_2 getMode() {
        return mode;
    }

    /**
     * @return The terminal type on the other end of this stream
     */
    public l_2 getTerminalType() {
        return terminalType;
    }

    public void flushCallback() {
        if (onFlush != null) {
            onFlush.run();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    //
    // All the write methods end up delegating here.
    //
    @Override
    public void write(final int data) throws IOException {
        switch (state) {
            case 0:
                // Outside a sequence, bytes go straight to out and are never buffered.
                if (data == '\033') {
                    buffer[bufferPos++] = (byte) data;
                    state = 1;
                } else {
                    out.write(data);
                }
                break;
            case 1:
                buffer[bufferPos++] = (byte) data;
                if (data == '[') { // CSI
                    state = 2;
                } else if (data == ']') { // OSC
                    state = 5;
                } else if (data == '(') {
                    // ESC ( and ESC ) record 0 and 1 respectively; state 9 then reads the
                    // designated character.
                    params.add(0);
                    state = 9;
                } else if (data == ')') {
                    params.add(1);
                    state = 9;
                } else {
                    // some other escape code...
                    resetBuffer(false);
                    break;
                }
                break;
            // A ';' with no digits before it adds null, which AnsiFilter treats as an omitted
            // value. For example, ESC[1;;5H gives [1, null, 5].
            case 2:
                buffer[bufferPos++] = (byte) data;
                if ('"' == data) {
                    paramStart = bufferPos - 1;
                    state = 3;
                    // we start character param
                } else if (('0' <= data) && (data <= '9')) {
                    // paramStart marks the first digit, which state 4 needs to slice the number
                    // out of the buffer.
                    paramStart = bufferPos - 1;
                    state = 4;
                    // we start integer param
                } else if (';' == data) {
                    // we have an parameter separator
                    params.add(null);
                    // stay in same state
                } else if ('?' == data) {
                    // we have an private separator
                    params.add((char) data);
                    // stay in same state
                } else if ('=' == data) {
                    // we have an private separator
                    params.add((char) data);
                    // stay in same state
                } else {
                    // assume it's a command we hope to handle
                    //
                    // NOTE: This is the end state of this state machine
                    flushCommand(data);
                }
                break;
            case 3:
                buffer[bufferPos++] = (byte) data;
                if ('"' == data) {
                    break;
                } 
                    // we have an character parameter
                    params.add(new String(buffer, paramStart, bufferPos - paramStart - 1, charset));
                    if (data == ';') {
                        state = 2;
                    } else {
                        flushCommand(data);
                    }
                
                break;
            // Digits keep accumulating. For example, ESC[12;5m adds 12 at ';', adds 5 at 'm', then
            // dispatches 'm' with [12, 5].
            case 4:
                buffer[bufferPos++] = (byte) data;
                if (('0' <= data) && (data <= '9')) {
                    break;
                } 
                    // we have an integer parameter
                    params.add(Integer.valueOf((new String(buffer, paramStart, bufferPos - paramStart - 1))));
                    if (data == ';') {
                        state = 2;
                    } else {
                        flushCommand(data);
                    }
                
                break;
            // OSC handling...
            case 5:
                buffer[bufferPos++] = (byte) data;
                // The first OSC parameter must start with a digit; otherwise the bytes are written
                // through unchanged.
                if (('0' <= data) && (data <= '9')) {
                    paramStart = bufferPos - 1;
                    state = 6;
                } else {
                    resetBuffer(false);
                }
                break;
            case 6:
                buffer[bufferPos++] = (byte) data;
                if (';' == data) {
                    // we end the first param (must be numeric)
                    params.add(Integer.valueOf(new String(buffer, paramStart, bufferPos - paramStart - 1)));
                    // The text parameter starts right after the ';'.
                    paramStart = bufferPos;
                    state = 7;
                } else if (('0' <= data) && (data <= '9')) {
                    // numerical part
                } else {
                    resetBuffer(false);
                }
                break;
            case 7:
                buffer[bufferPos++] = (byte) data;
                // BEL ends the text, and the length excludes it. For example, ESC]0;hi BEL gives
                // [0, "hi"].
                if ('\007' == data) {
                    // end of escape
                    params.add(new String(buffer, paramStart, bufferPos - paramStart - 1, charset));
                    flushOsc();
                } else if ('\033' == data) {
                    state = 8;
                }
                break;
            case 8:
                buffer[bufferPos++] = (byte) data;
                if ('\\' == data) {
                    // Length minus 2 excludes both the ESC and the backslash of the ESC \
                    // terminator.
                    params.add(new String(buffer, paramStart, bufferPos - paramStart - 2, charset));
                    flushOsc();
                } else {
                    // fallback - this shouldn't occur since it's not a full ESC-\ sequence
                    state = 7;
                }
                break;
            case 9:
                // The parameters end up as [0 or 1, designated char] for handleCharCommand.
                buffer[bufferPos++] = (byte) data;
                params.add((char) data);
                flushCharCommand();
                break;
        }

        // This is checked after every byte, and each state writes at most one byte, so the buffer
        // never overruns. A sequence longer than 100 bytes is written out raw, and parsing resumes
        // in state 0.
        if (bufferPos >= buffer.length) {
            // buffer is full -> flush and reset...
            resetBuffer(false);
        }
    }

    /**
     * Sets the new processing mode applied to any subsequently processed output strings.
     * @param mode The processing mode to apply to any subsequently written output text.
     */
    public void setMode(i_2 mode) {
        // The filter is chosen anew on every call and always writes to the current out.
        AnsiFilter filter;
        if (mode == i_2.Strip) {
            // The base AnsiFilter consumes every sequence it recognizes, and most of its hooks
            // write nothing, so recognized sequences are stripped.
            filter = new AnsiFilter(out);
        } else if ((mode == i_2.Force) || (fallbackFilter == null)) {
            // With no fallback filter, every mode except Strip uses color downgrading.
            filter = new ColorDowngradeFilter(out, colorLevel);
        } else {
            filter = fallbackFilter;
        }
        this.filter = filter;
        this.mode = mode;
    }

    public interface Callback {
        void run();
    }

    /**
     * Marker type for the handler passed to an {@link AnsiOutputStream}.
     */
    public static interface OutputFilter {}

    public static class NoFilter implements OutputFilter {}
}
