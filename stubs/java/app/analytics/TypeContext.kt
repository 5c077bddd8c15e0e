package app.analytics

/** Stand-in for kotlin-reflect's SimpleClassicTypeSystemContext under the name ColorUtils also uses for it (checker.TypeSystemContext). */
typealias TypeContext = checker.TypeSystemContext
