/*
 * Stand-in for touchlab Squeaky (co.touchlab.squeaky), an ORM that no package registry serves here.
 * Written from its callers only: the first commit's TaskRecord$$Configuration and
 * TaskNotification$$Configuration mappers and the org.talberia.backbone DatabaseHelper stand-in.
 */
package co.touchlab.squeaky.field;

/**
 * Describes a foreign collection of a table. The mapped tables have none: the mappers only build
 * empty arrays of this type.
 */
public final class ForeignCollectionInfo {
    private ForeignCollectionInfo() {
    }
}
