package k0

/** Stand-in for an unidentified Compose runtime type that PersistentSet.add takes. */
class d2_2 {
    class c_2
}
