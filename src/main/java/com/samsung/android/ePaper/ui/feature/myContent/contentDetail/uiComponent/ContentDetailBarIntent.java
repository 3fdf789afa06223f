/*
 * Names seven actions raised from the content detail bar as stateless singletons under one
 * interface: delete, edit, favorite, hide the delete dialog, post, preview and show the delete
 * dialog. Each class keeps its constructor private and exposes INSTANCE, so handlers may compare
 * by reference or with equals. Equals matches on class alone, and hashCode is a per-class
 * constant. Each toString returns the simple class name. Unlike ContentDetailEffect, this
 * interface extends nothing.
 */
package com.samsung.android.ePaper.ui.feature.myContent.contentDetail.uiComponent;

public interface ContentDetailBarIntent {

    public final class DeleteContentBarIntent implements ContentDetailBarIntent {
        public static final DeleteContentBarIntent INSTANCE = new DeleteContentBarIntent();

        private DeleteContentBarIntent() {
        }

        /**
         * Checks the reference first, then instanceof, which also answers false for null; with no
         * fields, the class is the whole comparison.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DeleteContentBarIntent)) {
                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return -1614212405;
        }

        public String toString() {
            return "DeleteContentBarIntent";
        }
    }

    public final class EditContentBarIntent implements ContentDetailBarIntent {
        public static final EditContentBarIntent INSTANCE = new EditContentBarIntent();

        private EditContentBarIntent() {
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof EditContentBarIntent)) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * Must stay a single fixed value so that equal objects keep equal hashes.
         */
        public int hashCode() {
            return 685248426;
        }

        public String toString() {
            return "EditContentBarIntent";
        }
    }

    public final class FavoriteContentBarIntent implements ContentDetailBarIntent {
        public static final FavoriteContentBarIntent INSTANCE = new FavoriteContentBarIntent();

        private FavoriteContentBarIntent() {
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Returns false for any other bar intent, so FavoriteContentBarIntent never equals
            // EditContentBarIntent even though both implement the interface.
            if (!(other instanceof FavoriteContentBarIntent)) {
                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return -463584708;
        }

        public String toString() {
            return "FavoriteContentBarIntent";
        }
    }

    /**
     * The one type here whose name ends in DialogIntent rather than BarIntent; its toString
     * repeats that name exactly.
     */
    public final class HideDeleteContentDialogIntent implements ContentDetailBarIntent {
        public static final HideDeleteContentDialogIntent INSTANCE = new HideDeleteContentDialogIntent();

        private HideDeleteContentDialogIntent() {
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof HideDeleteContentDialogIntent)) {
                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return -815613914;
        }

        public String toString() {
            return "HideDeleteContentDialogIntent";
        }
    }

    public final class PostContentBarIntent implements ContentDetailBarIntent {
        /**
         * The sole instance; the private constructor below keeps other code from creating more.
         */
        public static final PostContentBarIntent INSTANCE = new PostContentBarIntent();

        private PostContentBarIntent() {
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PostContentBarIntent)) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * A constant rather than an identity hash, so PostContentBarIntent hashes the same in
         * every run.
         */
        public int hashCode() {
            return -1596895680;
        }

        public String toString() {
            return "PostContentBarIntent";
        }
    }

    public final class PreviewContentBarIntent implements ContentDetailBarIntent {
        public static final PreviewContentBarIntent INSTANCE = new PreviewContentBarIntent();

        private PreviewContentBarIntent() {
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PreviewContentBarIntent)) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * A fixed hash, so PreviewContentBarIntent can serve as a stable key in hash-based
         * collections.
         */
        public int hashCode() {
            return -731363756;
        }

        public String toString() {
            return "PreviewContentBarIntent";
        }
    }

    public final class ShowDeleteContentBarIntent implements ContentDetailBarIntent {
        public static final ShowDeleteContentBarIntent INSTANCE = new ShowDeleteContentBarIntent();

        private ShowDeleteContentBarIntent() {
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowDeleteContentBarIntent)) {
                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return -369948376;
        }

        /**
         * Returns the class's own simple name, so printed values show ShowDeleteContentBarIntent
         * rather than a default identity string.
         */
        public String toString() {
            return "ShowDeleteContentBarIntent";
        }
    }
}
