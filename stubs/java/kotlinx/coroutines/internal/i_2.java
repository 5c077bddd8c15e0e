package kotlinx.coroutines.internal;

/** Stand-in for kotlinx.coroutines' LockFreeLinkedListNode, the element of an InlineList, for AndroidCompatUtils. */
public class i_2 {
}
