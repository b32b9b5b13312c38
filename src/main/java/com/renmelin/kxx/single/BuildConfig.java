package com.renmelin.kxx.single;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.renmelin.kxx.single11699";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "single_11699_yyb";
  public static final int VERSION_CODE = 22;
  public static final String VERSION_NAME = "2.2";
  public static final String BOOK_ID = "11699";
}
