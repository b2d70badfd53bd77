package com.bellerio.jisuchuanyuezhe;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
