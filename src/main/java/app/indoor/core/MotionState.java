package app.indoor.core;

/**
 * Motion state of the indoor positioning; its callers only hold the reference.
 */
public class MotionState {
}
