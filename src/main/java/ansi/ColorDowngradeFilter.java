/*
 * Rewrites SGR ('m') sequences that use 256-colour or RGB colours so that they fit a smaller
 * colour capability. Only the Colors256 and Colors16 levels trigger a rewrite, and only when a 38
 * or 48 appears. The rebuilt sequence is written straight to the underlying stream and true is
 * returned, so AnsiOutputStream drops the original bytes. Every other command, charset selection
 * and OSC sequence returns false, so the stream writes it exactly as received.
 */
package ansi;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Filter which performs color downgrades in an ANSI output stream.
 */
public class ColorDowngradeFilter extends AnsiFilter {
    /**
     * Only Colors256 and Colors16 cause rewriting; any other level leaves every sequence
     * untouched.
     */
    private final v7.c_2 colorLevel;

    /**
     * Creates a color downgrading filter for an output stream.
     * @param out The target stream for the filter
     * @param colorLevel The target color capability. Downgrades according to this level.
     */
    public ColorDowngradeFilter(OutputStream out, v7.c_2 colorLevel) {
        super(out);
        this.colorLevel = colorLevel;
    }

    /**
     * Returning false makes AnsiOutputStream write the charset-selection bytes unchanged.
     */
    @Override
    protected boolean handleCharCommand(ArrayList<?> options) {
        return false;
    }

    /**
     * Returning false makes AnsiOutputStream write the OSC bytes unchanged.
     */
    @Override
    protected boolean handleOsc(ArrayList<?> options) {
        // Drop OSC commands!!
        return false;
    }

    @Override
    protected boolean dispatch(ArrayList<?> options, int command) throws IOException {
        switch (command) {
            case 'm':
                // At any other level, the sequence is written as received.
                if ((colorLevel != v7.c_2.Colors256) && (colorLevel != v7.c_2.Colors16)) {
                    return false;
                }

                // check if no extended colours present
                boolean extendedColour = false;
                // A non-Integer parameter raises IllegalArgumentException, which this override
                // does not catch, so it propagates out of dispatch.
                for (Object next : options) {
                    if (next == null) {
                        // Ignore
                    } else if (next.getClass() == Integer.class) {
                        int value = (Integer) next;

                        extendedColour |= (value == 38) || (value == 48);
                    } else {
                        throw new IllegalArgumentException();
                    }
                }
                // Sequences without extended colours, such as "ESC[1;31m", pass through unchanged.
                if (!extendedColour) {
                    return false;
                }
                // we have extended colours...

                StringBuilder parts = new StringBuilder(32);
                // The sequence is rebuilt from scratch; firstOption keeps a ';' from being placed
                // before the first parameter.
                parts.append((char) 0x1B).append('[');
                boolean firstOption = true;

                Iterator<?> iterator = options.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (next == null) {
                        // ignore
                    } else {
                        int value = (Integer) next;
                        if ((value == 38) || (value == 48)) {
                            // extended attributes: 38 = fg, 48 = bg
                            int mode = nextIntParam(iterator);
                            if (mode == 5) {
                                // next comes a 8 bit value
                                int param = nextIntParam(iterator);

                                // At the 256-colour level, an 8-bit colour is copied unchanged, so
                                // "38;5;208" stays "38;5;208".
                                if (colorLevel == v7.c_2.Colors256) {
                                    // maintain 8-bit
                                    if (!firstOption) {
                                        parts.append(';');
                                    }
                                    parts.append(value); // 38 or 48
                                    parts.append(';');
                                    parts.append(5);
                                    parts.append(';');
                                    parts.append(param);
                                    firstOption = false;
                                } else {
                                    // map 8 bit to 4 bit
                                    int idx = ColorRounding.roundIndex(param, 16);
                                    if (!firstOption) {
                                        parts.append(';');
                                    }
                                    // fg
                                    if (value == 38) {
                                        // Shifts the rounded 0–15 index into SGR codes. A
                                        // foreground index of 3 becomes 33 and 12 becomes 12+52+30
                                        // = 94; a background index of 3 becomes 43 and 12 becomes
                                        // 12+92 = 104.
                                        if (idx >= 8) {
                                            idx += 60 - 8;
                                        }
                                        idx += 30;
                                    } else {
                                        // bg
                                        if (idx >= 8) {
                                            idx += 100 - 8;
                                        } else {
                                            idx += 40;
                                        }
                                    }
                                    parts.append(idx);
                                    firstOption = false;
                                }
                            } else if (mode == 2) {
                                // RGB handling
                                int param1 = nextIntParam(iterator);
                                int param2 = nextIntParam(iterator);
                                int param3 = nextIntParam(iterator);

                                // At the 256-colour level, an RGB colour becomes the 8-bit form
                                // "38;5;n" or "48;5;n", with n taken from roundRgb.
                                if (colorLevel == v7.c_2.Colors256) {
                                    // map 24 bit to 8 bit
                                    int idx = ColorRounding.roundRgb(param1, param2, param3, 256);

                                    if (!firstOption) {
                                        parts.append(';');
                                    }
                                    parts.append(value); // 38 or 48
                                    parts.append(';');
                                    parts.append(5);
                                    parts.append(';');
                                    parts.append(idx);
                                    firstOption = false;
                                } else {
                                    // map 24 bit to 4 bit
                                    int idx = ColorRounding.roundRgb(param1, param2, param3, 16);
                                    if (!firstOption) {
                                        parts.append(';');
                                    }
                                    // fg
                                    if (value == 38) {
                                        // Same index shift as the 8-bit case: the 16-colour index
                                        // becomes 30–37 or 90–97 for the foreground and 40–47 or
                                        // 100–107 for the background.
                                        if (idx >= 8) {
                                            idx += 60 - 8;
                                        }
                                        idx += 30;
                                    } else {
                                        // bg
                                        if (idx >= 8) {
                                            idx += 100 - 8;
                                        } else {
                                            idx += 40;
                                        }
                                    }
                                    parts.append(idx);
                                    firstOption = false;
                                }
                            } else {
                                // unknown parameter
                                throw new IllegalArgumentException();
                            }
                        } else {
                            // currently unchanged, if extended args
                            if (!firstOption) {
                                // Other codes are copied in order; for example, the 1 in
                                // "1;38;5;200" stays in front of the mapped colour.
                                parts.append(';');
                            }
                            parts.append(value);
                            firstOption = false;
                        }
                    }
                }
                parts.append('m');
                // Written directly to the wrapped stream, so the rebuilt sequence is not parsed
                // again; returning true discards the buffered original.
                out.write(parts.toString().getBytes());
                return true;
            default:
                return false;
        }
    }
}
