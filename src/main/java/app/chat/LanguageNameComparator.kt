/*
 * Orders language models alphabetically by name using compareValues, which places a null name
 * before any non-null one.
 */
package app.chat

import app.sob.android.network.models.CustomerLanguageModel

class LanguageNameComparator : Comparator<CustomerLanguageModel> {
    override fun compare(o1: CustomerLanguageModel, o2: CustomerLanguageModel): Int {
        return compareValues(o1.name, o2.name)
    }
}
