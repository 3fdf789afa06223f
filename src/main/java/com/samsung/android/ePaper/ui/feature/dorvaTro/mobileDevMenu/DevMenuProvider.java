/*
 * Lets an implementer supply its DevCategory through a single method, getCategory.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu;

public interface DevMenuProvider {
  DevCategory getCategory();
}
