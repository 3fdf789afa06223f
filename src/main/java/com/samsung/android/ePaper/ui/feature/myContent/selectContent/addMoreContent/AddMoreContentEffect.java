/*
 * Empty Payload subtype grouping the add-more-content screen's effects. It adds no members.
 */
package com.samsung.android.ePaper.ui.feature.myContent.selectContent.addMoreContent;

import com.samsung.base.common.Payload;

public interface AddMoreContentEffect extends Payload {
}
