package app.reflect;

/**
 * Java modifier keywords for classes, interfaces, constructors
 * and their members.
 */
public enum AccessModifier {
    /**
     * The `public` modifier.
     */
    PUBLIC,

    /**
     * The `protected` modifier.
     */
    PROTECTED,

    /**
     * The `private` modifier.
     */
    PRIVATE,

    /**
     * The `abstract` modifier.
     */
    ABSTRACT,

    /**
     * The default empty modifier.
     */
    DEFAULT,

    /**
     * The `static` modifier.
     */
    STATIC,

    /**
     * The `final` modifier.
     */
    FINAL,

    /**
     * The `transient` modifier.
     */
    TRANSIENT,

    /**
     * The `volatile` modifier.
     */
    VOLATILE,

    /**
     * The `synchronized` modifier.
     */
    SYNCHRONIZED,

    /**
     * The `native` modifier.
     */
    NATIVE,

    /**
     * The `strictfp` modifier.
     */
    STRICTFP
}
