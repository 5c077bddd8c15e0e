package tj

import app.analytics.c0_2

/** Stand-in for kotlin-reflect's TypeCheckerState, under its shrunk name, for androidx/activity/p_2.kt: the settings a subtype check runs with. */
class w0_2(
    val isErrorTypeEqualsToAnything: Boolean,
    val isStubTypeEqualsToAnything: Boolean,
    val typeSystemContext: c0_2,
    val kotlinTypePreparator: uj.d_2,
    val kotlinTypeRefiner: uj.e_2
)
