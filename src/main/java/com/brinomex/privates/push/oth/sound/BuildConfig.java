package com.brinomex.privates.push.oth.sound;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.brinomex.privates.push.oth.sound";
  public static final String BUILD_TYPE = "debug";
}
