/*
 * Stand-in for touchlab Squeaky (co.touchlab.squeaky), an ORM that no package registry serves here.
 * Written from its callers only: the first commit's TaskRecord$$Configuration and
 * TaskNotification$$Configuration mappers and the org.talberia.backbone DatabaseHelper stand-in.
 */
package co.touchlab.squeaky.table;

import co.touchlab.squeaky.field.FieldsEnum;
import co.touchlab.squeaky.field.ForeignCollectionInfo;

/**
 * A table's name and columns, as a mapper's getTableConfig() describes them.
 */
public class TableInfo<T> {

    private final Class<T> mDataClass;
    private final String mTableName;
    private final FieldsEnum[] mFields;
    private final ForeignCollectionInfo[] mForeignCollections;

    public TableInfo(Class<T> dataClass, String tableName, FieldsEnum[] fields,
                     ForeignCollectionInfo[] foreignCollections) {
        mDataClass = dataClass;
        mTableName = tableName;
        mFields = fields;
        mForeignCollections = foreignCollections;
    }

    public String getTableName() {
        return mTableName;
    }

    /**
     * In column order.
     */
    public FieldsEnum[] getFields() {
        return mFields;
    }
}
