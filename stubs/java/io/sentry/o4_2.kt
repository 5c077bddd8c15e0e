package io.sentry

/** Stand-in for Sentry's TransactionPerformanceCollector under its shrunk name (c = start, b = stop), for ColorUtils; span events are not collected. */
interface o4_2 : TransactionPerformanceCollector {
    fun b(options: r0_2): List<Any?>?

    fun c(options: r0_2)

    override fun start(transaction: ITransaction) = c(transaction)

    @Suppress("UNCHECKED_CAST")
    override fun stop(transaction: ITransaction) = b(transaction) as List<PerformanceCollectionData>?

    override fun onSpanStarted(span: ISpan) {}

    override fun onSpanFinished(span: ISpan) {}
}
