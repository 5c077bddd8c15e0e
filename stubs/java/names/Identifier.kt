package names

/** Stand-in for a kotlin-reflect structure type that app.descriptors names; it has no members used. */
interface Identifier
