package com.talnovex.carGround;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
}
