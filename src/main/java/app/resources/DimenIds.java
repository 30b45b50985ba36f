/*
 * Holds a single dimension id, assigned once during class initialization.
 */
package app.resources;

public final class DimenIds {
  public static final int defaultDimenId;

  static {
    defaultDimenId = 2131427341;
  }
}
