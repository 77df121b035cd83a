/*
 * Stand-in for touchlab Squeaky (co.touchlab.squeaky), an ORM that no package registry serves here.
 * Written from its callers only: the first commit's TaskRecord$$Configuration and
 * TaskNotification$$Configuration mappers and the org.talberia.backbone DatabaseHelper stand-in.
 */
package co.touchlab.squeaky.table;

/**
 * Per-query cache handed to fillRow. The mapped tables have no foreign fields, so it stays empty.
 */
public class TransientCache {
}
