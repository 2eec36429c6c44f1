package com.cyraro.app.lib.timepicker;

/** A shim to facilitate log output from this library. */
final class Logr {
  /**
   * Both overloads have empty bodies, so every log call here produces no output.
   */
  public static void d(String format) {
  }

  public static void d(String format, Object... args) {
  }
}
