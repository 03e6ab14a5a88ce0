/*
 * Supplies the name and icon string that BrandListAdapter shows on each row.
 */
package com.quameto.ui.adatpers.dealer;

public interface BrandItem {
    String getTName();
    String getTIcon();
}
