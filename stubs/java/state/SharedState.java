package state;

/** Stand-in for an unidentified library holder that ThemeSettings keeps a field of; nothing calls it. */
public final class SharedState {
}
