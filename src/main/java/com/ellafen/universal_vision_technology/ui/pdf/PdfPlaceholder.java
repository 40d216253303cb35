/*
 * An empty class with no fields or methods.
 */
package com.ellafen.universal_vision_technology.ui.pdf;

public class PdfPlaceholder {
}
