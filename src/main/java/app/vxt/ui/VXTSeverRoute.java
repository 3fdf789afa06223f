package app.vxt.ui;

public abstract class VXTSeverRoute {
    /**
     * Same value as VXTSeverClassNames; change both together.
     */
    public static String route = "com.samsung.android.ePaper.ui.feature.vxt.VXTSeverViewModel";
}
