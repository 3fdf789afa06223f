/*
 * Maps resource names to integer resource ids through public static fields, with no methods, for
 * screens to read. The first block holds fields named after a hex number, each set to that number
 * as a literal. The second block copies, by name, the id of a string resource, or for a few fields
 * a drawable resource. Every field is read at run time rather than baked in at compile time, so
 * the values seen are whatever the class holds when read.
 */
package app.resources;

/**
 * Declared abstract with no constructor of its own and no instance members, so code only ever
 * reads its static fields and no object state is involved.
 */
public abstract class ResourceIds {
  /**
   * Each field in this block holds the number spelled in its name, here 0x7F13003B, so a field can
   * be found from its value and the other way round; changing a literal without renaming its field
   * breaks that match. The fields are static but not final, so any code can assign a new value and
   * every later read sees it. For the same reason they are not compile-time constants and cannot
   * serve as case labels in a switch or as annotation values.
   */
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

  /**
   * 0x7F130000, the smallest value in the block, sits in the middle of it. The declarations cycle
   * through several ascending runs of numbers rather than one sorted order, so neighbouring lines
   * are not neighbouring values; find a field by name, not by position.
   */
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

  /**
   * Last of the hex-named block, and 0x7F130340 is lower than values declared well above it. Check
   * the whole block for an equal value before adding another field, since two fields with one
   * number could not be told apart by value.
   */
  public static int id7F130340 = 0x7F130340;

  // Names the screens read; each is the id of the resource of that name.
  public static int FIRST_TAB_TITLE = com.samsung.android.ePaper.R.string.FIRST_TAB_TITLE;
  /**
   * Each field from here on is filled once, when the class is first initialized, with the id read
   * from the resource of the same name. Because the field is not final, it keeps that copy unless
   * some code assigns it again. Upper-case names such as this one are kept exactly as the resource
   * spells them, so pick the field spelled like the resource entry.
   */
  public static int SAVE_AS_PRESET = com.samsung.android.ePaper.R.string.SAVE_AS_PRESET;
  public static int SECOND_TAB_TITLE = com.samsung.android.ePaper.R.string.SECOND_TAB_TITLE;
  public static int acPower = com.samsung.android.ePaper.R.string.acPower;
  public static int actionButtonText = com.samsung.android.ePaper.R.string.actionButtonText;
  public static int addContentTitle = com.samsung.android.ePaper.R.string.addContentTitle;
  public static int add_device = com.samsung.android.ePaper.R.string.add_device;
  public static int addressNotSetText = com.samsung.android.ePaper.R.string.addressNotSetText;
  public static int appCert = com.samsung.android.ePaper.R.string.appCert;
  public static int appCertificateListText = com.samsung.android.ePaper.R.string.appCertificateListText;
  public static int appVersionFormat = com.samsung.android.ePaper.R.string.appVersionFormat;
  public static int app_certificate_title = com.samsung.android.ePaper.R.string.app_certificate_title;
  public static int applySetting = com.samsung.android.ePaper.R.string.applySetting;
  public static int applyingDataMessage = com.samsung.android.ePaper.R.string.applyingDataMessage;
  public static int authDeniedMessage = com.samsung.android.ePaper.R.string.authDeniedMessage;
  public static int authFailedMessage = com.samsung.android.ePaper.R.string.authFailedMessage;
  public static int autoSleep = com.samsung.android.ePaper.R.string.autoSleep;
  public static int autoSleepTimeDescription = com.samsung.android.ePaper.R.string.autoSleepTimeDescription;
  public static int autoSleepTimeTitle = com.samsung.android.ePaper.R.string.autoSleepTimeTitle;
  public static int back = com.samsung.android.ePaper.R.string.back;
  public static int backButtonText = com.samsung.android.ePaper.R.string.backButtonText;
  public static int backgroundColor = com.samsung.android.ePaper.R.string.backgroundColor;
  public static int batteryAlert = com.samsung.android.ePaper.R.string.batteryAlert;
  public static int batteryWarning = com.samsung.android.ePaper.R.string.batteryWarning;
  public static int bleConnectFail = com.samsung.android.ePaper.R.string.bleConnectFail;
  public static int bleConnectSuccess = com.samsung.android.ePaper.R.string.bleConnectSuccess;
  public static int bleMacAddressFormat = com.samsung.android.ePaper.R.string.bleMacAddressFormat;
  public static int bleScanPageText = com.samsung.android.ePaper.R.string.bleScanPageText;
  public static int bodyText = com.samsung.android.ePaper.R.string.bodyText;
  public static int brightnessTitle = com.samsung.android.ePaper.R.string.brightnessTitle;
  public static int buttonLabel = com.samsung.android.ePaper.R.string.buttonLabel;
  public static int buttonPrimaryText = com.samsung.android.ePaper.R.string.buttonPrimaryText;
  public static int buttonSecondaryText = com.samsung.android.ePaper.R.string.buttonSecondaryText;
  public static int buttonText = com.samsung.android.ePaper.R.string.buttonText;
  /**
   * cancel, cancelButton and cancelButtonText read three separate resources; each field follows
   * only its own resource, so editing one resource's text leaves the other two unchanged.
   */
  public static int cancel = com.samsung.android.ePaper.R.string.cancel;
  public static int cancelButton = com.samsung.android.ePaper.R.string.cancelButton;
  public static int cancelButtonText = com.samsung.android.ePaper.R.string.cancelButtonText;
  public static int cancelTermPopupLeftButton = com.samsung.android.ePaper.R.string.cancelTermPopupLeftButton;
  public static int cancelTermPopupMessage = com.samsung.android.ePaper.R.string.cancelTermPopupMessage;
  public static int cancelTermPopupRightButton = com.samsung.android.ePaper.R.string.cancelTermPopupRightButton;
  public static int cantWakeUpDeviceMessage = com.samsung.android.ePaper.R.string.cantWakeUpDeviceMessage;
  public static int canvasDescription = com.samsung.android.ePaper.R.string.canvasDescription;
  public static int categoryPageText = com.samsung.android.ePaper.R.string.categoryPageText;
  public static int certificateFileItemSubtitle = com.samsung.android.ePaper.R.string.certificateFileItemSubtitle;
  public static int certificateFileItemTitle = com.samsung.android.ePaper.R.string.certificateFileItemTitle;
  public static int certificate_download_failed = com.samsung.android.ePaper.R.string.certificate_download_failed;
  public static int certificate_download_success = com.samsung.android.ePaper.R.string.certificate_download_success;
  public static int changeDeviceNameTitle = com.samsung.android.ePaper.R.string.changeDeviceNameTitle;
  public static int changeValuePrompt = com.samsung.android.ePaper.R.string.changeValuePrompt;
  public static int checkNetworkActionLabel = com.samsung.android.ePaper.R.string.checkNetworkActionLabel;
  public static int checkNetworkButton = com.samsung.android.ePaper.R.string.checkNetworkButton;
  public static int checkNetworkInfoText = com.samsung.android.ePaper.R.string.checkNetworkInfoText;
  public static int checkNetworkTitle = com.samsung.android.ePaper.R.string.checkNetworkTitle;
  public static int check_network_description = com.samsung.android.ePaper.R.string.check_network_description;
  /**
   * check_network_title and checkNetworkTitle are distinct resources despite the similar wording,
   * and likewise check_network_description and checkNetworkInfoText; choose by the exact resource
   * name.
   */
  public static int check_network_title = com.samsung.android.ePaper.R.string.check_network_title;
  public static int colorSelected = com.samsung.android.ePaper.R.string.colorSelected;
  public static int colorTitle = com.samsung.android.ePaper.R.string.colorTitle;
  public static int commonActionLabel = com.samsung.android.ePaper.R.string.commonActionLabel;
  public static int confirm = com.samsung.android.ePaper.R.string.confirm;
  public static int confirmLabel = com.samsung.android.ePaper.R.string.confirmLabel;
  public static int confirmPinTitle = com.samsung.android.ePaper.R.string.confirmPinTitle;
  public static int connectBleButton = com.samsung.android.ePaper.R.string.connectBleButton;
  public static int connectBleTitle = com.samsung.android.ePaper.R.string.connectBleTitle;
  public static int connectDeviceTitle = com.samsung.android.ePaper.R.string.connectDeviceTitle;
  public static int connectingDescription = com.samsung.android.ePaper.R.string.connectingDescription;
  public static int connectingGuide = com.samsung.android.ePaper.R.string.connectingGuide;
  public static int connectingTitle = com.samsung.android.ePaper.R.string.connectingTitle;
  public static int connectingToDevice = com.samsung.android.ePaper.R.string.connectingToDevice;
  public static int contactSamsung = com.samsung.android.ePaper.R.string.contactSamsung;
  public static int contactSamsungTitle = com.samsung.android.ePaper.R.string.contactSamsungTitle;
  public static int contactSupportLabel = com.samsung.android.ePaper.R.string.contactSupportLabel;
  public static int contentPlayerLabel = com.samsung.android.ePaper.R.string.contentPlayerLabel;
  public static int contentPlayerSecondLabel = com.samsung.android.ePaper.R.string.contentPlayerSecondLabel;
  public static int contentPreviewDescription = com.samsung.android.ePaper.R.string.contentPreviewDescription;
  public static int contentThumbnail = com.samsung.android.ePaper.R.string.contentThumbnail;
  public static int contrastTitle = com.samsung.android.ePaper.R.string.contrastTitle;
  public static int customApp = com.samsung.android.ePaper.R.string.customApp;
  public static int customAppIpAddressDialogTitle = com.samsung.android.ePaper.R.string.customAppIpAddressDialogTitle;
  public static int customAppUrlFirstButtonLabel = com.samsung.android.ePaper.R.string.customAppUrlFirstButtonLabel;
  public static int customAppUrlSecondButtonLabel = com.samsung.android.ePaper.R.string.customAppUrlSecondButtonLabel;
  public static int customAppUrlTitle = com.samsung.android.ePaper.R.string.customAppUrlTitle;
  public static int customInterval = com.samsung.android.ePaper.R.string.customInterval;
  public static int customSleepTime = com.samsung.android.ePaper.R.string.customSleepTime;
  public static int customSleepTimeWarning = com.samsung.android.ePaper.R.string.customSleepTimeWarning;
  public static int custom_letterHub_app = com.samsung.android.ePaper.R.string.custom_letterHub_app;
  public static int dailyRefreshConfirmButton = com.samsung.android.ePaper.R.string.dailyRefreshConfirmButton;
  public static int dailyRefreshDescription = com.samsung.android.ePaper.R.string.dailyRefreshDescription;
  public static int dailyRefreshTitle = com.samsung.android.ePaper.R.string.dailyRefreshTitle;
  public static int dataTypeButtonLabel = com.samsung.android.ePaper.R.string.dataTypeButtonLabel;
  public static int dateAndTimeTitle = com.samsung.android.ePaper.R.string.dateAndTimeTitle;
  public static int dbErrorDialogText = com.samsung.android.ePaper.R.string.dbErrorDialogText;
  public static int dbErrorDialogTitle = com.samsung.android.ePaper.R.string.dbErrorDialogTitle;
  public static int defaultDeviceName = com.samsung.android.ePaper.R.string.defaultDeviceName;
  public static int delete = com.samsung.android.ePaper.R.string.delete;
  public static int deleteContentButtonText = com.samsung.android.ePaper.R.string.deleteContentButtonText;
  public static int deleteContentDialogMessage = com.samsung.android.ePaper.R.string.deleteContentDialogMessage;
  public static int deleteContentText = com.samsung.android.ePaper.R.string.deleteContentText;
  public static int delete_letterHub_app = com.samsung.android.ePaper.R.string.delete_letterHub_app;
  public static int deviceLoadFailed = com.samsung.android.ePaper.R.string.deviceLoadFailed;
  public static int deviceNameLabel = com.samsung.android.ePaper.R.string.deviceNameLabel;
  public static int devicePowerOffMessage = com.samsung.android.ePaper.R.string.devicePowerOffMessage;
  public static int deviceResetAll = com.samsung.android.ePaper.R.string.deviceResetAll;
  public static int deviceSettings = com.samsung.android.ePaper.R.string.deviceSettings;
  public static int deviceSettingsLabel = com.samsung.android.ePaper.R.string.deviceSettingsLabel;
  public static int deviceSleepModeButton = com.samsung.android.ePaper.R.string.deviceSleepModeButton;
  public static int deviceSleepTimeLabel = com.samsung.android.ePaper.R.string.deviceSleepTimeLabel;
  public static int deviceTimeButton = com.samsung.android.ePaper.R.string.deviceTimeButton;
  public static int deviceTimeButtonLabel = com.samsung.android.ePaper.R.string.deviceTimeButtonLabel;
  public static int device_item_security = com.samsung.android.ePaper.R.string.device_item_security;
  public static int device_security_setting_title = com.samsung.android.ePaper.R.string.device_security_setting_title;
  public static int diagnosticTitle = com.samsung.android.ePaper.R.string.diagnosticTitle;
  public static int dialogButtonLabel = com.samsung.android.ePaper.R.string.dialogButtonLabel;
  public static int dialogInfoVersionButtonText = com.samsung.android.ePaper.R.string.dialogInfoVersionButtonText;
  public static int dialogInfoVersionTextButtonText = com.samsung.android.ePaper.R.string.dialogInfoVersionTextButtonText;
  public static int dialogOneButtonText = com.samsung.android.ePaper.R.string.dialogOneButtonText;
  public static int dialogTwoButtonText = com.samsung.android.ePaper.R.string.dialogTwoButtonText;
  public static int dismissLabel = com.samsung.android.ePaper.R.string.dismissLabel;
  public static int dnsLabel = com.samsung.android.ePaper.R.string.dnsLabel;
  public static int editNetworkActionItemLabel = com.samsung.android.ePaper.R.string.editNetworkActionItemLabel;
  public static int editNetworkButtonLabel = com.samsung.android.ePaper.R.string.editNetworkButtonLabel;
  public static int editNetworkInfoActionLabel = com.samsung.android.ePaper.R.string.editNetworkInfoActionLabel;
  public static int editNetworkInfoButtonLabel = com.samsung.android.ePaper.R.string.editNetworkInfoButtonLabel;
  public static int editNetworkInfoDescription = com.samsung.android.ePaper.R.string.editNetworkInfoDescription;
  public static int editNetworkInfoLabel = com.samsung.android.ePaper.R.string.editNetworkInfoLabel;
  public static int editNetworkLabel = com.samsung.android.ePaper.R.string.editNetworkLabel;
  public static int editNetworkMessage = com.samsung.android.ePaper.R.string.editNetworkMessage;
  public static int emptyAddressText = com.samsung.android.ePaper.R.string.emptyAddressText;
  public static int emptyContentMessage = com.samsung.android.ePaper.R.string.emptyContentMessage;
  public static int emptyPlaylistMessage = com.samsung.android.ePaper.R.string.emptyPlaylistMessage;
  public static int emptySearchResult = com.samsung.android.ePaper.R.string.emptySearchResult;
  public static int emptyStorageActionLabel = com.samsung.android.ePaper.R.string.emptyStorageActionLabel;
  public static int emptyStorageWarningLabel = com.samsung.android.ePaper.R.string.emptyStorageWarningLabel;
  public static int emptyStorageWarningMessage = com.samsung.android.ePaper.R.string.emptyStorageWarningMessage;
  public static int emptyTextItems = com.samsung.android.ePaper.R.string.emptyTextItems;
  public static int emptyUrlText = com.samsung.android.ePaper.R.string.emptyUrlText;
  public static int enterPinTitle = com.samsung.android.ePaper.R.string.enterPinTitle;
  public static int enter_wifi_password = com.samsung.android.ePaper.R.string.enter_wifi_password;
  public static int errorDialogButton = com.samsung.android.ePaper.R.string.errorDialogButton;
  public static int errorNetworkButtonText = com.samsung.android.ePaper.R.string.errorNetworkButtonText;
  public static int errorNetworkTopBarText = com.samsung.android.ePaper.R.string.errorNetworkTopBarText;
  public static int executePrompt = com.samsung.android.ePaper.R.string.executePrompt;
  public static int factoryMenuTitle = com.samsung.android.ePaper.R.string.factoryMenuTitle;
  /**
   * Holds only the id number of a string resource, not the resource's text; code must resolve the
   * id to get the stored text.
   */
  public static int factoryPasswordHash = com.samsung.android.ePaper.R.string.factoryPasswordHash;
  public static int filterCanvas = com.samsung.android.ePaper.R.string.filterCanvas;
  public static int filterFavorite = com.samsung.android.ePaper.R.string.filterFavorite;
  public static int filterImage = com.samsung.android.ePaper.R.string.filterImage;
  public static int filterPlaylist = com.samsung.android.ePaper.R.string.filterPlaylist;
  public static int filterSchedule = com.samsung.android.ePaper.R.string.filterSchedule;
  public static int filterText = com.samsung.android.ePaper.R.string.filterText;
  public static int finish = com.samsung.android.ePaper.R.string.finish;
  public static int finishPageMessage = com.samsung.android.ePaper.R.string.finishPageMessage;
  public static int finishTitle = com.samsung.android.ePaper.R.string.finishTitle;
  public static int firmwareUpdate = com.samsung.android.ePaper.R.string.firmwareUpdate;
  public static int firmwareUpdateTitle = com.samsung.android.ePaper.R.string.firmwareUpdateTitle;
  public static int firstActionText = com.samsung.android.ePaper.R.string.firstActionText;
  public static int firstButtonLabel = com.samsung.android.ePaper.R.string.firstButtonLabel;
  public static int firstButtonText = com.samsung.android.ePaper.R.string.firstButtonText;
  public static int foundDeviceConfirmText = com.samsung.android.ePaper.R.string.foundDeviceConfirmText;
  public static int foundDeviceDismissText = com.samsung.android.ePaper.R.string.foundDeviceDismissText;
  public static int gammaTitle = com.samsung.android.ePaper.R.string.gammaTitle;
  public static int gatewayLabel = com.samsung.android.ePaper.R.string.gatewayLabel;
  public static int generalSettings = com.samsung.android.ePaper.R.string.generalSettings;
  public static int generalSettingsTitle = com.samsung.android.ePaper.R.string.generalSettingsTitle;
  public static int headerText = com.samsung.android.ePaper.R.string.headerText;
  public static int helperText = com.samsung.android.ePaper.R.string.helperText;
  public static int hotspotTitle = com.samsung.android.ePaper.R.string.hotspotTitle;
  /**
   * Read from the drawable table, not the string table, so this id names an image resource and
   * belongs with image APIs, not string lookups; iconCancel2 and selected_checkbox are the same
   * kind.
   */
  public static int ic_check_2 = com.samsung.android.ePaper.R.drawable.ic_check_2;
  /**
   * The field name differs from the resource it reads, icon_cancel2, so search for the resource's
   * own name when tracing this field to its file.
   */
  public static int iconCancel2 = com.samsung.android.ePaper.R.drawable.icon_cancel2;
  public static int iconLabel = com.samsung.android.ePaper.R.string.iconLabel;
  public static int idAddToPreset = com.samsung.android.ePaper.R.string.idAddToPreset;
  public static int idCancel = com.samsung.android.ePaper.R.string.idCancel;
  public static int idInfoVersionTitle = com.samsung.android.ePaper.R.string.idInfoVersionTitle;
  public static int idLowerQ4 = com.samsung.android.ePaper.R.string.idLowerQ4;
  public static int idLowerV0 = com.samsung.android.ePaper.R.string.idLowerV0;
  public static int idNextRefresh = com.samsung.android.ePaper.R.string.idNextRefresh;
  public static int idOnScreenDisplay = com.samsung.android.ePaper.R.string.idOnScreenDisplay;
  public static int idRefreshNow = com.samsung.android.ePaper.R.string.idRefreshNow;
  public static int idRefreshTime = com.samsung.android.ePaper.R.string.idRefreshTime;
  public static int idX = com.samsung.android.ePaper.R.string.idX;
  public static int imageDescription = com.samsung.android.ePaper.R.string.imageDescription;
  public static int imageIndex = com.samsung.android.ePaper.R.string.imageIndex;
  public static int imageRenderButton = com.samsung.android.ePaper.R.string.imageRenderButton;
  public static int imageRenderLabel = com.samsung.android.ePaper.R.string.imageRenderLabel;
  public static int installCertificateFailed = com.samsung.android.ePaper.R.string.installCertificateFailed;
  public static int installCertificateSuccess = com.samsung.android.ePaper.R.string.installCertificateSuccess;
  public static int intervalHours = com.samsung.android.ePaper.R.string.intervalHours;
  public static int introduceBody1 = com.samsung.android.ePaper.R.string.introduceBody1;
  public static int introduceBody2 = com.samsung.android.ePaper.R.string.introduceBody2;
  public static int introduceBody3 = com.samsung.android.ePaper.R.string.introduceBody3;
  public static int introduceDiagnosticTitle = com.samsung.android.ePaper.R.string.introduceDiagnosticTitle;
  public static int introduceFooter = com.samsung.android.ePaper.R.string.introduceFooter;
  public static int introduceHeading = com.samsung.android.ePaper.R.string.introduceHeading;
  public static int introduceSubheading = com.samsung.android.ePaper.R.string.introduceSubheading;
  public static int ipAddressLabel = com.samsung.android.ePaper.R.string.ipAddressLabel;
  public static int ipSettingTitle = com.samsung.android.ePaper.R.string.ipSettingTitle;
  public static int keyboardClosedLeftLabel = com.samsung.android.ePaper.R.string.keyboardClosedLeftLabel;
  public static int keyboardOpenLeftLabel = com.samsung.android.ePaper.R.string.keyboardOpenLeftLabel;
  public static int landscape = com.samsung.android.ePaper.R.string.landscape;
  public static int leftButtonText = com.samsung.android.ePaper.R.string.leftButtonText;
  public static int locationServiceMessage = com.samsung.android.ePaper.R.string.locationServiceMessage;
  public static int location_permission_required = com.samsung.android.ePaper.R.string.location_permission_required;
  public static int lookingDeviceButtonLabel = com.samsung.android.ePaper.R.string.lookingDeviceButtonLabel;
  public static int lookingDeviceTitle = com.samsung.android.ePaper.R.string.lookingDeviceTitle;
  public static int manualSetupTitle = com.samsung.android.ePaper.R.string.manualSetupTitle;
  public static int minutes_format = com.samsung.android.ePaper.R.string.minutes_format;
  public static int mobileCms = com.samsung.android.ePaper.R.string.mobileCms;
  public static int mobileCmsPlayerButtonLabel = com.samsung.android.ePaper.R.string.mobileCmsPlayerButtonLabel;
  public static int modelCodeFormat = com.samsung.android.ePaper.R.string.modelCodeFormat;
  public static int n5 = com.samsung.android.ePaper.R.string.n5;
  public static int networkErrorMessage = com.samsung.android.ePaper.R.string.networkErrorMessage;
  public static int networkNameLabel = com.samsung.android.ePaper.R.string.networkNameLabel;
  public static int networkSettingLabel = com.samsung.android.ePaper.R.string.networkSettingLabel;
  public static int networkSettings = com.samsung.android.ePaper.R.string.networkSettings;
  public static int networkStandby = com.samsung.android.ePaper.R.string.networkStandby;
  public static int networkStandbySecondary = com.samsung.android.ePaper.R.string.networkStandbySecondary;
  public static int networkStatusButtonLabel = com.samsung.android.ePaper.R.string.networkStatusButtonLabel;
  public static int networkStatusTitle = com.samsung.android.ePaper.R.string.networkStatusTitle;
  public static int networkTimeProtocol = com.samsung.android.ePaper.R.string.networkTimeProtocol;
  public static int network_standby_off_wake_up_guide_confirm = com.samsung.android.ePaper.R.string.network_standby_off_wake_up_guide_confirm;
  public static int network_standby_off_wake_up_guide_title = com.samsung.android.ePaper.R.string.network_standby_off_wake_up_guide_title;
  public static int newPinTitle = com.samsung.android.ePaper.R.string.newPinTitle;
  public static int next = com.samsung.android.ePaper.R.string.next;
  public static int noContent = com.samsung.android.ePaper.R.string.noContent;
  public static int noContentSelected = com.samsung.android.ePaper.R.string.noContentSelected;
  public static int noContentTitle = com.samsung.android.ePaper.R.string.noContentTitle;
  public static int noImages = com.samsung.android.ePaper.R.string.noImages;
  /**
   * no_content and noContent read two separate resources, so switching a screen from one to the
   * other can change the text it shows.
   */
  public static int no_content = com.samsung.android.ePaper.R.string.no_content;
  public static int no_device_found = com.samsung.android.ePaper.R.string.no_device_found;
  public static int no_wifi_connected = com.samsung.android.ePaper.R.string.no_wifi_connected;
  public static int ntpConfirmButton = com.samsung.android.ePaper.R.string.ntpConfirmButton;
  public static int ntpServerUrlDialogConfirmLabel = com.samsung.android.ePaper.R.string.ntpServerUrlDialogConfirmLabel;
  public static int ntpServerUrlDialogDismissLabel = com.samsung.android.ePaper.R.string.ntpServerUrlDialogDismissLabel;
  public static int ntpServerUrlDialogTitle = com.samsung.android.ePaper.R.string.ntpServerUrlDialogTitle;
  public static int ntpSettingsTitle = com.samsung.android.ePaper.R.string.ntpSettingsTitle;
  public static int off = com.samsung.android.ePaper.R.string.off;
  public static int ok = com.samsung.android.ePaper.R.string.ok;
  public static int okButtonText = com.samsung.android.ePaper.R.string.okButtonText;
  public static int onScreenDisplayButtonLabel = com.samsung.android.ePaper.R.string.onScreenDisplayButtonLabel;
  public static int onScreenDisplayTitle = com.samsung.android.ePaper.R.string.onScreenDisplayTitle;
  public static int pageTitle = com.samsung.android.ePaper.R.string.pageTitle;
  public static int password = com.samsung.android.ePaper.R.string.password;
  public static int passwordIncorrect = com.samsung.android.ePaper.R.string.passwordIncorrect;
  public static int passwordLabel = com.samsung.android.ePaper.R.string.passwordLabel;
  public static int permissionRationaleMessage = com.samsung.android.ePaper.R.string.permissionRationaleMessage;
  public static int permissionSettingMessage = com.samsung.android.ePaper.R.string.permissionSettingMessage;
  public static int pickColor = com.samsung.android.ePaper.R.string.pickColor;
  public static int pictureMode = com.samsung.android.ePaper.R.string.pictureMode;
  public static int pictureSettingsTitle = com.samsung.android.ePaper.R.string.pictureSettingsTitle;
  public static int pinChangeFailedMessage = com.samsung.android.ePaper.R.string.pinChangeFailedMessage;
  public static int pinChangedMessage = com.samsung.android.ePaper.R.string.pinChangedMessage;
  public static int pinErrorMessage = com.samsung.android.ePaper.R.string.pinErrorMessage;
  public static int pinFieldTrailingText = com.samsung.android.ePaper.R.string.pinFieldTrailingText;
  public static int pinGuideMessage = com.samsung.android.ePaper.R.string.pinGuideMessage;
  public static int pinMismatchMessage = com.samsung.android.ePaper.R.string.pinMismatchMessage;
  public static int pinOobeLabel = com.samsung.android.ePaper.R.string.pinOobeLabel;
  public static int pinOobeSecondaryLabel = com.samsung.android.ePaper.R.string.pinOobeSecondaryLabel;
  public static int pinPageTitle = com.samsung.android.ePaper.R.string.pinPageTitle;
  public static int pinPromptWithDeviceName = com.samsung.android.ePaper.R.string.pinPromptWithDeviceName;
  public static int playerAction = com.samsung.android.ePaper.R.string.playerAction;
  public static int playerSubtitleFormat = com.samsung.android.ePaper.R.string.playerSubtitleFormat;
  public static int playerType = com.samsung.android.ePaper.R.string.playerType;
  public static int playlistDescription = com.samsung.android.ePaper.R.string.playlistDescription;
  public static int portrait = com.samsung.android.ePaper.R.string.portrait;
  public static int postToDevice = com.samsung.android.ePaper.R.string.postToDevice;
  public static int postToDevices = com.samsung.android.ePaper.R.string.postToDevices;
  public static int powerAndEnergySaving = com.samsung.android.ePaper.R.string.powerAndEnergySaving;
  public static int powerOff = com.samsung.android.ePaper.R.string.powerOff;
  /**
   * power_and_energy_saving and powerAndEnergySaving are also two separate entries, each tied only
   * to the resource spelled like it.
   */
  public static int power_and_energy_saving = com.samsung.android.ePaper.R.string.power_and_energy_saving;
  public static int presetListTitle = com.samsung.android.ePaper.R.string.presetListTitle;
  public static int presetSettingButtonLabel = com.samsung.android.ePaper.R.string.presetSettingButtonLabel;
  public static int presetSettingContainedButtonLabel = com.samsung.android.ePaper.R.string.presetSettingContainedButtonLabel;
  public static int presetSettingTitle = com.samsung.android.ePaper.R.string.presetSettingTitle;
  public static int primaryActionLabel = com.samsung.android.ePaper.R.string.primaryActionLabel;
  public static int primaryActionText = com.samsung.android.ePaper.R.string.primaryActionText;
  public static int reconnectButtonText = com.samsung.android.ePaper.R.string.reconnectButtonText;
  public static int refreshTimeSummary = com.samsung.android.ePaper.R.string.refreshTimeSummary;
  public static int refreshTimeTitle = com.samsung.android.ePaper.R.string.refreshTimeTitle;
  public static int removeLastItemMessage = com.samsung.android.ePaper.R.string.removeLastItemMessage;
  public static int renamePresetFieldLabel = com.samsung.android.ePaper.R.string.renamePresetFieldLabel;
  public static int renamePresetSupportingText = com.samsung.android.ePaper.R.string.renamePresetSupportingText;
  public static int renamePresetTitle = com.samsung.android.ePaper.R.string.renamePresetTitle;
  public static int renameText = com.samsung.android.ePaper.R.string.renameText;
  public static int resetAllActionLabel = com.samsung.android.ePaper.R.string.resetAllActionLabel;
  public static int resetAllWarningLabel = com.samsung.android.ePaper.R.string.resetAllWarningLabel;
  public static int resetSystem = com.samsung.android.ePaper.R.string.resetSystem;
  public static int resultTitleText = com.samsung.android.ePaper.R.string.resultTitleText;
  public static int retryConnectMessage = com.samsung.android.ePaper.R.string.retryConnectMessage;
  public static int retryConnectTitle = com.samsung.android.ePaper.R.string.retryConnectTitle;
  public static int rightButtonLabel = com.samsung.android.ePaper.R.string.rightButtonLabel;
  public static int rightButtonText = com.samsung.android.ePaper.R.string.rightButtonText;
  public static int saveButton = com.samsung.android.ePaper.R.string.saveButton;
  public static int saveFailedMessage = com.samsung.android.ePaper.R.string.saveFailedMessage;
  public static int scheduleDateFormat = com.samsung.android.ePaper.R.string.scheduleDateFormat;
  public static int scheduleDescription = com.samsung.android.ePaper.R.string.scheduleDescription;
  public static int scheduleDetailButtonText = com.samsung.android.ePaper.R.string.scheduleDetailButtonText;
  public static int screenOrientation = com.samsung.android.ePaper.R.string.screenOrientation;
  public static int screenRefresh = com.samsung.android.ePaper.R.string.screenRefresh;
  public static int searchPlaceholder = com.samsung.android.ePaper.R.string.searchPlaceholder;
  public static int secondActionText = com.samsung.android.ePaper.R.string.secondActionText;
  public static int secondButtonLabel = com.samsung.android.ePaper.R.string.secondButtonLabel;
  public static int secondButtonText = com.samsung.android.ePaper.R.string.secondButtonText;
  public static int secondaryActionLabel = com.samsung.android.ePaper.R.string.secondaryActionLabel;
  public static int secondaryActionText = com.samsung.android.ePaper.R.string.secondaryActionText;
  public static int secondaryText = com.samsung.android.ePaper.R.string.secondaryText;
  public static int selectAll = com.samsung.android.ePaper.R.string.selectAll;
  public static int selectDevice = com.samsung.android.ePaper.R.string.selectDevice;
  public static int selectDeviceButtonLabel = com.samsung.android.ePaper.R.string.selectDeviceButtonLabel;
  public static int selectDevices = com.samsung.android.ePaper.R.string.selectDevices;
  public static int selectOrientationTitle = com.samsung.android.ePaper.R.string.selectOrientationTitle;
  public static int selectedItemsCount = com.samsung.android.ePaper.R.string.selectedItemsCount;
  public static int selected_checkbox = com.samsung.android.ePaper.R.drawable.selected_checkbox;
  public static int serialNumberDescription = com.samsung.android.ePaper.R.string.serialNumberDescription;
  public static int serialNumberError = com.samsung.android.ePaper.R.string.serialNumberError;
  public static int serialNumberFormat = com.samsung.android.ePaper.R.string.serialNumberFormat;
  public static int serialNumberTitle = com.samsung.android.ePaper.R.string.serialNumberTitle;
  public static int serverUrl = com.samsung.android.ePaper.R.string.serverUrl;
  public static int setPinDescription = com.samsung.android.ePaper.R.string.setPinDescription;
  public static int setPinTitle = com.samsung.android.ePaper.R.string.setPinTitle;
  public static int setSerialNumberLabel = com.samsung.android.ePaper.R.string.setSerialNumberLabel;
  public static int setSerialNumberTitle = com.samsung.android.ePaper.R.string.setSerialNumberTitle;
  public static int settingPresetTitle = com.samsung.android.ePaper.R.string.settingPresetTitle;
  public static int setupDataTitle = com.samsung.android.ePaper.R.string.setupDataTitle;
  public static int setupTitle = com.samsung.android.ePaper.R.string.setupTitle;
  public static int sleepTimeFormat = com.samsung.android.ePaper.R.string.sleepTimeFormat;
  public static int sleepTimeMinutes = com.samsung.android.ePaper.R.string.sleepTimeMinutes;
  public static int sleepTimeOff = com.samsung.android.ePaper.R.string.sleepTimeOff;
  public static int sleepTimeWarning = com.samsung.android.ePaper.R.string.sleepTimeWarning;
  public static int slideShowIntervalText = com.samsung.android.ePaper.R.string.slideShowIntervalText;
  public static int snackbarIconDescription = com.samsung.android.ePaper.R.string.snackbarIconDescription;
  public static int softwareVersionFormat = com.samsung.android.ePaper.R.string.softwareVersionFormat;
  public static int startSetup = com.samsung.android.ePaper.R.string.startSetup;
  public static int startSetupSecondary = com.samsung.android.ePaper.R.string.startSetupSecondary;
  public static int startSetupWarningNegativeButton = com.samsung.android.ePaper.R.string.startSetupWarningNegativeButton;
  public static int startSetupWarningPositiveButton = com.samsung.android.ePaper.R.string.startSetupWarningPositiveButton;
  public static int startSetupWarningTitle = com.samsung.android.ePaper.R.string.startSetupWarningTitle;
  public static int statusBatteryAlert = com.samsung.android.ePaper.R.string.statusBatteryAlert;
  public static int statusCodeFormat = com.samsung.android.ePaper.R.string.statusCodeFormat;
  public static int statusPowerOff = com.samsung.android.ePaper.R.string.statusPowerOff;
  public static int statusPowerOn = com.samsung.android.ePaper.R.string.statusPowerOn;
  public static int subMiComVersionFormat = com.samsung.android.ePaper.R.string.subMiComVersionFormat;
  public static int subnetMaskLabel = com.samsung.android.ePaper.R.string.subnetMaskLabel;
  public static int successDialogMessage = com.samsung.android.ePaper.R.string.successDialogMessage;
  public static int supportCardTitle = com.samsung.android.ePaper.R.string.supportCardTitle;
  public static int switchTitle = com.samsung.android.ePaper.R.string.switchTitle;
  public static int templatesPageText = com.samsung.android.ePaper.R.string.templatesPageText;
  public static int termAndPrivacy = com.samsung.android.ePaper.R.string.termAndPrivacy;
  public static int termAndPrivacyText = com.samsung.android.ePaper.R.string.termAndPrivacyText;
  public static int termsLoadFailedConfirm = com.samsung.android.ePaper.R.string.termsLoadFailedConfirm;
  public static int termsLoadFailedTitle = com.samsung.android.ePaper.R.string.termsLoadFailedTitle;
  public static int tertiaryActionLabel = com.samsung.android.ePaper.R.string.tertiaryActionLabel;
  public static int textFieldFirstButtonText = com.samsung.android.ePaper.R.string.textFieldFirstButtonText;
  public static int textFieldLabelText = com.samsung.android.ePaper.R.string.textFieldLabelText;
  public static int textFieldSecondButtonText = com.samsung.android.ePaper.R.string.textFieldSecondButtonText;
  public static int textItemLabel = com.samsung.android.ePaper.R.string.textItemLabel;
  public static int thirdActionText = com.samsung.android.ePaper.R.string.thirdActionText;
  public static int timeZone = com.samsung.android.ePaper.R.string.timeZone;
  public static int timeoutFormat = com.samsung.android.ePaper.R.string.timeoutFormat;
  public static int timeoutSecondsFormat = com.samsung.android.ePaper.R.string.timeoutSecondsFormat;
  public static int titleText = com.samsung.android.ePaper.R.string.titleText;
  public static int turnOnPairingDescription = com.samsung.android.ePaper.R.string.turnOnPairingDescription;
  public static int turnOnPairingTitle = com.samsung.android.ePaper.R.string.turnOnPairingTitle;
  public static int ui_string_uninstall = com.samsung.android.ePaper.R.string.ui_string_uninstall;
  public static int uninstallCustomAppConfirm = com.samsung.android.ePaper.R.string.uninstallCustomAppConfirm;
  public static int uninstallCustomAppMessage = com.samsung.android.ePaper.R.string.uninstallCustomAppMessage;
  public static int uninstallCustomAppTitle = com.samsung.android.ePaper.R.string.uninstallCustomAppTitle;
  public static int uniqueDeviceIdFormat = com.samsung.android.ePaper.R.string.uniqueDeviceIdFormat;
  public static int uniqueDeviceIdSecondaryFormat = com.samsung.android.ePaper.R.string.uniqueDeviceIdSecondaryFormat;
  public static int updateButtonText = com.samsung.android.ePaper.R.string.updateButtonText;
  public static int urlNotSetText = com.samsung.android.ePaper.R.string.urlNotSetText;
  public static int usb = com.samsung.android.ePaper.R.string.usb;
  public static int usbPower = com.samsung.android.ePaper.R.string.usbPower;
  public static int validationErrorMessage = com.samsung.android.ePaper.R.string.validationErrorMessage;
  public static int verifyPinButton = com.samsung.android.ePaper.R.string.verifyPinButton;
  public static int versionFormat = com.samsung.android.ePaper.R.string.versionFormat;
  public static int vxt = com.samsung.android.ePaper.R.string.vxt;
  public static int vxtPlayerButtonLabel = com.samsung.android.ePaper.R.string.vxtPlayerButtonLabel;
  public static int vxtServerButtonLabel = com.samsung.android.ePaper.R.string.vxtServerButtonLabel;
  public static int warningDialogLeftButton = com.samsung.android.ePaper.R.string.warningDialogLeftButton;
  public static int warningDialogMessage = com.samsung.android.ePaper.R.string.warningDialogMessage;
  public static int warningDialogRightButton = com.samsung.android.ePaper.R.string.warningDialogRightButton;
  public static int warningDialogTitle = com.samsung.android.ePaper.R.string.warningDialogTitle;
  public static int warningTitle = com.samsung.android.ePaper.R.string.warningTitle;
  public static int wifiCert = com.samsung.android.ePaper.R.string.wifiCert;
  public static int wifiCertificatePageTitle = com.samsung.android.ePaper.R.string.wifiCertificatePageTitle;
  public static int wifiNameMessage = com.samsung.android.ePaper.R.string.wifiNameMessage;
  public static int wifi_password = com.samsung.android.ePaper.R.string.wifi_password;
  public static int wifi_settings = com.samsung.android.ePaper.R.string.wifi_settings;
  public static int wiredMacAddressFormat = com.samsung.android.ePaper.R.string.wiredMacAddressFormat;
  public static int wiredTitle = com.samsung.android.ePaper.R.string.wiredTitle;
  public static int wirelessMacAddressFormat = com.samsung.android.ePaper.R.string.wirelessMacAddressFormat;
  public static int wirelessPower = com.samsung.android.ePaper.R.string.wirelessPower;
  /**
   * Each initializer names its resource directly, so removing or renaming a resource makes the
   * matching line here fail to compile until it is updated.
   */
  public static int wrongPinMessage = com.samsung.android.ePaper.R.string.wrongPinMessage;
}
