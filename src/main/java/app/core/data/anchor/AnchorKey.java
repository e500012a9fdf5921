package app.core.data.anchor;

/**
 * Key of an anchor in AnchorRegistry; keys are told apart by identity.
 */
public class AnchorKey {
}
