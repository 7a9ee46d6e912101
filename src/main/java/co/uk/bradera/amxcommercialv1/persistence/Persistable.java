/*
 * Saves or deletes a database row, and Operation saves implementers on each state change.
 */
package co.uk.bradera.amxcommercialv1.persistence;

import java.sql.SQLException;

public interface Persistable {
    void persist() throws SQLException;
    void unpersist() throws SQLException;
}
