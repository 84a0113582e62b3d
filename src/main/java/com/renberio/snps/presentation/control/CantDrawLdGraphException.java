/*
 * Unchecked exception signalling that an LD graph could not be drawn, carrying either a message or
 * a wrapped cause.
 */
package com.renberio.snps.presentation.control;

public class CantDrawLdGraphException extends RuntimeException {

    private static final long serialVersionUID = 3432901148779625516L;

    public CantDrawLdGraphException(String message) {
        super(message);
    }

    public CantDrawLdGraphException(Throwable cause) {
        super(cause);
    }

}
