/*
 * Renders a ScrollToTopButton whose click handler does nothing. This is the body that
 * ScrollToTopButtonSingletons wraps under key -899219160. invoke unboxes the int, delegates to
 * render and returns Unit.INSTANCE.
 */
package com.samsung.uiComponent.components;

import H6.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class ScrollToTopActionLambda implements p_2 {
    public static final ScrollToTopActionLambda INSTANCE = new ScrollToTopActionLambda();

    /**
     * noOp ignores nothing and returns Unit.INSTANCE; it is the entire body of the remembered
     * click handler.
     */
    private static final Unit noOp() {
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int $changed) {
        if (($changed & 3) == 2 && composer.t()) {
            composer.A();
        } else {
            if (ComposerKt.H()) {
                ComposerKt.Q(-899219160, $changed, -1, "com.samsung.uiComponent.components.ComposableSingletons$ScrollToTopButtonKt.lambda-2.<anonymous> (ScrollToTopButton.kt:122)");
            }

            // Remembers a no-op click handler across recompositions
            composer.U(-1907467376);
            Object remembered = composer.g();
            // A new handler is created only when composer.g() returns the same object as
            // Composer.a.a(). The new handler is then given to composer.J, while any other result
            // from composer.g() is used as the handler directly.
            if (remembered == Composer.a.a()) {
                remembered = (H6.a_2) () -> noOp();
                composer.J(remembered);
            }

            H6.a_2 onClick = (H6.a_2) remembered;
            // composer.I() follows the U(-1907467376) call with only the remember logic in
            // between; ScrollToTopButton is called after that pair.
            composer.I();
            // null is passed as the first argument, and 48 and 1 are the trailing ints after the
            // Composer.
            ScrollToTopButtonKt.ScrollToTopButton(null, onClick, composer, 48, 1);
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }

    }

    @Override
    public Object invoke(Object object, Object object2) {
        this.render((Composer) object, ((Number) object2).intValue());
        return Unit.INSTANCE;
    }
}
