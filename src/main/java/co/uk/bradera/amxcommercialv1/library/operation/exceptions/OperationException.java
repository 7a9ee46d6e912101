/*
 * Thrown when an operation is asked to complete while not running.
 */
package co.uk.bradera.amxcommercialv1.library.operation.exceptions;

public class OperationException extends Exception {

    public OperationException(String message) {
        super(message);
    }
}
