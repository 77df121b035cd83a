/*
 * Stand-in for touchlab Squeaky (co.touchlab.squeaky), an ORM that no package registry serves here.
 * Written from its callers only: the first commit's TaskRecord$$Configuration and
 * TaskNotification$$Configuration mappers and the org.talberia.backbone DatabaseHelper stand-in.
 */
package co.touchlab.squeaky.field;

/**
 * Implemented by each mapper's nested Fields enum; the constants' order is the column order.
 */
public interface FieldsEnum {
    FieldType getFieldType();
}
