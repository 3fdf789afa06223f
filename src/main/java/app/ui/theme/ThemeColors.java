/*
 * Builds one fixed light color palette and hands it out through a static accessor. An anonymous
 * ColorTheme stores every color in a private final long field. Most fields come from a call to L_2
 * with a literal, some from a call to J_2, and some copy what another getter of the same object
 * returns. Each getter just returns one stored field, so several getters give the same value. The
 * palette is built once, when ThemeColors is initialized, and the same object is returned every
 * time after that.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.J_2;
import androidx.compose.ui.graphics.L_2;

/**
 * Abstract and holding only static members, so nothing creates an instance; callers use
 * getLightColors to get the palette.
 */
public abstract class ThemeColors {
    /**
     * Built once during static initialization of ThemeColors. Its field initializers run top to
     * bottom, and some of them call getters on this same object while it is still being built. A
     * getter called at that point returns its backing field as it is at that moment. A field whose
     * initializer has not run yet still holds 0L, so every field read this way must be declared
     * above the field that reads it.
     */
    private static final ColorTheme lightColors = new ColorTheme() {
        // The L_2 call runs once, when the object is built; getters read the stored field and
        // never call L_2 again.
        private final long color1 = L_2.d(4279347295L);
        private final long color2 = L_2.d(4284013468L);
        private final long color3 = L_2.d(4293286679L);
        private final long color4 = L_2.d(4294739532L);
        private final long color5 = L_2.d(4283990015L);
        private final long color6 = L_2.d(4292427318L);
        private final long color7 = L_2.d(4294732901L);
        private final long color8 = L_2.d(4278255874L);
        private final long color9 = L_2.d(4279242771L);
        private final long color10 = L_2.d(4279703322L);
        private final long color11 = L_2.d(4281150768L);
        private final long color12 = L_2.d(4282006077L);
        private final long color13 = L_2.d(4282861386L);
        private final long color14 = L_2.d(4284111453L);
        private final long color15 = L_2.d(4285098348L);
        private final long color16 = L_2.d(4286019450L);
        private final long color17 = L_2.d(4287466896L);
        private final long color18 = L_2.d(4294638335L);
        private final long color19 = L_2.d(4293585643L);
        private final long color20 = L_2.d(4291611854L);
        private final long color21 = L_2.d(4290230203L);
        private final long color22 = L_2.d(4288914343L);
        private final long color23 = L_2.d(4288256414L);
        private final long color24 = L_2.d(4294638330L);
        private final long color25 = L_2.d(4278255873L);
        private final long color26 = L_2.d(4294638330L);
        private final long color27 = L_2.d(4289309097L);
        private final long color28 = L_2.d(4294638335L);
        private final long color29 = L_2.d(4280624421L);
        private final long color30 = L_2.d(4279703319L);
        private final long color31 = L_2.d(4280624421L);
        private final long color32 = L_2.b(1308622847);
        private final long color33 = L_2.d(4294638330L);
        private final long color34 = L_2.d(3431763084L);
        private final long color35 = L_2.d(4293256677L);
        private final long color36 = L_2.d(4293256677L);
        private final long color37 = L_2.d(4294405992L);
        // Calls getGroupBorder, which returns color22, and color22 is already set because it is
        // declared above. getHighlightLowSat therefore returns the same value as getGroupBorder.
        // If getGroupBorder were changed to return a field declared below this line, color46 would
        // capture 0L.
        private final long color38 = L_2.d(4294638330L);
        private final long color39 = L_2.d(4294638330L);
        private final long color40 = L_2.d(4284045657L);
        private final long color41 = L_2.d(4294638330L);
        private final long color42 = L_2.d(4284045657L);
        // Copies getGBBG, which returns color12, so getGBBGLight returns the same value as
        // getGBBG. Editing the literal on color12 changes all three getters that depend on it:
        // getGBBG, getGBBGLight and getDialogBG.
        private final long color43 = L_2.b(351992570);
        private final long color44 = L_2.d(4294638335L);
        private final long color45 = L_2.d(4282729797L);
        private final long color46 = getGroupBorder();
        private final long color47 = L_2.d(4294638330L);
        private final long color48 = L_2.d(4282729797L);
        private final long color49 = L_2.d(4288256409L);
        private final long color50 = L_2.d(4284920524L);
        // Copies getLighter, which returns color5, so getBtnHint returns the same value as
        // getLighter.
        private final long color51 = getGBBG();
        private final long color52 = L_2.d(4294638330L);
        private final long color53 = L_2.d(4289374890L);
        private final long color54 = L_2.d(4281611316L);
        // Copies getBtnText, which returns color18, so getBtnContent matches getBtnText. color144
        // and color179 copy the same getter, which gives getCheckedIcon and getSelectedTabText
        // that value as well.
        private final long color55 = L_2.d(4284374622L);
        private final long color56 = L_2.b(654311423);
        private final long color57 = L_2.b(654311423);
        private final long color58 = L_2.b(1509620474);
        private final long color59 = getLighter();
        private final long color60 = L_2.b(1727724282);
        private final long color61 = L_2.d(4281891583L);
        private final long color62 = L_2.d(4282290687L);
        private final long color63 = getBtnText();
        private final long color64 = L_2.d(4288256409L);
        private final long color65 = L_2.d(4278419966L);
        private final long color66 = L_2.b(1724566218);
        private final long color67 = L_2.d(4294638330L);
        private final long color68 = L_2.d(4280624421L);
        private final long color69 = L_2.b(654311423);
        private final long color70 = L_2.d(4278255873L);
        private final long color71 = L_2.d(4284045657L);
        private final long color72 = L_2.d(4289309097L);
        private final long color73 = L_2.d(4294638330L);
        private final long color74 = L_2.d(4294638330L);
        private final long color75 = L_2.d(4283716692L);
        private final long color76 = L_2.d(4294926369L);
        private final long color77 = L_2.b(1724566218);
        private final long color78 = L_2.b(1727724282);
        private final long color79 = L_2.d(4294638330L);
        private final long color80 = L_2.d(4292467161L);
        private final long color81 = L_2.b(1725553113);
        private final long color82 = L_2.b(1727724282);
        private final long color83 = L_2.d(4294638330L);
        private final long color84 = L_2.d(4280624421L);
        private final long color85 = L_2.d(4282006074L);
        private final long color86 = L_2.d(4279703319L);
        private final long color87 = L_2.d(4294638330L);
        // Both this field and the next copy getBtnIconBase, which returns color20. getBtnIconDimm
        // and getBtnIconDark therefore return the same value as getBtnIconBase.
        private final long color88 = L_2.b(654311423);
        private final long color89 = L_2.d(4282006074L);
        // Copies getGroupBorder again, as color46 does, so getDivider also returns color22's
        // value.
        private final long color90 = L_2.d(4294638330L);
        private final long color91 = L_2.d(4279703319L);
        private final long color92 = L_2.d(4278255873L);
        private final long color93 = L_2.d(2570730042L);
        // getLightest is declared without @Override and returns color7. This field and the next
        // copy it, so getBtnTextHint and getGBBGLightDarker both return color7's value.
        private final long color94 = L_2.d(4288453788L);
        private final long color95 = L_2.d(4285756275L);
        private final long color96 = getBtnIconBase();
        private final long color97 = getBtnIconBase();
        private final long color98 = getGroupBorder();
        private final long color99 = L_2.d(4278223550L);
        private final long color100 = L_2.d(4278223550L);
        private final long color101 = L_2.d(4280624421L);
        private final long color102 = getLightest();
        private final long color103 = getLightest();
        private final long color104 = L_2.d(4289769648L);
        private final long color105 = L_2.d(4278190080L);
        private final long color106 = L_2.b(452984831);
        private final long color107 = L_2.d(4293256677L);
        private final long color108 = L_2.d(4282071867L);
        private final long color109 = L_2.b(1123744506);
        private final long color110 = L_2.d(4280624421L);
        private final long color111 = L_2.d(4294967295L);
        private final long color112 = L_2.d(4281348144L);
        private final long color113 = L_2.d(4282532418L);
        private final long color114 = L_2.d(4280361249L);
        private final long color115 = L_2.d(4278190080L);
        private final long color116 = L_2.d(4286630852L);
        private final long color117 = L_2.d(4290624957L);
        private final long color118 = L_2.d(4294967295L);
        private final long color119 = L_2.d(3019898879L);
        private final long color120 = L_2.b(870770406);
        private final long color121 = L_2.d(4284900966L);
        private final long color122 = L_2.d(4280624424L);
        private final long color123 = L_2.d(4278190080L);
        private final long color124 = L_2.b(218103808);
        private final long color125 = L_2.d(4280624421L);
        private final long color126 = L_2.d(4294638330L);
        private final long color127 = L_2.d(4294638330L);
        private final long color128 = L_2.d(4282290687L);
        private final long color129 = L_2.b(1207959551);
        private final long color130 = L_2.d(4293585643L);
        // Copies getGBBG (color12), which makes getDialogBG return the same value as getGBBG and
        // getGBBGLight.
        private final long color131 = L_2.d(4292555562L);
        // This call and the next share the same base argument, J_2.b.a(); they differ only in the
        // first float argument, 0.1f here and 0.35f below. They back getICBGDarker and
        // getICBorder.
        private final long color132 = L_2.d(3863825741L);
        private final long color133 = L_2.d(4278190080L);
        private final long color134 = L_2.d(4288256409L);
        private final long color135 = L_2.d(4278245012L);
        private final long color136 = L_2.d(4278419966L);
        private final long color137 = L_2.d(4293877270L);
        private final long color138 = L_2.d(4294638330L);
        private final long color139 = getGBBG();
        private final long color140 = J_2.p(J_2.b.a(), 0.1f, 0.0f, 0.0f, 0.0f, 14, null);
        private final long color141 = J_2.p(J_2.b.a(), 0.35f, 0.0f, 0.0f, 0.0f, 14, null);
        private final long color142 = L_2.d(4282006074L);
        private final long color143 = L_2.d(3592758565L);
        private final long color144 = getBtnText();
        private final long color145 = L_2.b(1724566218);
        private final long color146 = L_2.d(4283716692L);
        private final long color147 = L_2.d(4283256141L);
        private final long color148 = L_2.d(2569348389L);
        private final long color149 = L_2.d(4280624421L);
        private final long color150 = L_2.b(737868538);
        private final long color151 = L_2.d(4286556287L);
        private final long color152 = L_2.d(4278190080L);
        private final long color153 = L_2.d(4278190080L);
        private final long color154 = L_2.d(4289309097L);
        private final long color155 = L_2.d(4294638330L);
        private final long color156 = L_2.d(4294638330L);
        private final long color157 = L_2.d(4278419966L);
        private final long color158 = L_2.b(1724566218);
        private final long color159 = L_2.d(4286233035L);
        // Passes getSelectedBG to J_2.p. getSelectedBG returns color167, declared on the line
        // above, so it is already set. Moving color167 below this line would make J_2.p receive 0L
        // instead of that color.
        private final long color160 = L_2.b(1207959551);
        private final long color161 = L_2.b(1728053247);
        // Same pattern as color168, but based on getEditBorder, which returns color169 from the
        // line above; that order has to be kept.
        private final long color162 = L_2.b(1291845632);
        private final long color163 = L_2.b(1711276032);
        private final long color164 = L_2.d(4282290687L);
        private final long color165 = L_2.b(1720684431);
        private final long color166 = L_2.d(4287598479L);
        private final long color167 = L_2.d(4294769919L);
        private final long color168 = J_2.p(getSelectedBG(), 0.4f, 0.0f, 0.0f, 0.0f, 14, null);
        private final long color169 = L_2.d(4284703592L);
        private final long color170 = J_2.p(getEditBorder(), 0.4f, 0.0f, 0.0f, 0.0f, 14, null);
        private final long color171 = L_2.d(4278419966L);
        private final long color172 = L_2.d(4293388263L);
        private final long color173 = L_2.d(4288453788L);
        private final long color174 = L_2.b(859026917);
        private final long color175 = L_2.b(218103807);
        private final long color176 = L_2.d(4294967295L);
        private final long color177 = L_2.d(4288585374L);
        private final long color178 = L_2.d(4294638330L);
        private final long color179 = getBtnText();
        private final long color180 = L_2.b(218103808);
        private final long color181 = L_2.d(4282729797L);
        private final long color182 = L_2.d(4294967295L);
        private final long color183 = L_2.d(4288124823L);
        private final long color184 = L_2.d(4280624421L);
        private final long color185 = L_2.d(4294638330L);
        private final long color186 = L_2.b(855638016);
        private final long color187 = L_2.b(1711276032);
        private final long color188 = L_2.d(4292269782L);
        private final long color189 = L_2.d(4291940560L);
        private final long color190 = L_2.b(1308622847);
        private final long color191 = L_2.b(1207959552);
        private final long color192 = L_2.d(4287664272L);
        private final long color193 = L_2.b(0);
        private final long color194 = L_2.d(4278224247L);
        private final long color195 = L_2.d(4278245012L);
        private final long color196 = L_2.d(4278419966L);
        private final long color197 = L_2.d(4280361249L);
        private final long color198 = L_2.d(4281348144L);
        private final long color199 = L_2.d(4282532418L);
        private final long color200 = L_2.d(4285887861L);
        private final long color201 = L_2.d(4292927712L);
        private final long color202 = L_2.d(4294309365L);
        private final long color203 = L_2.d(4294638330L);
        private final long color204 = L_2.d(4286630852L);
        private final long color205 = L_2.d(4278224247L);
        private final long color206 = L_2.d(4281812815L);
        private final long color207 = L_2.d(4280693304L);
        // Copies getHighlightDarker (color11), which is declared without @Override, so
        // getBtnTextDarker returns color11's value.
        private final long color208 = L_2.d(4280362795L);
        private final long color209 = L_2.d(4278255873L);
        private final long color210 = L_2.d(4291611852L);
        private final long color211 = L_2.b(134217728);
        // Copies getTertiaryText (color23), so getTertiary and getTertiaryText return the same
        // value.
        private final long color212 = L_2.d(4288453788L);
        private final long color213 = L_2.b(1715376639);
        // Copies getBackground (color19), so getBtnIcon returns the same value as getBackground.
        private final long color214 = L_2.d(4282290687L);
        private final long color215 = L_2.d(4294638330L);
        private final long color216 = getHighlightDarker();
        private final long color217 = L_2.d(4287664272L);
        private final long color218 = L_2.b(1720026501);
        private final long color219 = L_2.d(4282290687L);
        private final long color220 = getTertiaryText();
        private final long color221 = L_2.b(865704345);
        private final long color222 = getBackground();
        private final long color223 = L_2.d(4288256409L);
        private final long color224 = L_2.b(1721342361);
        private final long color225 = L_2.d(4294638330L);
        private final long color226 = L_2.d(4294967295L);
        private final long color227 = L_2.b(1292075518);
        private final long color228 = L_2.d(4280624421L);
        private final long color229 = L_2.d(3422552064L);
        private final long color230 = L_2.d(4287401100L);
        private final long color231 = L_2.d(4294638330L);
        private final long color232 = L_2.d(4294638330L);
        private final long color233 = L_2.d(4288256409L);
        private final long color234 = L_2.b(1308622847);
        private final long color235 = L_2.d(4292778386L);
        private final long color236 = L_2.d(4279242768L);
        private final long color237 = L_2.d(4294638330L);
        // This field and color248 are built from the same expression, evaluated separately.
        // getDisabledIcon and getOnEditBorderTextColorDarker return equal values, but editing one
        // field leaves the other unchanged.
        private final long color238 = L_2.d(4280229663L);
        private final long color239 = L_2.d(4288256409L);
        private final long color240 = L_2.d(4284111453L);
        private final long color241 = L_2.d(4294638335L);
        // Reads getSecondary, which returns color243; that field is declared above, so a real
        // value is passed in rather than 0L.
        private final long color242 = L_2.d(4283990015L);
        // getDisabledIcon returns color246, which is itself the result of a J_2.p call, so here
        // J_2.p gets a value that came out of J_2.p. color253 repeats this expression exactly.
        // Both must stay below color246.
        private final long color243 = L_2.d(4278255874L);
        // Reads getSubtitle, which returns color247 from above. color254 repeats the same
        // expression.
        private final long color244 = L_2.d(4281891583L);
        private final long color245 = L_2.d(4284111453L);
        private final long color246 = J_2.p(L_2.d(4291414476L), 0.4f, 0.0f, 0.0f, 0.0f, 14, null);
        private final long color247 = L_2.d(4286019450L);
        private final long color248 = J_2.p(L_2.d(4291414476L), 0.4f, 0.0f, 0.0f, 0.0f, 14, null);
        private final long color249 = L_2.d(4289111721L);
        private final long color250 = J_2.p(getSecondary(), 0.4f, 0.0f, 0.0f, 0.0f, 14, null);
        private final long color251 = J_2.p(getDisabledIcon(), 0.4f, 0.0f, 0.0f, 0.0f, 14, null);
        private final long color252 = J_2.p(getSubtitle(), 0.4f, 0.0f, 0.0f, 0.0f, 14, null);
        private final long color253 = J_2.p(getDisabledIcon(), 0.4f, 0.0f, 0.0f, 0.0f, 14, null);
        private final long color254 = J_2.p(getSubtitle(), 0.4f, 0.0f, 0.0f, 0.0f, 14, null);

        // Returns color105, a stored field. Like every getter here, it does no work beyond reading
        // that field.
        @Override // app.ui.theme.ColorTheme
        public long getShadow() {
            return this.color105;
        }

        @Override // app.ui.theme.ColorTheme
        public long getDisabledText() {
            return this.color239;
        }

        // getGBBG backs color51 and color139 during construction, so color12 must stay declared
        // above both of them.
        @Override // app.ui.theme.ColorTheme
        public long getGBBG() {
            return this.color12;
        }

        // Returns color63, a copy of getBtnText, so changing color18 changes this result as well.
        @Override // app.ui.theme.ColorTheme
        public long getBtnContent() {
            return this.color63;
        }

        // Returns color179, another copy of getBtnText (color18).
        @Override // app.ui.theme.ColorTheme
        public long getSelectedTabText() {
            return this.color179;
        }

        // Returns color144, a third copy of getBtnText.
        @Override // app.ui.theme.ColorTheme
        public long getCheckedIcon() {
            return this.color144;
        }

        // Called while the object is built, for color252 and color254, so color247 must stay above
        // them.
        @Override // app.ui.theme.ColorTheme
        public long getSubtitle() {
            return this.color247;
        }

        @Override // app.ui.theme.ColorTheme
        public long getAccent() {
            return this.color62;
        }

        // Returns color139, a copy of getGBBG, not a field with a literal of its own.
        @Override // app.ui.theme.ColorTheme
        public long getDialogBG() {
            return this.color139;
        }

        @Override // app.ui.theme.ColorTheme
        public long getGroupText() {
            return this.color240;
        }

        @Override // app.ui.theme.ColorTheme
        public long getDarkest() {
            return this.color10;
        }

        // Read during construction by color170, so color169 must be declared before that field.
        @Override // app.ui.theme.ColorTheme
        public long getEditBorder() {
            return this.color169;
        }

        // Read during construction by color96 and color97; color20 must stay above both.
        @Override // app.ui.theme.ColorTheme
        public long getBtnIconBase() {
            return this.color20;
        }

        @Override // app.ui.theme.ColorTheme
        public long getMenuBG() {
            return this.color125;
        }

        @Override // app.ui.theme.ColorTheme
        public long getPlaceholder() {
            return this.color223;
        }

        @Override // app.ui.theme.ColorTheme
        public long getSurface() {
            return this.color130;
        }

        @Override // app.ui.theme.ColorTheme
        public long getCardBG() {
            return this.color44;
        }

        @Override // app.ui.theme.ColorTheme
        public long getRipple() {
            return this.color69;
        }

        @Override // app.ui.theme.ColorTheme
        public long getOverlay() {
            return this.color34;
        }

        // Read during construction by color251 and color253; color246 must stay above them.
        @Override // app.ui.theme.ColorTheme
        public long getDisabledIcon() {
            return this.color246;
        }

        // Read during construction by color220, which makes getTertiary equal to this result.
        @Override // app.ui.theme.ColorTheme
        public long getTertiaryText() {
            return this.color23;
        }

        @Override // app.ui.theme.ColorTheme
        public long getInactiveIcon() {
            return this.color17;
        }

        @Override // app.ui.theme.ColorTheme
        public long getInputBG() {
            return this.color241;
        }

        // Returns color98, a copy of getGroupBorder.
        @Override // app.ui.theme.ColorTheme
        public long getDivider() {
            return this.color98;
        }

        @Override // app.ui.theme.ColorTheme
        public long getSheetBG() {
            return this.color24;
        }

        // Read during construction by color168, right after color167 is set.
        @Override // app.ui.theme.ColorTheme
        public long getSelectedBG() {
            return this.color167;
        }

        @Override // app.ui.theme.ColorTheme
        public long getBorder() {
            return this.color8;
        }

        // Returns color97, a copy of getBtnIconBase (color20).
        @Override // app.ui.theme.ColorTheme
        public long getBtnIconDark() {
            return this.color97;
        }

        // Returns color141, the J_2.p result with 0.35f as its first float argument.
        @Override // app.ui.theme.ColorTheme
        public long getICBorder() {
            return this.color141;
        }

        // Returns color216, a copy of getHighlightDarker (color11).
        @Override // app.ui.theme.ColorTheme
        public long getBtnTextDarker() {
            return this.color216;
        }

        // Returns color96, also a copy of getBtnIconBase, so it equals getBtnIconDark.
        @Override // app.ui.theme.ColorTheme
        public long getBtnIconDimm() {
            return this.color96;
        }

        @Override // app.ui.theme.ColorTheme
        public long getCommonIcon() {
            return this.color28;
        }

        @Override // app.ui.theme.ColorTheme
        public long getIcon() {
            return this.color61;
        }

        @Override // app.ui.theme.ColorTheme
        public long getIconOppose() {
            return this.color6;
        }

        @Override // app.ui.theme.ColorTheme
        public long getOnEditBorderTextColor() {
            return this.color245;
        }

        @Override // app.ui.theme.ColorTheme
        public long getIGBG() {
            return this.color134;
        }

        @Override // app.ui.theme.ColorTheme
        public long getLine() {
            return this.color9;
        }

        // Returns color140, the J_2.p result with 0.1f as its first float argument.
        @Override // app.ui.theme.ColorTheme
        public long getICBGDarker() {
            return this.color140;
        }

        @Override // app.ui.theme.ColorTheme
        public long getHint() {
            return this.color60;
        }

        // Read during construction by color46 and color98, so color22 must stay above both.
        @Override // app.ui.theme.ColorTheme
        public long getGroupBorder() {
            return this.color22;
        }

        @Override // app.ui.theme.ColorTheme
        public long getMenuIconColor() {
            return this.color101;
        }

        // Returns color51, a copy of getGBBG (color12).
        @Override // app.ui.theme.ColorTheme
        public long getGBBGLight() {
            return this.color51;
        }

        @Override // app.ui.theme.ColorTheme
        public long getHighlightText() {
            return this.color16;
        }

        // Returns color103, a copy of getLightest (color7).
        @Override // app.ui.theme.ColorTheme
        public long getGBBGLightDarker() {
            return this.color103;
        }

        // Returns color222, a copy of getBackground (color19).
        @Override // app.ui.theme.ColorTheme
        public long getBtnIcon() {
            return this.color222;
        }

        // Read during construction by color250, so color243 must be declared before it.
        @Override // app.ui.theme.ColorTheme
        public long getSecondary() {
            return this.color243;
        }

        // Read during construction by color59, which makes getBtnHint return this same value.
        @Override // app.ui.theme.ColorTheme
        public long getLighter() {
            return this.color5;
        }

        @Override // app.ui.theme.ColorTheme
        public long getGroupBorderSlight() {
            return this.color13;
        }

        @Override // app.ui.theme.ColorTheme
        public long getLight() {
            return this.color15;
        }

        @Override // app.ui.theme.ColorTheme
        public long getGBBGDarkest() {
            return this.color131;
        }

        @Override // app.ui.theme.ColorTheme
        public long getHighlightDimmLight() {
            return this.color33;
        }

        // Returns color46, a copy of getGroupBorder (color22).
        @Override // app.ui.theme.ColorTheme
        public long getHighlightLowSat() {
            return this.color46;
        }

        @Override // app.ui.theme.ColorTheme
        public long getDimmnerText() {
            return this.color27;
        }

        @Override // app.ui.theme.ColorTheme
        public long getICBGDark() {
            return this.color122;
        }

        // Read during construction by color222; color19 must stay above it.
        @Override // app.ui.theme.ColorTheme
        public long getBackground() {
            return this.color19;
        }

        @Override // app.ui.theme.ColorTheme
        public long getSnackbarBg() {
            return this.color231;
        }

        @Override // app.ui.theme.ColorTheme
        public long getGBBGDark() {
            return this.color38;
        }

        @Override // app.ui.theme.ColorTheme
        public long getSnackbarContentColor() {
            return this.color225;
        }

        @Override // app.ui.theme.ColorTheme
        public long getGBBGDarker() {
            return this.color242;
        }

        @Override // app.ui.theme.ColorTheme
        public long getGBContentColor() {
            return this.color249;
        }

        @Override // app.ui.theme.ColorTheme
        public long getSnackbarContainerColor() {
            return this.color232;
        }

        @Override // app.ui.theme.ColorTheme
        public long getIGBGDimmLight() {
            return this.color41;
        }

        @Override // app.ui.theme.ColorTheme
        public long getTertiary() {
            return this.color220;
        }

        @Override // app.ui.theme.ColorTheme
        public long getScreenBG() {
            return this.color99;
        }

        @Override // app.ui.theme.ColorTheme
        public long getHighlight() {
            return this.color237;
        }

        // Read during construction by color63, color144 and color179, so color18 must stay above
        // all three.
        @Override // app.ui.theme.ColorTheme
        public long getBtnText() {
            return this.color18;
        }

        @Override // app.ui.theme.ColorTheme
        public long getIconHint() {
            return this.color212;
        }

        @Override // app.ui.theme.ColorTheme
        public long getGroup() {
            return this.color64;
        }

        // Returns color102, a copy of getLightest.
        @Override // app.ui.theme.ColorTheme
        public long getBtnTextHint() {
            return this.color102;
        }

        @Override // app.ui.theme.ColorTheme
        public long getGroupDarkText() {
            return this.color244;
        }

        @Override // app.ui.theme.ColorTheme
        public long getDimm() {
            return this.color21;
        }

        // Declared without @Override and called by the color216 initializer; color11 must stay
        // declared above color216.
        public long getHighlightDarker() {
            return this.color11;
        }

        // Returns color59, a copy of getLighter (color5).
        @Override // app.ui.theme.ColorTheme
        public long getBtnHint() {
            return this.color59;
        }

        // Declared without @Override; its result is copied into color102 and color103 during
        // construction.
        public long getLightest() {
            return this.color7;
        }

        @Override // app.ui.theme.ColorTheme
        public long getDimmLightText() {
            return this.color233;
        }

        // Returns color248, built from the same expression as color246, which getDisabledIcon
        // returns.
        @Override // app.ui.theme.ColorTheme
        public long getOnEditBorderTextColorDarker() {
            return this.color248;
        }
    };

    /**
     * Returns the single instance built during static initialization. Repeated calls return the
     * same object and never build a new palette.
     */
    public static final ColorTheme getLightColors() {
        return lightColors;
    }
}
