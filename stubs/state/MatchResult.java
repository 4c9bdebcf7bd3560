// Stand-in for the tracker SDK's state.MatchResult (SDK not served): one entry of a job's matches.
package state;

public interface MatchResult {
}
