package app.vxt.ui;

public abstract class VXTSeverClassNames {
    /**
     * Same value as VXTSeverRoute; change both together.
     */
    public static String className = "com.samsung.android.ePaper.ui.feature.vxt.VXTSeverViewModel";
}
