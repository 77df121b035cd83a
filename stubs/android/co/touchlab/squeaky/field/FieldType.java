/*
 * Stand-in for touchlab Squeaky (co.touchlab.squeaky), an ORM that no package registry serves here.
 * Written from its callers only: the first commit's TaskRecord$$Configuration and
 * TaskNotification$$Configuration mappers and the org.talberia.backbone DatabaseHelper stand-in.
 */
package co.touchlab.squeaky.field;

/**
 * One column of a mapped table, as the generated Fields enums describe it. Of the 18 constructor
 * arguments, the ones this stand-in acts on are the column name, the id flags, the data type,
 * canBeNull and unique; the others are kept as given (the mappers pass false/null for all of them).
 */
public class FieldType {

    private final String mTableName;
    private final String mFieldName;
    private final String mColumnName;
    private final boolean mIsId;
    private final boolean mIsGeneratedId;
    private final boolean mIsForeign;
    private final DataType mDataType;
    private final Class<?> mType;
    private final boolean mCanBeNull;
    private final String mFormat;
    private final boolean mUnique;
    private final boolean mUniqueCombo;
    private final boolean mIndex;
    private final boolean mUniqueIndex;
    private final String mIndexName;
    private final String mUniqueIndexName;
    private final String mDefaultValue;
    private final boolean mForeignAutoRefresh;

    public FieldType(String tableName, String fieldName, String columnName, boolean isId,
                     boolean isGeneratedId, boolean isForeign, DataType dataType, Class<?> type,
                     boolean canBeNull, String format, boolean unique, boolean uniqueCombo,
                     boolean index, boolean uniqueIndex, String indexName, String uniqueIndexName,
                     String defaultValue, boolean foreignAutoRefresh) {
        mTableName = tableName;
        mFieldName = fieldName;
        mColumnName = columnName;
        mIsId = isId;
        mIsGeneratedId = isGeneratedId;
        mIsForeign = isForeign;
        mDataType = dataType;
        mType = type;
        mCanBeNull = canBeNull;
        mFormat = format;
        mUnique = unique;
        mUniqueCombo = uniqueCombo;
        mIndex = index;
        mUniqueIndex = uniqueIndex;
        mIndexName = indexName;
        mUniqueIndexName = uniqueIndexName;
        mDefaultValue = defaultValue;
        mForeignAutoRefresh = foreignAutoRefresh;
    }

    public DataPersister getDataPersister() {
        return mDataType.getDataPersister();
    }

    public String getColumnName() {
        return mColumnName;
    }

    public DataType getDataType() {
        return mDataType;
    }

    public boolean isId() {
        return mIsId;
    }

    public boolean isGeneratedId() {
        return mIsGeneratedId;
    }

    public boolean isCanBeNull() {
        return mCanBeNull;
    }

    public boolean isUnique() {
        return mUnique;
    }
}
