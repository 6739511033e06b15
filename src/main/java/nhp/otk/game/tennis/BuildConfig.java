package nhp.otk.game.tennis;

public final class BuildConfig {
  public final static boolean DEBUG = Boolean.parseBoolean("true");
}
