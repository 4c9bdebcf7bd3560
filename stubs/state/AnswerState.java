// Stand-in for the tracker SDK's state.AnswerState (SDK not served): a job's answer state.
package state;

public enum AnswerState {
    NOT_ANSWERED
}
