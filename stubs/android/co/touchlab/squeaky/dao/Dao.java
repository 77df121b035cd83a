/*
 * Stand-in for touchlab Squeaky (co.touchlab.squeaky), an ORM that no package registry serves here.
 * Written from its callers only: the first commit's TaskRecord$$Configuration and
 * TaskNotification$$Configuration mappers, and the org.talberia.backbone DatabaseHelper stand-in.
 * Storage is Android's own SQLite (android.database.sqlite).
 */
package co.touchlab.squeaky.dao;

/**
 * Holder of the nested {@link ForeignRefresh} type, which the generated mappers name in
 * fillRow's signature. The tables here have no foreign fields, so nothing ever creates one.
 */
public interface Dao {

    /**
     * A request to refresh a foreign field after a row is read. Never created by this stand-in;
     * mappers receive a null array.
     */
    final class ForeignRefresh {
        private ForeignRefresh() {
        }
    }
}
