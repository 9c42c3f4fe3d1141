// Stand-in for an unidentified response-cache library's cache periods (package cache).
package cache;

public final class CacheDuration {

  public enum Period {
    ONE_DAY
  }

  private CacheDuration() {
  }
}
