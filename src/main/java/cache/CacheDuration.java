package cache;

/**
 * How long a stored response may still answer a request that cannot reach the network.
 */
public final class CacheDuration {

  public enum Period {
    ONE_DAY(24 * 60 * 60);

    public final int seconds;

    Period(int seconds) {
      this.seconds = seconds;
    }
  }

  private CacheDuration() {
  }
}
