package london.secondscreen;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sampleclient.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sampleClient";
  public static final int VERSION_CODE = 1133;
  public static final String VERSION_NAME = "3.95";
  public static final boolean IMGLY_ENABLED = true;
  private static class IMGLY_PROCESSOR_INIT extends IMGLYEvents {
    IMGLY_PROCESSOR_INIT() {
      super(null);
    }
  }

}
