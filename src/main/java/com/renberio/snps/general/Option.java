/*
 * Marker for options passed to ApplicationService.exec; it declares no methods.
 */
package com.renberio.snps.general;

public interface Option {
}
