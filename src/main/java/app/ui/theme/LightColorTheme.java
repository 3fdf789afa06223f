package app.ui.theme;

import androidx.compose.ui.graphics.J_2;
import androidx.compose.ui.graphics.L_2;

/**
 * Holds one shared ColorTheme, built when this class is first initialized. Every field in it is
 * final, so all callers of getLightTheme read the same values for the life of the process.
 */
public abstract class LightColorTheme {
    /**
     * Field initializers and the instance blocks below run top to bottom, in the order they are
     * written. Several fields are filled by calling this object's own getters, and such a call
     * reads whatever the target field holds at that moment. A target declared further down would
     * still be 0L, the default for an unset long. The compiler rejects a forward reference to a
     * field by name, but not one made through a method call, so a misordered field compiles
     * without warning. At present every derived field sits below the field its getter returns.
     */
    private static final ColorTheme lightTheme = new ColorTheme() {
        private final long tokenB = L_2.d(4279347295L);
        private final long tokenC = L_2.d(4284013468L);
        private final long tokenD = L_2.d(4293286679L);
        private final long tokenE = L_2.d(4294739532L);
        private final long tokenF = L_2.d(4281823198L);
        private final long tokenG = L_2.d(4292427318L);
        private final long tokenH = L_2.d(4294732901L);
        private final long tokenI = L_2.d(4294769919L);
        private final long tokenJ = L_2.d(4294375160L);
        private final long tokenK = L_2.d(4294046195L);
        private final long tokenL = L_2.d(4293848816L);
        private final long tokenM = L_2.d(4293519852L);
        private final long tokenN = L_2.d(4293190887L);
        private final long tokenO = L_2.d(4292796129L);
        private final long tokenP = L_2.d(4291414476L);
        private final long tokenQ = L_2.d(4289111721L);
        private final long tokenR = L_2.d(4287466896L);
        private final long tokenS = L_2.d(4278255874L);
        private final long tokenT = L_2.d(4280624424L);
        private final long tokenU = L_2.d(4283256146L);
        private final long tokenV = L_2.d(4284703592L);
        private final long tokenW = L_2.d(4286874759L);
        private final long tokenX = L_2.d(4287795861L);
        private final long tokenY = L_2.d(4280624421L);
        private final long tokenZ = L_2.d(4294375158L);
        private final long tokenUpperA = L_2.d(4278255873L);
        private final long tokenUpperB = L_2.d(4284703587L);
        private final long tokenUpperC = L_2.d(4278255874L);
        private final long tokenUpperD = L_2.d(4280624421L);
        private final long tokenUpperE = L_2.d(4294769916L);
        private final long tokenUpperF = L_2.d(4294638330L);
        private final long tokenUpperG = L_2.b(335544320);
        private final long tokenUpperH = L_2.d(4278255873L);
        private final long tokenUpperI = L_2.d(3431763084L);
        private final long tokenUpperJ = L_2.d(4280624421L);
        private final long tokenUpperK = L_2.d(4280624421L);
        private final long tokenUpperL = L_2.d(4292555562L);
        private final long tokenUpperM = L_2.d(4278255874L);
        private final long tokenUpperN = L_2.d(4280624421L);
        private final long tokenUpperO = L_2.d(4292796126L);
        private final long tokenUpperP = L_2.d(4278255873L);
        private final long tokenUpperQ = L_2.d(4292796126L);
        private final long tokenUpperR = L_2.b(218103808);
        private final long tokenUpperS = L_2.d(4278255874L);
        private final long tokenUpperT = L_2.d(4290690750L);
        // Copies colorG0(), which returns tokenW from above. colorM0 returns this field, so it
        // always equals colorG0. colorUpperX (tokenUpperU0) and colorS (tokenUpperM3) are built
        // the same way.
        private final long tokenUpperU = colorG0();
        private final long tokenUpperV = L_2.d(4280624421L);
        private final long tokenUpperW = L_2.d(4290690750L);
        private final long tokenUpperX = L_2.d(4287401100L);
        private final long tokenUpperY = L_2.d(4291095036L);
        // Copies colorK0(), which returns tokenN. colorH0 returns this field, and colorB0 returns
        // tokenUpperI3, which is built the same way, so all three match.
        private final long tokenUpperZ = colorK0();
        private final long tokenA0 = L_2.d(4286151033L);
        private final long tokenB0 = L_2.d(4289309097L);
        private final long tokenC0 = L_2.d(4294111986L);
        private final long tokenD0 = L_2.b(858072357);
        private final long tokenE0 = L_2.b(218103808);
        private final long tokenF0 = L_2.b(218103808);
        private final long tokenG0 = L_2.d(2157418391L);
        // colorX returns this copy of colorK(), which is tokenF, declared above.
        private final long tokenH0 = colorK();
        private final long tokenI0 = L_2.b(1711276032);
        private final long tokenJ0 = L_2.d(4281891583L);
        private final long tokenK0 = L_2.d(4278219486L);
        // colorUpperD returns this copy of colorT0(), which is tokenS. colorUpperF reads
        // tokenUpperO1, a second copy made the same way.
        private final long tokenL0 = colorT0();
        private final long tokenM0 = L_2.d(4287401100L);
        private final long tokenN0 = L_2.d(4278419966L);
        private final long tokenO0 = L_2.b(1724566218);
        private final long tokenP0 = L_2.d(4294638330L);
        private final long tokenQ0 = L_2.d(4280624421L);
        private final long tokenR0 = L_2.b(218103808);
        private final long tokenS0 = L_2.d(4294375158L);
        private final long tokenT0 = L_2.d(4292796126L);
        private final long tokenU0 = L_2.d(4284703587L);
        private final long tokenV0 = L_2.d(4278255873L);
        private final long tokenW0 = L_2.d(4280624421L);
        private final long tokenX0 = L_2.d(4292006610L);
        private final long tokenY0 = L_2.d(4293877270L);
        private final long tokenZ0 = L_2.b(1724566218);
        private final long tokenUpperA0 = L_2.b(1711276032);
        private final long tokenUpperB0 = L_2.d(4278190080L);
        private final long tokenUpperC0 = L_2.d(4282071867L);
        private final long tokenUpperD0 = L_2.b(1715157819);
        private final long tokenUpperE0 = L_2.b(1713710373);
        private final long tokenUpperF0 = L_2.d(4280624421L);
        private final long tokenUpperG0 = L_2.d(4294638330L);
        private final long tokenUpperH0 = L_2.d(4291085508L);
        private final long tokenUpperI0 = L_2.d(4294769916L);
        private final long tokenUpperJ0 = L_2.d(4280624421L);
        private final long tokenUpperK0 = L_2.b(218103808);
        private final long tokenUpperL0 = L_2.d(4294769916L);
        private final long tokenUpperM0 = L_2.d(4280624421L);
        private final long tokenUpperN0 = L_2.d(4294769916L);
        private final long tokenUpperO0 = L_2.d(4294111986L);
        private final long tokenUpperP0 = L_2.d(2162616038L);
        private final long tokenUpperQ0 = L_2.d(4285032552L);
        private final long tokenUpperR0 = L_2.d(4287532686L);
        // tokenUpperS0 and tokenUpperT0 both copy colorUpperM(), which is tokenU. colorC and
        // colorA0 return them, so both follow colorUpperM.
        private final long tokenUpperS0 = colorUpperM();
        private final long tokenUpperT0 = colorUpperM();
        private final long tokenUpperU0 = colorG0();
        private final long tokenUpperV0 = L_2.d(4278223550L);
        private final long tokenUpperW0 = L_2.d(4278223550L);
        private final long tokenUpperX0 = L_2.d(4294769916L);
        // colorV returns this copy of colorD0(), which is tokenG.
        private final long tokenUpperY0 = colorD0();
        private final long tokenUpperZ0 = colorD0();
        private final long tokenA1 = L_2.d(4284308829L);
        private final long tokenB1 = L_2.d(4292138196L);
        private final long tokenC1 = L_2.b(218103808);
        private final long tokenD1 = L_2.d(4280624421L);
        private final long tokenE1 = L_2.d(4293322470L);
        private final long tokenF1 = L_2.d(4288124823L);
        private final long tokenG1 = L_2.d(4294638330L);
        private final long tokenH1 = L_2.d(4278190080L);
        private final long tokenI1 = L_2.d(4294638330L);
        private final long tokenJ1 = L_2.d(4294967295L);
        private final long tokenK1 = L_2.d(4294309365L);
        private final long tokenL1 = L_2.d(4285887861L);
        private final long tokenM1 = L_2.d(4278224247L);
        private final long tokenN1 = L_2.d(4294046193L);
        private final long tokenO1 = L_2.d(3724541952L);
        private final long tokenP1 = L_2.d(2315255808L);
        private final long tokenQ1 = L_2.d(4293322470L);
        private final long tokenR1 = L_2.d(4282071867L);
        private final long tokenS1 = L_2.d(4294769916L);
        private final long tokenT1 = L_2.d(4294967295L);
        private final long tokenU1 = L_2.b(218103808);
        private final long tokenV1 = L_2.d(4280624421L);
        private final long tokenW1 = L_2.d(4294638330L);
        private final long tokenX1 = L_2.d(4278190080L);
        private final long tokenY1 = L_2.d(4282290687L);
        private final long tokenZ1 = L_2.b(1207959551);
        private final long tokenUpperA1 = L_2.d(4280624424L);
        private final long tokenUpperB1 = L_2.d(4292555562L);
        private final long tokenUpperC1 = L_2.d(3863825741L);
        private final long tokenUpperD1 = L_2.d(4278190080L);
        private final long tokenUpperE1 = L_2.d(4287401100L);
        private final long tokenUpperF1 = L_2.d(4278245012L);
        private final long tokenUpperG1 = L_2.d(4278419966L);
        private final long tokenUpperH1 = L_2.d(4293877270L);
        private final long tokenUpperI1 = L_2.d(4294638330L);
        // colorUpperI returns this copy of colorA(), which is tokenI.
        private final long tokenUpperJ1 = colorA();
        // Final fields assigned in an instance block must be set exactly once before construction
        // ends, and the compiler checks this. Any new block-assigned field needs the same single
        // assignment.
        private final long tokenUpperK1;

        // Copies of a base color with only the alpha replaced
        {
            J_2.a_2 palette = J_2.b;
            // colorF0 returns this value. Unlike the tokens set from a literal, its input is
            // J_2.b's a(), so it does not follow any other token in this class.
            tokenUpperK1 = J_2.p(palette.a(), 0.04F, 0.0f, 0.0f, 0.0f, 14, null);
        }

        private final long tokenUpperL1;

        {
            J_2.a_2 palette = J_2.b;
            // colorB returns this value. It differs from tokenUpperK1 only in passing 0.15F where
            // that one passes 0.04F.
            tokenUpperL1 = J_2.p(palette.a(), 0.15F, 0.0f, 0.0f, 0.0f, 14, null);
        }

        private final long tokenUpperM1 = L_2.d(4294769916L);
        private final long tokenUpperN1 = L_2.d(3875339516L);
        private final long tokenUpperO1 = colorT0();
        private final long tokenUpperP1 = L_2.b(1724566218);
        private final long tokenUpperQ1 = L_2.d(4283716692L);
        private final long tokenUpperR1 = L_2.d(4283256141L);
        private final long tokenUpperS1 = L_2.d(2569348389L);
        private final long tokenUpperT1 = L_2.d(4280624421L);
        private final long tokenUpperU1 = L_2.b(218103808);
        private final long tokenUpperV1 = L_2.d(4286556287L);
        private final long tokenUpperW1 = L_2.d(4278190080L);
        private final long tokenUpperX1 = L_2.d(4278190080L);
        private final long tokenUpperY1 = L_2.d(4284703587L);
        private final long tokenUpperZ1 = L_2.d(4278255873L);
        private final long tokenA2 = L_2.d(4280624421L);
        private final long tokenB2 = L_2.d(4278419966L);
        private final long tokenC2 = L_2.b(1724566218);
        private final long tokenD2 = L_2.d(4286233035L);
        private final long tokenE2 = L_2.b(1207959551);
        private final long tokenF2 = L_2.b(1728053247);
        private final long tokenG2 = L_2.b(1291845632);
        private final long tokenH2 = L_2.b(1711276032);
        private final long tokenI2 = L_2.d(4278219486L);
        private final long tokenJ2 = L_2.b(1720487052);
        private final long tokenK2 = L_2.d(4287401100L);
        private final long tokenL2 = L_2.d(4294769919L);
        private final long tokenM2;

        {
            // tokenL2 must stay above this block, because colorUpperZ() returns it. If it moved
            // below, tokenM2 would be built from 0L.
            tokenM2 = J_2.p(colorUpperZ(), 0.4F, 0.0f, 0.0f, 0.0f, 14, null);
        }

        private final long tokenN2 = L_2.d(4288256414L);
        private final long tokenO2;

        {
            // The same ordering rule applies to tokenN2, which is read here through colorUpperL().
            tokenO2 = J_2.p(colorUpperL(), 0.4F, 0.0f, 0.0f, 0.0f, 14, null);
        }

        private final long tokenP2 = L_2.d(4278419966L);
        private final long tokenQ2 = L_2.d(4293388263L);
        private final long tokenR2 = L_2.d(4288453788L);
        private final long tokenS2 = L_2.b(859026917);
        private final long tokenT2 = L_2.b(218103807);
        private final long tokenU2 = L_2.d(4294967295L);
        private final long tokenV2 = L_2.d(4288585374L);
        private final long tokenW2 = L_2.d(4294638330L);
        // colorUpperE returns this copy of colorO(), which is tokenT. colorJ reads tokenUpperO3, a
        // second copy made the same way.
        private final long tokenX2 = colorO();
        private final long tokenY2 = L_2.b(218103808);
        private final long tokenZ2 = L_2.d(4282729797L);
        private final long tokenA3 = L_2.d(4294967295L);
        private final long tokenB3 = L_2.d(4288124823L);
        private final long tokenC3 = L_2.d(4280624421L);
        private final long tokenD3 = L_2.d(4294638330L);
        private final long tokenE3 = L_2.b(855638016);
        private final long tokenF3 = L_2.b(1711276032);
        private final long tokenG3 = L_2.d(4292269782L);
        private final long tokenH3 = L_2.d(4291940560L);
        private final long tokenI3 = L_2.b(1308622847);
        private final long tokenJ3 = L_2.b(1207959552);
        private final long tokenK3 = L_2.d(4287664272L);
        private final long tokenL3 = L_2.b(0);
        private final long tokenM3 = L_2.d(4278224247L);
        private final long tokenN3 = L_2.d(4278245012L);
        private final long tokenO3 = L_2.d(4278419966L);
        private final long tokenP3 = L_2.d(4280361249L);
        private final long tokenQ3 = L_2.d(4281348144L);
        private final long tokenR3 = L_2.d(4282532418L);
        private final long tokenS3 = L_2.d(4285887861L);
        private final long tokenT3 = L_2.d(4292927712L);
        private final long tokenU3 = L_2.d(4294309365L);
        private final long tokenV3 = L_2.d(4294638330L);
        private final long tokenW3 = L_2.d(4286630852L);
        private final long tokenX3 = L_2.d(4278224247L);
        private final long tokenY3 = L_2.d(4281812815L);
        private final long tokenZ3 = L_2.d(4280693304L);
        private final long tokenUpperA3 = L_2.d(4280362795L);
        private final long tokenUpperB3 = L_2.d(4294111986L);
        private final long tokenUpperC3 = L_2.d(4282729797L);
        private final long tokenUpperD3 = L_2.b(134217728);
        private final long tokenUpperE3 = L_2.d(4284703587L);
        private final long tokenUpperF3 = L_2.b(1711305438);
        private final long tokenUpperG3 = L_2.d(4278219486L);
        private final long tokenUpperH3 = L_2.d(4280624421L);
        private final long tokenUpperI3 = colorK0();
        private final long tokenUpperJ3 = L_2.d(4287664272L);
        private final long tokenUpperK3 = L_2.b(1720026501);
        private final long tokenUpperL3 = L_2.d(4278219486L);
        private final long tokenUpperM3 = colorG0();
        private final long tokenUpperN3 = L_2.b(1720487052);
        private final long tokenUpperO3 = colorO();
        private final long tokenUpperP3 = L_2.d(4287401100L);
        private final long tokenUpperQ3 = L_2.b(1720487052);
        private final long tokenUpperR3 = L_2.d(4278255873L);
        private final long tokenUpperS3 = L_2.d(4278190080L);
        private final long tokenUpperT3 = L_2.b(251888126);
        private final long tokenUpperU3 = L_2.d(4294769916L);
        private final long tokenUpperV3 = L_2.b(855638016);
        private final long tokenUpperW3 = L_2.d(4288256409L);
        private final long tokenUpperX3 = L_2.d(4278255873L);
        private final long tokenUpperY3 = L_2.d(4278255873L);
        private final long tokenUpperZ3 = L_2.d(4287401100L);
        private final long tokenA4 = L_2.b(335544320);
        private final long tokenB4 = L_2.d(4292778386L);
        private final long tokenC4 = L_2.d(4293848814L);
        private final long tokenD4 = L_2.d(4280624421L);
        private final long tokenE4 = L_2.d(4293651435L);
        private final long tokenF4 = L_2.d(4287401100L);
        private final long tokenG4 = L_2.d(4284111453L);
        private final long tokenH4 = L_2.d(4294638335L);
        private final long tokenI4 = L_2.d(4281823198L);
        private final long tokenJ4 = L_2.d(4294769919L);
        private final long tokenK4 = L_2.d(4281891583L);
        private final long tokenL4 = L_2.d(4292796129L);
        private final long tokenM4;

        {
            // colorUpperT returns this value. Its input repeats tokenP's literal rather than
            // calling colorL(), so editing tokenP leaves colorUpperT unchanged. tokenO4, which
            // colorZ returns, is built from the same literal with the same 0.4F call.
            tokenM4 = J_2.p(L_2.d(4291414476L), 0.4F, 0.0f, 0.0f, 0.0f, 14, null);
        }

        // colorUpperG returns this value. tokenQ (colorI) and tokenP4 (colorQ0) hold the same
        // literal, so these three agree only because the value is repeated, not because one reads
        // another.
        private final long tokenN4 = L_2.d(4289111721L);
        private final long tokenO4;

        {
            tokenO4 = J_2.p(L_2.d(4291414476L), 0.4F, 0.0f, 0.0f, 0.0f, 14, null);
        }

        private final long tokenP4 = L_2.d(4289111721L);
        private final long tokenQ4;

        {
            // Reads tokenJ4 through colorJ0(). That field is declared above, so this gets its real
            // value.
            tokenQ4 = J_2.p(colorJ0(), 0.4F, 0.0f, 0.0f, 0.0f, 14, null);
        }

        private final long tokenR4;

        {
            // Reads tokenM4 through colorUpperT(), so this block must stay below the one that
            // assigns tokenM4. Otherwise it would read 0L.
            tokenR4 = J_2.p(colorUpperT(), 0.4F, 0.0f, 0.0f, 0.0f, 14, null);
        }

        private final long tokenS4;

        {
            // Reads tokenN4 through colorUpperG(), so this block must stay below that field.
            tokenS4 = J_2.p(colorUpperG(), 0.4F, 0.0f, 0.0f, 0.0f, 14, null);
        }

        private final long tokenT4;

        {
            // Built from the same input and arguments as tokenR4.
            tokenT4 = J_2.p(colorUpperT(), 0.4F, 0.0f, 0.0f, 0.0f, 14, null);
        }

        private final long tokenU4;

        {
            // Built from the same input and arguments as tokenS4.
            tokenU4 = J_2.p(colorUpperG(), 0.4F, 0.0f, 0.0f, 0.0f, 14, null);
        }

        @Override
        public long colorUpperA() {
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
            return tokenN2;
        }

        @Override
        public long colorUpperM() {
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
            return tokenF;
        }

        @Override
        public long colorK0() {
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
            return tokenD4;
        }

        @Override
        public long colorT0() {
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

        @Override
        public long colorY() {
            return tokenUpperZ3;
        }

        @Override
        public long colorZ() {
            return tokenO4;
        }
    };

    /**
     * Returns the same instance on every call; no theme object is built per call.
     */
    public static final ColorTheme getLightTheme() {
        return lightTheme;
    }
}
