/*
 * Builds one shared light palette as an anonymous ColorTheme and hands it out through
 * getLightTheme. The palette's fields are filled once, while the class initializes. Most fields
 * come straight from 32-bit ARGB literals through Compose's ColorKt.Color. Some pass another color
 * and an alpha factor to ColorCopies.copyAlpha, and some simply take another getter's value. The
 * getters then map each interface name onto one backing field. Field initializers and initializer
 * blocks run in textual order, so a field that calls a getter must come after the field that
 * getter returns.
 */
package app.ui.theme;


import androidx.compose.ui.graphics.ColorKt;

/**
 * It has only static members, so it works as a holder for the one palette instance rather than as
 * something to instantiate.
 */
public abstract class LightColorTheme {
    /**
     * Created once during static initialization and shared by every getLightTheme caller; every
     * field is a final long set while the object is constructed, so the palette cannot change
     * afterwards.
     */
    private static final ColorTheme lightTheme = new ColorTheme() {
        // A long literal goes to Compose's Color(Long) overload, which reads the low 32 bits as
        // alpha, red, green and blue bytes; literals above Integer.MAX_VALUE need the L suffix to
        // compile at all.
        private final long tokenB = ColorKt.Color(4279347295L);
        private final long tokenC = ColorKt.Color(4284013468L);
        private final long tokenD = ColorKt.Color(4293286679L);
        private final long tokenE = ColorKt.Color(4294739532L);
        private final long tokenF = ColorKt.Color(4281823198L);
        private final long tokenG = ColorKt.Color(4292427318L);
        private final long tokenH = ColorKt.Color(4294732901L);
        private final long tokenI = ColorKt.Color(4294769919L);
        private final long tokenJ = ColorKt.Color(4294375160L);
        private final long tokenK = ColorKt.Color(4294046195L);
        private final long tokenL = ColorKt.Color(4293848816L);
        private final long tokenM = ColorKt.Color(4293519852L);
        private final long tokenN = ColorKt.Color(4293190887L);
        private final long tokenO = ColorKt.Color(4292796129L);
        private final long tokenP = ColorKt.Color(4291414476L);
        private final long tokenQ = ColorKt.Color(4289111721L);
        private final long tokenR = ColorKt.Color(4287466896L);
        private final long tokenS = ColorKt.Color(4278255874L);
        private final long tokenT = ColorKt.Color(4280624424L);
        private final long tokenU = ColorKt.Color(4283256146L);
        private final long tokenV = ColorKt.Color(4284703592L);
        private final long tokenW = ColorKt.Color(4286874759L);
        private final long tokenX = ColorKt.Color(4287795861L);
        private final long tokenY = ColorKt.Color(4280624421L);
        private final long tokenZ = ColorKt.Color(4294375158L);
        // This literal recurs in several fields below; each is its own field, so changing one
        // leaves the others, and the getters that return them, as they were.
        private final long tokenUpperA = ColorKt.Color(4278255873L);
        private final long tokenUpperB = ColorKt.Color(4284703587L);
        private final long tokenUpperC = ColorKt.Color(4278255874L);
        private final long tokenUpperD = ColorKt.Color(4280624421L);
        private final long tokenUpperE = ColorKt.Color(4294769916L);
        private final long tokenUpperF = ColorKt.Color(4294638330L);
        // Without an L suffix this literal is an int and goes through the Color(Int) overload;
        // like every int literal here it is below 2^31, so its top byte, the alpha, is under 0x80
        // and the color is less than half opaque.
        private final long tokenUpperG = ColorKt.Color(335544320);
        private final long tokenUpperH = ColorKt.Color(4278255873L);
        private final long tokenUpperI = ColorKt.Color(3431763084L);
        private final long tokenUpperJ = ColorKt.Color(4280624421L);
        private final long tokenUpperK = ColorKt.Color(4280624421L);
        private final long tokenUpperL = ColorKt.Color(4292555562L);
        private final long tokenUpperM = ColorKt.Color(4278255874L);
        private final long tokenUpperN = ColorKt.Color(4280624421L);
        private final long tokenUpperO = ColorKt.Color(4292796126L);
        private final long tokenUpperP = ColorKt.Color(4278255873L);
        private final long tokenUpperQ = ColorKt.Color(4292796126L);
        private final long tokenUpperR = ColorKt.Color(218103808);
        private final long tokenUpperS = ColorKt.Color(4278255874L);
        private final long tokenUpperT = ColorKt.Color(4290690750L);
        // Reads colorG0(), which returns tokenW; tokenW is declared above, so it is already set
        // here. If tokenW were moved below this line, the getter would return the default 0L and
        // this field would keep that value.
        private final long tokenUpperU = colorG0();
        private final long tokenUpperV = ColorKt.Color(4280624421L);
        private final long tokenUpperW = ColorKt.Color(4290690750L);
        private final long tokenUpperX = ColorKt.Color(4287401100L);
        private final long tokenUpperY = ColorKt.Color(4291095036L);
        // colorK0() returns tokenN, assigned earlier, and colorH0() returns this field, so
        // colorH0() gives the same color as colorK0().
        private final long tokenUpperZ = colorK0();
        private final long tokenA0 = ColorKt.Color(4286151033L);
        private final long tokenB0 = ColorKt.Color(4289309097L);
        private final long tokenC0 = ColorKt.Color(4294111986L);
        private final long tokenD0 = ColorKt.Color(858072357);
        private final long tokenE0 = ColorKt.Color(218103808);
        private final long tokenF0 = ColorKt.Color(218103808);
        private final long tokenG0 = ColorKt.Color(2157418391L);
        // colorK() returns tokenF, and colorX() returns this field, so colorX() and colorK() give
        // the same color.
        private final long tokenH0 = colorK();
        private final long tokenI0 = ColorKt.Color(1711276032);
        private final long tokenJ0 = ColorKt.Color(4281891583L);
        private final long tokenK0 = ColorKt.Color(4278219486L);
        // colorT0() returns tokenS; colorUpperD() returns this field and colorUpperF() returns
        // tokenUpperO1, built the same way, so all three getters give one color.
        private final long tokenL0 = colorT0();
        private final long tokenM0 = ColorKt.Color(4287401100L);
        private final long tokenN0 = ColorKt.Color(4278419966L);
        private final long tokenO0 = ColorKt.Color(1724566218);
        private final long tokenP0 = ColorKt.Color(4294638330L);
        private final long tokenQ0 = ColorKt.Color(4280624421L);
        private final long tokenR0 = ColorKt.Color(218103808);
        private final long tokenS0 = ColorKt.Color(4294375158L);
        private final long tokenT0 = ColorKt.Color(4292796126L);
        private final long tokenU0 = ColorKt.Color(4284703587L);
        private final long tokenV0 = ColorKt.Color(4278255873L);
        private final long tokenW0 = ColorKt.Color(4280624421L);
        private final long tokenX0 = ColorKt.Color(4292006610L);
        private final long tokenY0 = ColorKt.Color(4293877270L);
        private final long tokenZ0 = ColorKt.Color(1724566218);
        private final long tokenUpperA0 = ColorKt.Color(1711276032);
        private final long tokenUpperB0 = ColorKt.Color(4278190080L);
        private final long tokenUpperC0 = ColorKt.Color(4282071867L);
        private final long tokenUpperD0 = ColorKt.Color(1715157819);
        private final long tokenUpperE0 = ColorKt.Color(1713710373);
        private final long tokenUpperF0 = ColorKt.Color(4280624421L);
        private final long tokenUpperG0 = ColorKt.Color(4294638330L);
        private final long tokenUpperH0 = ColorKt.Color(4291085508L);
        private final long tokenUpperI0 = ColorKt.Color(4294769916L);
        private final long tokenUpperJ0 = ColorKt.Color(4280624421L);
        private final long tokenUpperK0 = ColorKt.Color(218103808);
        private final long tokenUpperL0 = ColorKt.Color(4294769916L);
        private final long tokenUpperM0 = ColorKt.Color(4280624421L);
        private final long tokenUpperN0 = ColorKt.Color(4294769916L);
        private final long tokenUpperO0 = ColorKt.Color(4294111986L);
        private final long tokenUpperP0 = ColorKt.Color(2162616038L);
        private final long tokenUpperQ0 = ColorKt.Color(4285032552L);
        private final long tokenUpperR0 = ColorKt.Color(4287532686L);
        // colorUpperM() returns tokenU; colorC() returns tokenUpperS0 and colorA0() returns
        // tokenUpperT0, so both follow colorUpperM().
        private final long tokenUpperS0 = colorUpperM();
        private final long tokenUpperT0 = colorUpperM();
        // Like tokenUpperU and tokenUpperM3, this copies colorG0(); colorUpperX(), colorM0() and
        // colorS() return these three fields, so all of them mirror colorG0().
        private final long tokenUpperU0 = colorG0();
        private final long tokenUpperV0 = ColorKt.Color(4278223550L);
        private final long tokenUpperW0 = ColorKt.Color(4278223550L);
        private final long tokenUpperX0 = ColorKt.Color(4294769916L);
        // colorV() returns tokenUpperY0 and colorI0() returns tokenUpperZ0, so both mirror
        // colorD0(), which returns tokenG.
        private final long tokenUpperY0 = colorD0();
        private final long tokenUpperZ0 = colorD0();
        private final long tokenA1 = ColorKt.Color(4284308829L);
        private final long tokenB1 = ColorKt.Color(4292138196L);
        private final long tokenC1 = ColorKt.Color(218103808);
        private final long tokenD1 = ColorKt.Color(4280624421L);
        private final long tokenE1 = ColorKt.Color(4293322470L);
        private final long tokenF1 = ColorKt.Color(4288124823L);
        private final long tokenG1 = ColorKt.Color(4294638330L);
        private final long tokenH1 = ColorKt.Color(4278190080L);
        private final long tokenI1 = ColorKt.Color(4294638330L);
        private final long tokenJ1 = ColorKt.Color(4294967295L);
        private final long tokenK1 = ColorKt.Color(4294309365L);
        private final long tokenL1 = ColorKt.Color(4285887861L);
        private final long tokenM1 = ColorKt.Color(4278224247L);
        private final long tokenN1 = ColorKt.Color(4294046193L);
        private final long tokenO1 = ColorKt.Color(3724541952L);
        private final long tokenP1 = ColorKt.Color(2315255808L);
        private final long tokenQ1 = ColorKt.Color(4293322470L);
        private final long tokenR1 = ColorKt.Color(4282071867L);
        private final long tokenS1 = ColorKt.Color(4294769916L);
        private final long tokenT1 = ColorKt.Color(4294967295L);
        private final long tokenU1 = ColorKt.Color(218103808);
        private final long tokenV1 = ColorKt.Color(4280624421L);
        private final long tokenW1 = ColorKt.Color(4294638330L);
        private final long tokenX1 = ColorKt.Color(4278190080L);
        private final long tokenY1 = ColorKt.Color(4282290687L);
        private final long tokenZ1 = ColorKt.Color(1207959551);
        private final long tokenUpperA1 = ColorKt.Color(4280624424L);
        private final long tokenUpperB1 = ColorKt.Color(4292555562L);
        private final long tokenUpperC1 = ColorKt.Color(3863825741L);
        private final long tokenUpperD1 = ColorKt.Color(4278190080L);
        private final long tokenUpperE1 = ColorKt.Color(4287401100L);
        private final long tokenUpperF1 = ColorKt.Color(4278245012L);
        private final long tokenUpperG1 = ColorKt.Color(4278419966L);
        private final long tokenUpperH1 = ColorKt.Color(4293877270L);
        private final long tokenUpperI1 = ColorKt.Color(4294638330L);
        // colorA() returns tokenI, so colorUpperI() equals colorA(); only tokenI's own initializer
        // changes both.
        private final long tokenUpperJ1 = colorA();
        // Declared without an initializer; the block below assigns it, and Java requires a final
        // field to be assigned exactly once before construction ends.
        private final long tokenUpperK1;

        // Copies of a base color with only the alpha replaced
        {
            // ColorCopies.black() supplies the base color; the block runs in its place among the
            // field initializers, so tokenUpperK1 is assigned before tokenUpperL1's block and
            // before every field declared later.
            long palette = ColorCopies.black();
            tokenUpperK1 = ColorCopies.copyAlpha(palette, 0.04F);
        }

        private final long tokenUpperL1;

        {
            long palette = ColorCopies.black();
            // Same base as tokenUpperK1 with a larger alpha factor, 0.15F against 0.04F; colorB()
            // returns this field and colorF0() returns tokenUpperK1.
            tokenUpperL1 = ColorCopies.copyAlpha(palette, 0.15F);
        }

        private final long tokenUpperM1 = ColorKt.Color(4294769916L);
        private final long tokenUpperN1 = ColorKt.Color(3875339516L);
        private final long tokenUpperO1 = colorT0();
        private final long tokenUpperP1 = ColorKt.Color(1724566218);
        private final long tokenUpperQ1 = ColorKt.Color(4283716692L);
        private final long tokenUpperR1 = ColorKt.Color(4283256141L);
        private final long tokenUpperS1 = ColorKt.Color(2569348389L);
        private final long tokenUpperT1 = ColorKt.Color(4280624421L);
        private final long tokenUpperU1 = ColorKt.Color(218103808);
        private final long tokenUpperV1 = ColorKt.Color(4286556287L);
        private final long tokenUpperW1 = ColorKt.Color(4278190080L);
        private final long tokenUpperX1 = ColorKt.Color(4278190080L);
        private final long tokenUpperY1 = ColorKt.Color(4284703587L);
        private final long tokenUpperZ1 = ColorKt.Color(4278255873L);
        private final long tokenA2 = ColorKt.Color(4280624421L);
        private final long tokenB2 = ColorKt.Color(4278419966L);
        private final long tokenC2 = ColorKt.Color(1724566218);
        private final long tokenD2 = ColorKt.Color(4286233035L);
        private final long tokenE2 = ColorKt.Color(1207959551);
        private final long tokenF2 = ColorKt.Color(1728053247);
        private final long tokenG2 = ColorKt.Color(1291845632);
        private final long tokenH2 = ColorKt.Color(1711276032);
        private final long tokenI2 = ColorKt.Color(4278219486L);
        private final long tokenJ2 = ColorKt.Color(1720487052);
        private final long tokenK2 = ColorKt.Color(4287401100L);
        private final long tokenL2 = ColorKt.Color(4294769919L);
        private final long tokenM2;

        {
            // colorUpperZ() returns tokenL2, assigned a few lines above; if this block ran before
            // tokenL2 was set, it would pass 0L to copyAlpha.
            tokenM2 = ColorCopies.copyAlpha(colorUpperZ(), 0.4F);
        }

        private final long tokenN2 = ColorKt.Color(4288256414L);
        private final long tokenO2;

        {
            // Depends on colorUpperL() returning tokenN2, declared just above, so tokenN2 must
            // stay above this block.
            tokenO2 = ColorCopies.copyAlpha(colorUpperL(), 0.4F);
        }

        private final long tokenP2 = ColorKt.Color(4278419966L);
        private final long tokenQ2 = ColorKt.Color(4293388263L);
        private final long tokenR2 = ColorKt.Color(4288453788L);
        private final long tokenS2 = ColorKt.Color(859026917);
        private final long tokenT2 = ColorKt.Color(218103807);
        private final long tokenU2 = ColorKt.Color(4294967295L);
        private final long tokenV2 = ColorKt.Color(4288585374L);
        private final long tokenW2 = ColorKt.Color(4294638330L);
        // colorO() returns tokenT; colorUpperE() returns this field and colorJ() returns
        // tokenUpperO3, also built from colorO(), so both mirror colorO().
        private final long tokenX2 = colorO();
        private final long tokenY2 = ColorKt.Color(218103808);
        private final long tokenZ2 = ColorKt.Color(4282729797L);
        private final long tokenA3 = ColorKt.Color(4294967295L);
        private final long tokenB3 = ColorKt.Color(4288124823L);
        private final long tokenC3 = ColorKt.Color(4280624421L);
        private final long tokenD3 = ColorKt.Color(4294638330L);
        private final long tokenE3 = ColorKt.Color(855638016);
        private final long tokenF3 = ColorKt.Color(1711276032);
        private final long tokenG3 = ColorKt.Color(4292269782L);
        private final long tokenH3 = ColorKt.Color(4291940560L);
        private final long tokenI3 = ColorKt.Color(1308622847);
        private final long tokenJ3 = ColorKt.Color(1207959552);
        private final long tokenK3 = ColorKt.Color(4287664272L);
        private final long tokenL3 = ColorKt.Color(0);
        private final long tokenM3 = ColorKt.Color(4278224247L);
        private final long tokenN3 = ColorKt.Color(4278245012L);
        private final long tokenO3 = ColorKt.Color(4278419966L);
        private final long tokenP3 = ColorKt.Color(4280361249L);
        private final long tokenQ3 = ColorKt.Color(4281348144L);
        private final long tokenR3 = ColorKt.Color(4282532418L);
        private final long tokenS3 = ColorKt.Color(4285887861L);
        private final long tokenT3 = ColorKt.Color(4292927712L);
        private final long tokenU3 = ColorKt.Color(4294309365L);
        private final long tokenV3 = ColorKt.Color(4294638330L);
        private final long tokenW3 = ColorKt.Color(4286630852L);
        private final long tokenX3 = ColorKt.Color(4278224247L);
        private final long tokenY3 = ColorKt.Color(4281812815L);
        private final long tokenZ3 = ColorKt.Color(4280693304L);
        private final long tokenUpperA3 = ColorKt.Color(4280362795L);
        private final long tokenUpperB3 = ColorKt.Color(4294111986L);
        private final long tokenUpperC3 = ColorKt.Color(4282729797L);
        private final long tokenUpperD3 = ColorKt.Color(134217728);
        private final long tokenUpperE3 = ColorKt.Color(4284703587L);
        private final long tokenUpperF3 = ColorKt.Color(1711305438);
        private final long tokenUpperG3 = ColorKt.Color(4278219486L);
        private final long tokenUpperH3 = ColorKt.Color(4280624421L);
        // colorB0() returns this field, another copy of colorK0() alongside tokenUpperZ.
        private final long tokenUpperI3 = colorK0();
        private final long tokenUpperJ3 = ColorKt.Color(4287664272L);
        private final long tokenUpperK3 = ColorKt.Color(1720026501);
        private final long tokenUpperL3 = ColorKt.Color(4278219486L);
        private final long tokenUpperM3 = colorG0();
        private final long tokenUpperN3 = ColorKt.Color(1720487052);
        private final long tokenUpperO3 = colorO();
        private final long tokenUpperP3 = ColorKt.Color(4287401100L);
        private final long tokenUpperQ3 = ColorKt.Color(1720487052);
        private final long tokenUpperR3 = ColorKt.Color(4278255873L);
        private final long tokenUpperS3 = ColorKt.Color(4278190080L);
        private final long tokenUpperT3 = ColorKt.Color(251888126);
        private final long tokenUpperU3 = ColorKt.Color(4294769916L);
        private final long tokenUpperV3 = ColorKt.Color(855638016);
        private final long tokenUpperW3 = ColorKt.Color(4288256409L);
        private final long tokenUpperX3 = ColorKt.Color(4278255873L);
        private final long tokenUpperY3 = ColorKt.Color(4278255873L);
        private final long tokenUpperZ3 = ColorKt.Color(4287401100L);
        private final long tokenA4 = ColorKt.Color(335544320);
        private final long tokenB4 = ColorKt.Color(4292778386L);
        private final long tokenC4 = ColorKt.Color(4293848814L);
        private final long tokenD4 = ColorKt.Color(4280624421L);
        private final long tokenE4 = ColorKt.Color(4293651435L);
        private final long tokenF4 = ColorKt.Color(4287401100L);
        private final long tokenG4 = ColorKt.Color(4284111453L);
        private final long tokenH4 = ColorKt.Color(4294638335L);
        private final long tokenI4 = ColorKt.Color(4281823198L);
        private final long tokenJ4 = ColorKt.Color(4294769919L);
        private final long tokenK4 = ColorKt.Color(4281891583L);
        private final long tokenL4 = ColorKt.Color(4292796129L);
        private final long tokenM4;

        {
            // colorUpperT() returns this field, and tokenO4, returned by colorZ(), is built from
            // the same literal and factor. The base literal matches tokenP's, which colorL()
            // returns, but it is written out here, so editing tokenP does not change colorUpperT()
            // or colorZ().
            tokenM4 = ColorCopies.copyAlpha(ColorKt.Color(4291414476L), 0.4F);
        }

        private final long tokenN4 = ColorKt.Color(4289111721L);
        private final long tokenO4;

        {
            tokenO4 = ColorCopies.copyAlpha(ColorKt.Color(4291414476L), 0.4F);
        }

        private final long tokenP4 = ColorKt.Color(4289111721L);
        private final long tokenQ4;

        {
            // colorJ0() returns tokenJ4, set above; tokenJ4 shares its literal with tokenL2 and
            // tokenI, the fields behind colorUpperZ() and colorA().
            tokenQ4 = ColorCopies.copyAlpha(colorJ0(), 0.4F);
        }

        private final long tokenR4;

        {
            // colorUpperT() already returns a copyAlpha result, tokenM4, so this passes that
            // result through copyAlpha a second time with factor 0.4F; tokenM4 must be assigned
            // before this block, and tokenT4 repeats the same call.
            tokenR4 = ColorCopies.copyAlpha(colorUpperT(), 0.4F);
        }

        private final long tokenS4;

        {
            // colorUpperG() returns tokenN4, which must stay declared above this block; tokenU4
            // repeats the same call.
            tokenS4 = ColorCopies.copyAlpha(colorUpperG(), 0.4F);
        }

        private final long tokenT4;

        {
            tokenT4 = ColorCopies.copyAlpha(colorUpperT(), 0.4F);
        }

        private final long tokenU4;

        {
            tokenU4 = ColorCopies.copyAlpha(colorUpperG(), 0.4F);
        }

        @Override
        public long colorUpperA() {
            // Each getter returns a field fixed at construction, so repeated calls always agree.
            // Field names do not follow getter names: colorUpperA() returns tokenB1.
            return tokenB1;
        }

        @Override
        public long colorUpperB() {
            return tokenF4;
        }

        @Override
        public long colorUpperC() {
            return tokenM;
        }

        @Override
        public long colorUpperD() {
            return tokenL0;
        }

        @Override
        public long colorUpperE() {
            return tokenX2;
        }

        @Override
        public long colorUpperF() {
            return tokenUpperO1;
        }

        @Override
        public long colorUpperG() {
            return tokenN4;
        }

        @Override
        public long colorUpperH() {
            return tokenK0;
        }

        @Override
        public long colorUpperI() {
            return tokenUpperJ1;
        }

        @Override
        public long colorUpperJ() {
            return tokenG4;
        }

        @Override
        public long colorUpperK() {
            return tokenK;
        }

        @Override
        public long colorUpperL() {
            // tokenO2 is derived from this value during construction, so the field returned here
            // must be assigned before tokenO2's block.
            return tokenN2;
        }

        @Override
        public long colorUpperM() {
            // tokenUpperS0 and tokenUpperT0 copy this value during construction; pointing this
            // getter at a field declared after them would leave both copies at 0L.
            return tokenU;
        }

        @Override
        public long colorUpperN() {
            return tokenV1;
        }

        @Override
        public long colorUpperO() {
            return tokenUpperP3;
        }

        @Override
        public long colorUpperP() {
            return tokenUpperA1;
        }

        @Override
        public long colorUpperQ() {
            return tokenUpperS;
        }

        @Override
        public long colorUpperR() {
            return tokenR0;
        }

        @Override
        public long colorUpperS() {
            return tokenUpperI;
        }

        @Override
        public long colorUpperT() {
            // Returns the copyAlpha result tokenM4, which tokenR4 and tokenT4 read again during
            // construction; changing the field returned here changes those two as well.
            return tokenM4;
        }

        @Override
        public long colorUpperU() {
            return tokenX;
        }

        @Override
        public long colorUpperV() {
            return tokenR;
        }

        @Override
        public long colorUpperW() {
            return tokenH4;
        }

        @Override
        public long colorUpperX() {
            return tokenUpperU0;
        }

        @Override
        public long colorUpperY() {
            return tokenY;
        }

        @Override
        public long colorUpperZ() {
            // tokenM2 is built from this getter's value, so changing which field it returns
            // changes tokenM2 too.
            return tokenL2;
        }

        @Override
        public long colorA() {
            return tokenI;
        }

        @Override
        public long colorA0() {
            return tokenUpperT0;
        }

        @Override
        public long colorB() {
            return tokenUpperL1;
        }

        @Override
        public long colorB0() {
            return tokenUpperI3;
        }

        @Override
        public long colorC() {
            return tokenUpperS0;
        }

        @Override
        public long colorC0() {
            return tokenUpperC;
        }

        @Override
        public long colorD() {
            return tokenJ0;
        }

        @Override
        public long colorD0() {
            // tokenUpperY0 and tokenUpperZ0 copy this value, so tokenG must stay declared above
            // them.
            return tokenG;
        }

        @Override
        public long colorE() {
            return tokenL4;
        }

        @Override
        public long colorE0() {
            return tokenUpperE1;
        }

        @Override
        public long colorF() {
            return tokenJ;
        }

        @Override
        public long colorF0() {
            return tokenUpperK1;
        }

        @Override
        public long colorG() {
            return tokenI0;
        }

        @Override
        public long colorG0() {
            // Backs three copies made during construction: tokenUpperU, tokenUpperU0 and
            // tokenUpperM3. Any field returned here must be declared before the first of them,
            // tokenUpperU.
            return tokenW;
        }

        @Override
        public long colorH() {
            return tokenUpperX0;
        }

        @Override
        public long colorH0() {
            return tokenUpperZ;
        }

        @Override
        public long colorI() {
            // tokenQ, tokenN4 and tokenP4 hold one literal, so colorI(), colorUpperG() and
            // colorQ0() start out equal while staying separate fields.
            return tokenQ;
        }

        @Override
        public long colorI0() {
            return tokenUpperZ0;
        }

        @Override
        public long colorJ() {
            return tokenUpperO3;
        }

        @Override
        public long colorJ0() {
            return tokenJ4;
        }

        @Override
        public long colorK() {
            // tokenH0 copies this value; colorQ() returns tokenI4, a separate field that holds the
            // same literal as tokenF.
            return tokenF;
        }

        @Override
        public long colorK0() {
            // tokenUpperZ and tokenUpperI3 copy this value, so tokenN must stay declared above
            // tokenUpperZ.
            return tokenN;
        }

        @Override
        public long colorL() {
            return tokenP;
        }

        @Override
        public long colorL0() {
            return tokenUpperB1;
        }

        @Override
        public long colorM() {
            return tokenUpperH;
        }

        @Override
        public long colorM0() {
            return tokenUpperU;
        }

        @Override
        public long colorN() {
            return tokenUpperB;
        }

        @Override
        public long colorN0() {
            return tokenS1;
        }

        @Override
        public long colorO() {
            // tokenX2 and tokenUpperO3 copy this value; colorUpperP() returns tokenUpperA1, which
            // holds the same literal as tokenT but is not linked to it.
            return tokenT;
        }

        @Override
        public long colorO0() {
            return tokenUpperX3;
        }

        @Override
        public long colorP() {
            return tokenUpperM;
        }

        @Override
        public long colorP0() {
            return tokenUpperR3;
        }

        @Override
        public long colorQ() {
            return tokenI4;
        }

        @Override
        public long colorQ0() {
            return tokenP4;
        }

        @Override
        public long colorR() {
            // colorM(), colorO0(), colorP0(), colorR() and colorR0() return five separate fields
            // holding one literal, so each field has to be edited to change them together.
            return tokenUpperY3;
        }

        @Override
        public long colorR0() {
            return tokenUpperP;
        }

        @Override
        public long colorS() {
            return tokenUpperM3;
        }

        @Override
        public long colorS0() {
            return tokenUpperV0;
        }

        @Override
        public long colorT() {
            // tokenD4 shares its literal with tokenY and tokenV1, the fields behind colorUpperY()
            // and colorUpperN().
            return tokenD4;
        }

        @Override
        public long colorT0() {
            // tokenL0 and tokenUpperO1 copy this value during construction; tokenS also shares its
            // literal with tokenUpperC and tokenUpperM, which colorC0() and colorP() return.
            return tokenS;
        }

        @Override
        public long colorU() {
            return tokenUpperE3;
        }

        @Override
        public long colorU0() {
            return tokenM0;
        }

        @Override
        public long colorV() {
            return tokenUpperY0;
        }

        @Override
        public long colorV0() {
            // tokenK4 holds the same literal as tokenJ0, returned by colorD(), so the two getters
            // agree until one of the fields is edited.
            return tokenK4;
        }

        @Override
        public long colorW() {
            return tokenV;
        }

        @Override
        public long colorX() {
            return tokenH0;
        }

        // colorUpperB(), colorUpperO(), colorE0(), colorU0() and colorY() return separate fields
        // that share one literal.
        @Override
        public long colorY() {
            return tokenUpperZ3;
        }

        @Override
        public long colorZ() {
            // Returns tokenO4, a separate field built from the same literal and factor as tokenM4,
            // the field behind colorUpperT().
            return tokenO4;
        }
    };

    public static final ColorTheme getLightTheme() {
        // Returns the same instance on every call; no theme is built here.
        return lightTheme;
    }
}
