package app.resources;

/**
 * Every field is public, static and non-final, so any code can reassign it at runtime. Each name
 * repeats the field's initial hex value, so after a reassignment the name no longer matches the
 * value. All values share the same upper 16 bits, 0x7F13, and differ only in the low bits. Fields
 * are not declared in numeric order, so look them up by name, never by position.
 */
public abstract class ResourceIds {
  public static int id7F13003B = 0x7F13003B;

  public static int id7F130098 = 0x7F130098;

  public static int id7F1300D6 = 0x7F1300D6;

  public static int id7F130119 = 0x7F130119;

  public static int id7F1301F3 = 0x7F1301F3;

  public static int id7F13024D = 0x7F13024D;

  public static int id7F1302FD = 0x7F1302FD;

  public static int id7F130341 = 0x7F130341;

  public static int id7F13003C = 0x7F13003C;

  public static int id7F130099 = 0x7F130099;

  public static int id7F1300D7 = 0x7F1300D7;

  public static int id7F13011A = 0x7F13011A;

  public static int id7F1301F4 = 0x7F1301F4;

  public static int id7F13024E = 0x7F13024E;

  public static int id7F1302FE = 0x7F1302FE;

  public static int id7F130342 = 0x7F130342;

  public static int id7F13003D = 0x7F13003D;

  public static int id7F13009B = 0x7F13009B;

  public static int id7F1300D8 = 0x7F1300D8;

  public static int id7F13011B = 0x7F13011B;

  public static int id7F1301F5 = 0x7F1301F5;

  public static int id7F13024F = 0x7F13024F;

  public static int id7F1302FF = 0x7F1302FF;

  public static int id7F130343 = 0x7F130343;

  public static int id7F13003E = 0x7F13003E;

  public static int id7F13009D = 0x7F13009D;

  public static int id7F1300D9 = 0x7F1300D9;

  public static int id7F13011C = 0x7F13011C;

  public static int id7F1301F6 = 0x7F1301F6;

  public static int id7F130250 = 0x7F130250;

  public static int id7F130300 = 0x7F130300;

  public static int id7F130344 = 0x7F130344;

  public static int id7F13003F = 0x7F13003F;

  public static int id7F13009E = 0x7F13009E;

  public static int id7F1300DA = 0x7F1300DA;

  public static int id7F13011E = 0x7F13011E;

  public static int id7F1301F7 = 0x7F1301F7;

  public static int id7F130251 = 0x7F130251;

  public static int id7F130305 = 0x7F130305;

  public static int id7F130345 = 0x7F130345;

  public static int id7F130040 = 0x7F130040;

  public static int id7F13009F = 0x7F13009F;

  public static int id7F1300DB = 0x7F1300DB;

  public static int id7F13011F = 0x7F13011F;

  public static int id7F1301F8 = 0x7F1301F8;

  public static int id7F130252 = 0x7F130252;

  public static int id7F130306 = 0x7F130306;

  public static int id7F130346 = 0x7F130346;

  public static int id7F130041 = 0x7F130041;

  public static int id7F1300A0 = 0x7F1300A0;

  public static int id7F1300DC = 0x7F1300DC;

  public static int id7F130120 = 0x7F130120;

  public static int id7F13020A = 0x7F13020A;

  public static int id7F130253 = 0x7F130253;

  public static int id7F130307 = 0x7F130307;

  public static int id7F130347 = 0x7F130347;

  public static int id7F130043 = 0x7F130043;

  public static int id7F1300A1 = 0x7F1300A1;

  public static int id7F1300DD = 0x7F1300DD;

  public static int id7F130121 = 0x7F130121;

  public static int id7F13020B = 0x7F13020B;

  public static int id7F130254 = 0x7F130254;

  public static int id7F130309 = 0x7F130309;

  public static int id7F130348 = 0x7F130348;

  public static int id7F130044 = 0x7F130044;

  public static int id7F1300A2 = 0x7F1300A2;

  public static int id7F1300DE = 0x7F1300DE;

  public static int id7F130123 = 0x7F130123;

  public static int id7F130211 = 0x7F130211;

  public static int id7F130256 = 0x7F130256;

  public static int id7F13030A = 0x7F13030A;

  public static int id7F130349 = 0x7F130349;

  public static int id7F130045 = 0x7F130045;

  public static int id7F1300A3 = 0x7F1300A3;

  public static int id7F1300DF = 0x7F1300DF;

  public static int id7F130124 = 0x7F130124;

  public static int id7F130219 = 0x7F130219;

  public static int id7F130257 = 0x7F130257;

  public static int id7F13030C = 0x7F13030C;

  public static int id7F13034A = 0x7F13034A;

  public static int id7F130046 = 0x7F130046;

  public static int id7F1300A4 = 0x7F1300A4;

  public static int id7F1300E1 = 0x7F1300E1;

  public static int id7F130125 = 0x7F130125;

  public static int id7F13021D = 0x7F13021D;

  public static int id7F130258 = 0x7F130258;

  public static int id7F13030F = 0x7F13030F;

  public static int id7F130047 = 0x7F130047;

  public static int id7F1300A8 = 0x7F1300A8;

  public static int id7F1300E3 = 0x7F1300E3;

  public static int id7F13016F = 0x7F13016F;

  public static int id7F13021E = 0x7F13021E;

  public static int id7F130259 = 0x7F130259;

  public static int id7F130310 = 0x7F130310;

  public static int id7F130048 = 0x7F130048;

  public static int id7F1300A9 = 0x7F1300A9;

  public static int id7F1300E4 = 0x7F1300E4;

  public static int id7F130170 = 0x7F130170;

  public static int id7F13021F = 0x7F13021F;

  public static int id7F13025A = 0x7F13025A;

  public static int id7F130311 = 0x7F130311;

  public static int id7F130049 = 0x7F130049;

  public static int id7F1300AA = 0x7F1300AA;

  public static int id7F1300E9 = 0x7F1300E9;

  public static int id7F130171 = 0x7F130171;

  public static int id7F130220 = 0x7F130220;

  public static int id7F13025B = 0x7F13025B;

  public static int id7F130312 = 0x7F130312;

  public static int id7F13004A = 0x7F13004A;

  public static int id7F1300AB = 0x7F1300AB;

  public static int id7F1300EA = 0x7F1300EA;

  public static int id7F130188 = 0x7F130188;

  public static int id7F130221 = 0x7F130221;

  public static int id7F13025C = 0x7F13025C;

  public static int id7F130313 = 0x7F130313;

  public static int id7F13004C = 0x7F13004C;

  public static int id7F1300AC = 0x7F1300AC;

  public static int id7F1300EB = 0x7F1300EB;

  public static int id7F130189 = 0x7F130189;

  public static int id7F130222 = 0x7F130222;

  public static int id7F13025D = 0x7F13025D;

  public static int id7F130314 = 0x7F130314;

  public static int id7F13004D = 0x7F13004D;

  public static int id7F1300AD = 0x7F1300AD;

  public static int id7F1300EC = 0x7F1300EC;

  public static int id7F13018A = 0x7F13018A;

  public static int id7F130223 = 0x7F130223;

  public static int id7F13025E = 0x7F13025E;

  public static int id7F130315 = 0x7F130315;

  public static int id7F13004E = 0x7F13004E;

  public static int id7F1300AE = 0x7F1300AE;

  public static int id7F1300ED = 0x7F1300ED;

  public static int id7F13018B = 0x7F13018B;

  public static int id7F130224 = 0x7F130224;

  public static int id7F13025F = 0x7F13025F;

  public static int id7F130316 = 0x7F130316;

  public static int id7F13004F = 0x7F13004F;

  public static int id7F1300AF = 0x7F1300AF;

  public static int id7F1300EE = 0x7F1300EE;

  public static int id7F13018C = 0x7F13018C;

  public static int id7F130225 = 0x7F130225;

  public static int id7F130264 = 0x7F130264;

  public static int id7F130317 = 0x7F130317;

  public static int id7F130056 = 0x7F130056;

  public static int id7F1300B0 = 0x7F1300B0;

  public static int id7F1300EF = 0x7F1300EF;

  public static int id7F13018D = 0x7F13018D;

  public static int id7F130226 = 0x7F130226;

  public static int id7F130265 = 0x7F130265;

  public static int id7F130318 = 0x7F130318;

  public static int id7F130057 = 0x7F130057;

  public static int id7F1300B1 = 0x7F1300B1;

  public static int id7F1300F0 = 0x7F1300F0;

  public static int id7F13018E = 0x7F13018E;

  public static int id7F130227 = 0x7F130227;

  public static int id7F130266 = 0x7F130266;

  public static int id7F130319 = 0x7F130319;

  public static int id7F13005F = 0x7F13005F;

  public static int id7F1300B2 = 0x7F1300B2;

  public static int id7F1300F1 = 0x7F1300F1;

  public static int id7F130190 = 0x7F130190;

  public static int id7F130228 = 0x7F130228;

  public static int id7F130267 = 0x7F130267;

  public static int id7F13031A = 0x7F13031A;

  public static int id7F130060 = 0x7F130060;

  public static int id7F1300B3 = 0x7F1300B3;

  public static int id7F1300F2 = 0x7F1300F2;

  public static int id7F1301CF = 0x7F1301CF;

  public static int id7F13022A = 0x7F13022A;

  public static int id7F130268 = 0x7F130268;

  public static int id7F13031B = 0x7F13031B;

  public static int id7F130061 = 0x7F130061;

  public static int id7F1300B4 = 0x7F1300B4;

  public static int id7F1300F3 = 0x7F1300F3;

  public static int id7F1301D0 = 0x7F1301D0;

  public static int id7F13022B = 0x7F13022B;

  public static int id7F130269 = 0x7F130269;

  public static int id7F13031C = 0x7F13031C;

  public static int id7F130062 = 0x7F130062;

  public static int id7F1300B5 = 0x7F1300B5;

  public static int id7F1300F4 = 0x7F1300F4;

  public static int id7F1301D1 = 0x7F1301D1;

  public static int id7F13022C = 0x7F13022C;

  public static int id7F13026A = 0x7F13026A;

  public static int id7F13031D = 0x7F13031D;

  public static int id7F130065 = 0x7F130065;

  public static int id7F1300B6 = 0x7F1300B6;

  public static int id7F1300F5 = 0x7F1300F5;

  public static int id7F1301D3 = 0x7F1301D3;

  public static int id7F13022D = 0x7F13022D;

  public static int id7F13026B = 0x7F13026B;

  public static int id7F13031E = 0x7F13031E;

  public static int id7F130000 = 0x7F130000;

  public static int id7F130066 = 0x7F130066;

  public static int id7F1300B7 = 0x7F1300B7;

  public static int id7F1300F6 = 0x7F1300F6;

  public static int id7F1301D4 = 0x7F1301D4;

  public static int id7F13022F = 0x7F13022F;

  public static int id7F13026C = 0x7F13026C;

  public static int id7F13031F = 0x7F13031F;

  public static int id7F13001C = 0x7F13001C;

  public static int id7F130067 = 0x7F130067;

  public static int id7F1300B8 = 0x7F1300B8;

  public static int id7F1300F7 = 0x7F1300F7;

  public static int id7F1301D5 = 0x7F1301D5;

  public static int id7F130232 = 0x7F130232;

  public static int id7F13026D = 0x7F13026D;

  public static int id7F130322 = 0x7F130322;

  public static int id7F13001D = 0x7F13001D;

  public static int id7F130068 = 0x7F130068;

  public static int id7F1300B9 = 0x7F1300B9;

  public static int id7F1300F8 = 0x7F1300F8;

  public static int id7F1301D6 = 0x7F1301D6;

  public static int id7F130233 = 0x7F130233;

  public static int id7F13026E = 0x7F13026E;

  public static int id7F130323 = 0x7F130323;

  public static int id7F13001E = 0x7F13001E;

  public static int id7F130069 = 0x7F130069;

  public static int id7F1300BA = 0x7F1300BA;

  public static int id7F1300F9 = 0x7F1300F9;

  public static int id7F1301D7 = 0x7F1301D7;

  public static int id7F130234 = 0x7F130234;

  public static int id7F130270 = 0x7F130270;

  public static int id7F130325 = 0x7F130325;

  public static int id7F13001F = 0x7F13001F;

  public static int id7F13006A = 0x7F13006A;

  public static int id7F1300BB = 0x7F1300BB;

  public static int id7F1300FA = 0x7F1300FA;

  public static int id7F1301D8 = 0x7F1301D8;

  public static int id7F130235 = 0x7F130235;

  public static int id7F130271 = 0x7F130271;

  public static int id7F130326 = 0x7F130326;

  public static int id7F130020 = 0x7F130020;

  public static int id7F13006B = 0x7F13006B;

  public static int id7F1300BC = 0x7F1300BC;

  public static int id7F1300FB = 0x7F1300FB;

  public static int id7F1301D9 = 0x7F1301D9;

  public static int id7F130236 = 0x7F130236;

  public static int id7F130272 = 0x7F130272;

  public static int id7F130327 = 0x7F130327;

  public static int id7F130021 = 0x7F130021;

  public static int id7F13006F = 0x7F13006F;

  public static int id7F1300BD = 0x7F1300BD;

  public static int id7F1300FD = 0x7F1300FD;

  public static int id7F1301DA = 0x7F1301DA;

  public static int id7F130237 = 0x7F130237;

  public static int id7F130274 = 0x7F130274;

  public static int id7F130328 = 0x7F130328;

  public static int id7F130022 = 0x7F130022;

  public static int id7F130070 = 0x7F130070;

  public static int id7F1300BE = 0x7F1300BE;

  public static int id7F1300FE = 0x7F1300FE;

  public static int id7F1301DB = 0x7F1301DB;

  public static int id7F130238 = 0x7F130238;

  public static int id7F130275 = 0x7F130275;

  public static int id7F13032A = 0x7F13032A;

  public static int id7F130023 = 0x7F130023;

  public static int id7F130071 = 0x7F130071;

  public static int id7F1300BF = 0x7F1300BF;

  public static int id7F1300FF = 0x7F1300FF;

  public static int id7F1301DC = 0x7F1301DC;

  public static int id7F130239 = 0x7F130239;

  public static int id7F1302E7 = 0x7F1302E7;

  public static int id7F13032B = 0x7F13032B;

  public static int id7F130024 = 0x7F130024;

  public static int id7F130072 = 0x7F130072;

  public static int id7F1300C0 = 0x7F1300C0;

  public static int id7F130106 = 0x7F130106;

  public static int id7F1301DD = 0x7F1301DD;

  public static int id7F13023C = 0x7F13023C;

  public static int id7F1302E8 = 0x7F1302E8;

  public static int id7F13032C = 0x7F13032C;

  public static int id7F130025 = 0x7F130025;

  public static int id7F130074 = 0x7F130074;

  public static int id7F1300C1 = 0x7F1300C1;

  public static int id7F130107 = 0x7F130107;

  public static int id7F1301DE = 0x7F1301DE;

  public static int id7F13023D = 0x7F13023D;

  public static int id7F1302E9 = 0x7F1302E9;

  public static int id7F13032D = 0x7F13032D;

  public static int id7F130026 = 0x7F130026;

  public static int id7F130077 = 0x7F130077;

  public static int id7F1300C2 = 0x7F1300C2;

  public static int id7F130108 = 0x7F130108;

  public static int id7F1301DF = 0x7F1301DF;

  public static int id7F13023E = 0x7F13023E;

  public static int id7F1302EA = 0x7F1302EA;

  public static int id7F13032F = 0x7F13032F;

  public static int id7F130028 = 0x7F130028;

  public static int id7F130078 = 0x7F130078;

  public static int id7F1300C3 = 0x7F1300C3;

  public static int id7F130109 = 0x7F130109;

  public static int id7F1301E2 = 0x7F1301E2;

  public static int id7F13023F = 0x7F13023F;

  public static int id7F1302EB = 0x7F1302EB;

  public static int id7F130330 = 0x7F130330;

  public static int id7F13002A = 0x7F13002A;

  public static int id7F13008B = 0x7F13008B;

  public static int id7F1300C4 = 0x7F1300C4;

  public static int id7F13010A = 0x7F13010A;

  public static int id7F1301E3 = 0x7F1301E3;

  public static int id7F130240 = 0x7F130240;

  public static int id7F1302EC = 0x7F1302EC;

  public static int id7F130331 = 0x7F130331;

  public static int id7F13002B = 0x7F13002B;

  public static int id7F13008C = 0x7F13008C;

  public static int id7F1300C5 = 0x7F1300C5;

  public static int id7F13010B = 0x7F13010B;

  public static int id7F1301E4 = 0x7F1301E4;

  public static int id7F130241 = 0x7F130241;

  public static int id7F1302ED = 0x7F1302ED;

  public static int id7F130334 = 0x7F130334;

  public static int id7F13002C = 0x7F13002C;

  public static int id7F13008D = 0x7F13008D;

  public static int id7F1300C6 = 0x7F1300C6;

  public static int id7F13010E = 0x7F13010E;

  public static int id7F1301E5 = 0x7F1301E5;

  public static int id7F130242 = 0x7F130242;

  public static int id7F1302EE = 0x7F1302EE;

  public static int id7F130335 = 0x7F130335;

  public static int id7F13002E = 0x7F13002E;

  public static int id7F13008E = 0x7F13008E;

  public static int id7F1300C7 = 0x7F1300C7;

  public static int id7F13010F = 0x7F13010F;

  public static int id7F1301E6 = 0x7F1301E6;

  public static int id7F130243 = 0x7F130243;

  public static int id7F1302EF = 0x7F1302EF;

  public static int id7F130337 = 0x7F130337;

  public static int id7F130031 = 0x7F130031;

  public static int id7F13008F = 0x7F13008F;

  public static int id7F1300C8 = 0x7F1300C8;

  public static int id7F130110 = 0x7F130110;

  public static int id7F1301E7 = 0x7F1301E7;

  public static int id7F130244 = 0x7F130244;

  public static int id7F1302F2 = 0x7F1302F2;

  public static int id7F130338 = 0x7F130338;

  public static int id7F130033 = 0x7F130033;

  public static int id7F130090 = 0x7F130090;

  public static int id7F1300C9 = 0x7F1300C9;

  public static int id7F130111 = 0x7F130111;

  public static int id7F1301E8 = 0x7F1301E8;

  public static int id7F130245 = 0x7F130245;

  public static int id7F1302F3 = 0x7F1302F3;

  public static int id7F130339 = 0x7F130339;

  public static int id7F130034 = 0x7F130034;

  public static int id7F130091 = 0x7F130091;

  public static int id7F1300CF = 0x7F1300CF;

  public static int id7F130112 = 0x7F130112;

  public static int id7F1301E9 = 0x7F1301E9;

  public static int id7F130246 = 0x7F130246;

  public static int id7F1302F4 = 0x7F1302F4;

  public static int id7F13033A = 0x7F13033A;

  public static int id7F130035 = 0x7F130035;

  public static int id7F130092 = 0x7F130092;

  public static int id7F1300D0 = 0x7F1300D0;

  public static int id7F130113 = 0x7F130113;

  public static int id7F1301EA = 0x7F1301EA;

  public static int id7F130247 = 0x7F130247;

  public static int id7F1302F5 = 0x7F1302F5;

  public static int id7F13033B = 0x7F13033B;

  public static int id7F130036 = 0x7F130036;

  public static int id7F130093 = 0x7F130093;

  public static int id7F1300D1 = 0x7F1300D1;

  public static int id7F130114 = 0x7F130114;

  public static int id7F1301EB = 0x7F1301EB;

  public static int id7F130248 = 0x7F130248;

  public static int id7F1302F7 = 0x7F1302F7;

  public static int id7F13033C = 0x7F13033C;

  public static int id7F130037 = 0x7F130037;

  public static int id7F130094 = 0x7F130094;

  public static int id7F1300D2 = 0x7F1300D2;

  public static int id7F130115 = 0x7F130115;

  public static int id7F1301EC = 0x7F1301EC;

  public static int id7F130249 = 0x7F130249;

  public static int id7F1302F9 = 0x7F1302F9;

  public static int id7F13033D = 0x7F13033D;

  public static int id7F130038 = 0x7F130038;

  public static int id7F130095 = 0x7F130095;

  public static int id7F1300D3 = 0x7F1300D3;

  public static int id7F130116 = 0x7F130116;

  public static int id7F1301ED = 0x7F1301ED;

  public static int id7F13024A = 0x7F13024A;

  public static int id7F1302FA = 0x7F1302FA;

  public static int id7F13033E = 0x7F13033E;

  public static int id7F130039 = 0x7F130039;

  public static int id7F130096 = 0x7F130096;

  public static int id7F1300D4 = 0x7F1300D4;

  public static int id7F130117 = 0x7F130117;

  public static int id7F1301F1 = 0x7F1301F1;

  public static int id7F13024B = 0x7F13024B;

  public static int id7F1302FB = 0x7F1302FB;

  public static int id7F13033F = 0x7F13033F;

  public static int id7F13003A = 0x7F13003A;

  public static int id7F130097 = 0x7F130097;

  public static int id7F1300D5 = 0x7F1300D5;

  public static int id7F130118 = 0x7F130118;

  public static int id7F1301F2 = 0x7F1301F2;

  public static int id7F13024C = 0x7F13024C;

  public static int id7F1302FC = 0x7F1302FC;

  public static int id7F130340 = 0x7F130340;
}
