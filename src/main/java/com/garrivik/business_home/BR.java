package com.garrivik.business_home;

/** Data binding variable ids of this module; its bindings observe no variables, so only _all. */
public class BR {
  public static final int _all = 0;
}
