package com.ralsadex.pakistan;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralsadex.pakistan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "liveApp";
  public static final int VERSION_CODE = 38;
  public static final String VERSION_NAME = "1.1.8";
  // A run or a test points these at another server through system properties, without a rebuild.
  public static final String BANK_ALFALAH_END_POINT = System.getProperty("bank_alfalah_end_point", "https://www.shop.example/baflp/paymentmobile?order_id=");
  public static final String END_POINT = System.getProperty("end_point", "https://www.shop.example/rest/V1/");
}
