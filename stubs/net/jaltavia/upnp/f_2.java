// Stand-in for the unserved UPnP control point library: its shrunk Http class (f_2), with only
// the members the tree's copies (h_2, i_2) use: the redirect statuses and the URL check.
package net.jaltavia.upnp;

public final class f_2 {
    public static final f_2 e = new f_2();

    private f_2() {
    }

    /** True when the value is an http URL. */
    public boolean a(String value) {
        return value != null && (value.startsWith("http://") || value.startsWith("https://"));
    }

    /** HTTP status (the redirects). */
    public enum a_2 {
        HTTP_MOVED_PERM,
        HTTP_FOUND,
        HTTP_SEE_OTHER,
        HTTP_TEMP_REDIRECT
    }
}
