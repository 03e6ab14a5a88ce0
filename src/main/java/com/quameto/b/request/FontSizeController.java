/*
 * Sets a font size, registers size listeners and scales text sizes.
 */
package com.quameto.b.request;

public interface FontSizeController {
    void setFontSize(int fontSize);

    void addSizeListener(FontSizeListener listener);

    int scaleTextSize(float pixel);
}
