package com.brinomex.privates.push.oth.sound;

public final class R {
  private R() {}

  public static final class string {
    public static int BRINOMEX_PRIVATES_CHANNEL_high=2131951616;
    public static int BRINOMEX_PRIVATES_CHANNEL_low=2131951617;
    public static int BRINOMEX_PRIVATES_CHANNEL_normal=2131951618;
    public static int BRINOMEX_PRIVATES_CHANNEL_silence=2131951619;

    private string() {}
  }
}
