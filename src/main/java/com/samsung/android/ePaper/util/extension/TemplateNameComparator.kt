/*
 * Orders template category keys by natural string order, nulls first.
 */
package com.samsung.android.ePaper.util.extension

import java.util.Comparator

class TemplateNameComparator : Comparator<String> {
    override fun compare(o1: String?, o2: String?): Int {
        return compareValues(o1, o2)
    }
}
