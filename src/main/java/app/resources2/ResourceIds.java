package app.resources2;

/**
 * Generated resource id.
 */
public abstract class ResourceIds {
    /**
     * The field is not final, so the value is read at run time rather than inlined by javac.
     */
    public static int iconId = 2131230863;
}
