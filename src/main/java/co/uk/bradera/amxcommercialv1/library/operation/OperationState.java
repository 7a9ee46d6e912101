/*
 * Lifecycle of an Operation, whose start accepts only CREATED or PAUSED.
 */
package co.uk.bradera.amxcommercialv1.library.operation;

public enum OperationState {
    CREATED, RUNNING, PAUSED, CANCELED, FAILED, COMPLETED
}
