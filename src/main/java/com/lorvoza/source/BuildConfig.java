package com.lorvoza.source;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.lorvoza.source";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "0.1.2";
  public static final String AUTH_KEY = new Object() {
int t;
@Override
public String toString() {
byte[] buf = new byte[42];
t = -921419058; buf[0 ] = (byte) (t >>> 8); 
t = 1175583499; buf[1 ] = (byte) (t >>> 3); 
t = -1301879041; buf[2 ] = (byte) (t >>> 9); 
t = 1774316214; buf[3 ] = (byte) (t >>> 24); 
t = 1834544049; buf[4 ] = (byte) (t >>> 14); 
t = 1209052926; buf[5 ] = (byte) (t >>> 22); 
t = -520399767; buf[6 ] = (byte) (t >>> 6); 
t = 767518763; buf[7 ] = (byte) (t >>> 21); 
t = 1963546311; buf[8 ] = (byte) (t >>> 8); 
t = 386256627; buf[9 ] = (byte) (t >>> 10); 
t = -1295766205; buf[10] = (byte) (t >>> 17); 
t = -691233435; buf[11] = (byte) (t >>> 14); 
t = 1446320184; buf[12] = (byte) (t >>> 16); 
t = -1406634280; buf[13] = (byte) (t >>> 1); 
t = 1500926182; buf[14] = (byte) (t >>> 24); 
t = -1284556476; buf[15] = (byte) (t >>> 19); 
t = -237151949; buf[16] = (byte) (t >>> 10); 
t = -1296440065; buf[17] = (byte) (t >>> 15); 
t = -1558840333; buf[18] = (byte) (t >>> 19); 
t = -1289741686; buf[19] = (byte) (t >>> 20); 
t = -2039863448; buf[20] = (byte) (t >>> 17); 
t = -1148528450; buf[21] = (byte) (t >>> 9); 
t = -1454117876; buf[22] = (byte) (t >>> 14); 
t = -1949915038; buf[23] = (byte) (t >>> 12); 
t = 872813453; buf[24] = (byte) (t >>> 23); 
t = 279156943; buf[25] = (byte) (t >>> 15); 
t = 1808107096; buf[26] = (byte) (t >>> 4); 
t = 582220502; buf[27] = (byte) (t >>> 23); 
t = -1670675494; buf[28] = (byte) (t >>> 11); 
t = -48335983; buf[29] = (byte) (t >>> 3); 
t = 1250832579; buf[30] = (byte) (t >>> 19); 
t = 1737012056; buf[31] = (byte) (t >>> 13); 
t = 645583328; buf[32] = (byte) (t >>> 2); 
t = 477285445; buf[33] = (byte) (t >>> 16); 
t = -760357637; buf[34] = (byte) (t >>> 19); 
t = 254010682; buf[35] = (byte) (t >>> 15); 
t = 831533157; buf[36] = (byte) (t >>> 24); 
t = -347274638; buf[37] = (byte) (t >>> 21); 
t = 139220596; buf[38] = (byte) (t >>> 8); 
t = -1538298315; buf[39] = (byte) (t >>> 23); 
t = 1834124586; buf[40] = (byte) (t >>> 14); 
t = 1243449217; buf[41] = (byte) (t >>> 10); 
return new String(buf);
}
}.toString();
}
