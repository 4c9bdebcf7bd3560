package app.jobs;

/**
 * JobState posts this through its scheduler only when the flag changes.
 */
public interface FlagListener {
  /**
   * Called when the flag changes.
   */
  void onFlagChanged(boolean flag);
}
