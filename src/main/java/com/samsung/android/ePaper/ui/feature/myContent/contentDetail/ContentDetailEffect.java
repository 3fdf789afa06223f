/*
 * Groups the content detail screen's effects under one Marker interface as five stateless
 * singletons: delete, hiding and showing the delete dialog, posting, and favoriting. Each nested
 * class hides its constructor behind INSTANCE, judges equality by class alone and returns a fixed
 * hash code. Handlers can therefore match on type or on INSTANCE interchangeably. Each toString
 * gives a short label that drops the Effect suffix, and that label is what a printed effect shows.
 */
package com.samsung.android.ePaper.ui.feature.myContent.contentDetail;

import com.samsung.base.common.Marker;

public interface ContentDetailEffect extends Marker {

    public final class DeleteContentEffect implements ContentDetailEffect {
        public static final DeleteContentEffect INSTANCE = new DeleteContentEffect();

        private DeleteContentEffect() {
        }

        /**
         * The identity test is only a shortcut. The instanceof test alone decides equality, and it
         * rejects null because null is never an instance.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DeleteContentEffect)) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * The constant hash keeps hashCode consistent with the type-only equals above.
         */
        public int hashCode() {
            return 1214949302;
        }

        public String toString() {
            return "DeleteContent";
        }
    }

    public final class HideDeleteDialogEffect implements ContentDetailEffect {
        public static final HideDeleteDialogEffect INSTANCE = new HideDeleteDialogEffect();

        private HideDeleteDialogEffect() {
        }

        /**
         * Matches on class only, so any HideDeleteDialogEffect compares equal, and any other type
         * or null does not.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof HideDeleteDialogEffect)) {
                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return 323846349;
        }

        public String toString() {
            return "HideDeleteDialog";
        }
    }

    public final class PostContentEffect implements ContentDetailEffect {
        public static final PostContentEffect INSTANCE = new PostContentEffect();

        private PostContentEffect() {
        }

        /**
         * Same rule as the other effects: true for any PostContentEffect, false for null or
         * another class.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PostContentEffect)) {
                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return -1909522143;
        }

        public String toString() {
            return "PostContent";
        }
    }

    public final class SetFavoriteContentEffect implements ContentDetailEffect {
        public static final SetFavoriteContentEffect INSTANCE = new SetFavoriteContentEffect();

        private SetFavoriteContentEffect() {
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SetFavoriteContentEffect)) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * A fixed value, so SetFavoriteContentEffect hashes identically wherever it is used as a
         * map or set key.
         */
        public int hashCode() {
            return -1017774061;
        }

        public String toString() {
            return "SetFavoriteContent";
        }
    }

    public final class ShowDeleteDialogEffect implements ContentDetailEffect {
        public static final ShowDeleteDialogEffect INSTANCE = new ShowDeleteDialogEffect();

        private ShowDeleteDialogEffect() {
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowDeleteDialogEffect)) {
                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return -462111224;
        }

        /**
         * Label shown when the effect is printed; it differs from the class name by dropping the
         * Effect suffix.
         */
        public String toString() {
            return "ShowDeleteDialog";
        }
    }
}
