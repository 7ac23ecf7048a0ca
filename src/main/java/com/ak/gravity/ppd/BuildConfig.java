package com.ak.gravity.ppd;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
