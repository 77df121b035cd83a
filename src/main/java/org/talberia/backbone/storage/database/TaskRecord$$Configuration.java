/*
 * Maps rows of the taskrecord table to TaskRecord objects and back for the squeaky ORM. The Fields
 * enum fixes five columns in the order id, taskId, started, completed and uploaded. fillRow reads
 * cursor columns by that position, and the cached fields array, indexed the same way, supplies the
 * persister that converts each Date column in both directions. bindCreateVals binds the four
 * non-id columns to slots 1 to 4, and bindVals binds the same four slots and then the id in slot
 * 5.
 */
package org.talberia.backbone.storage.database;

import android.database.Cursor;

import co.touchlab.squeaky.dao.Dao;
import co.touchlab.squeaky.dao.ModelDao;
import co.touchlab.squeaky.db.SQLiteStatement;
import co.touchlab.squeaky.field.DataType;
import co.touchlab.squeaky.field.FieldType;
import co.touchlab.squeaky.field.FieldsEnum;
import co.touchlab.squeaky.field.ForeignCollectionInfo;
import co.touchlab.squeaky.field.OrmLiteHelper;
import co.touchlab.squeaky.table.GeneratedTableMapper;
import co.touchlab.squeaky.table.TableInfo;
import co.touchlab.squeaky.table.TransientCache;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * WARNING - GENERATED CODE
 *
 */
public final class TaskRecord$$Configuration implements GeneratedTableMapper<TaskRecord> {
 /**
  * Shared mapper whose constructor fills fields from Fields.values(), so fields[2] to fields[4]
  * line up with the three date columns.
  */
 public static final TaskRecord$$Configuration instance = new TaskRecord$$Configuration();
	FieldsEnum[] fields;
	ForeignCollectionInfo[] foreignConfigs;

	

	public TaskRecord$$Configuration() {
		fields = getFields();
		foreignConfigs = getForeignConfigs();
	}

	@Override
	public TaskRecord createObject(Cursor cursor) throws SQLException {
		return new TaskRecord();
	}

	@SuppressWarnings("all")
	@Override
	public void fillRow(TaskRecord dataObject, Cursor cursor, ModelDao<TaskRecord> dao, Dao.ForeignRefresh[] foreignRefresh, TransientCache transientCache) throws SQLException {
					// A NULL id keeps the object's current id, and the same holds for completed
					// and uploaded. taskId and started are assigned without an isNull check, so
					// whatever the cursor or persister returns for a NULL cell is stored directly.
					if(!cursor.isNull(0)) dataObject.id = cursor.getInt(0);
						dataObject.taskId = cursor.getString(1);
			// started is decoded through its column's persister, the same one bindVals uses to
			// encode it, so the read and the write use one stored form.
			dataObject.started = (java.util.Date) fields[2].getFieldType().getDataPersister().resultToJava(fields[2].getFieldType(), cursor, 2);
			if(!cursor.isNull(3)) dataObject.completed = (java.util.Date) fields[3].getFieldType().getDataPersister().resultToJava(fields[3].getFieldType(), cursor, 3);
			if(!cursor.isNull(4)) dataObject.uploaded = (java.util.Date) fields[4].getFieldType().getDataPersister().resultToJava(fields[4].getFieldType(), cursor, 4);
		}

	@Override
	public void assignId(TaskRecord dataObject, Object id) {
		// Converts the id object handed over by the ORM to an int through safeConvert, using the
		// primitive int type.
		dataObject.id = OrmLiteHelper.<Integer>safeConvert(Integer.TYPE, id);
	}

	@Override
	public Integer extractId(TaskRecord dataObject) {

		if(dataObject == null) return null;

    Integer id = dataObject.id;
    // A stored id of 0 is reported as null, meaning unsaved. For example, id 0 yields null and id
    // 12 yields 12.
    return (id == 0) ? null : id;
	}

	@Override
	public void bindVals(SQLiteStatement statement, TaskRecord dataObject) throws SQLException {
		
			// Slots follow the enum order minus the id: 1 taskId, 2 started, 3 completed, 4
			// uploaded. Each null field binds SQL NULL, and each non-null date binds the string
			// form of its persister's SQL argument.
			if(dataObject.taskId == null) statement.bindNull(1); else statement.bindString(1,dataObject.taskId);
			if(dataObject.started == null) statement.bindNull(2); else statement.bindString(2,fields[2].getFieldType().getDataPersister().javaToSqlArg(fields[2].getFieldType(), dataObject.started).toString());
			if(dataObject.completed == null) statement.bindNull(3); else statement.bindString(3,fields[3].getFieldType().getDataPersister().javaToSqlArg(fields[3].getFieldType(), dataObject.completed).toString());
			if(dataObject.uploaded == null) statement.bindNull(4); else statement.bindString(4,fields[4].getFieldType().getDataPersister().javaToSqlArg(fields[4].getFieldType(), dataObject.uploaded).toString());
			// The id is bound after the values, in slot 5, so the statement's placeholders must
			// follow that order.
			statement.bindLong(5, dataObject.id);
			}

	@Override
	public void bindCreateVals(SQLiteStatement statement, TaskRecord dataObject) throws SQLException {
		
			// Binds the same four value slots as bindVals but no id slot, so the statement takes
			// exactly four placeholders.
			if(dataObject.taskId == null) statement.bindNull(1); else statement.bindString(1,dataObject.taskId);
			if(dataObject.started == null) statement.bindNull(2); else statement.bindString(2,fields[2].getFieldType().getDataPersister().javaToSqlArg(fields[2].getFieldType(), dataObject.started).toString());
			if(dataObject.completed == null) statement.bindNull(3); else statement.bindString(3,fields[3].getFieldType().getDataPersister().javaToSqlArg(fields[3].getFieldType(), dataObject.completed).toString());
			if(dataObject.uploaded == null) statement.bindNull(4); else statement.bindString(4,fields[4].getFieldType().getDataPersister().javaToSqlArg(fields[4].getFieldType(), dataObject.uploaded).toString());
			}

	public static FieldsEnum[] getFields() {
		return Fields.values();
	}

	public static ForeignCollectionInfo[] getForeignConfigs(){
		List<ForeignCollectionInfo> foreignInfos = new ArrayList<ForeignCollectionInfo>();
		return foreignInfos.toArray(new ForeignCollectionInfo[foreignInfos.size()]);
	}

	@Override
	public TableInfo<TaskRecord> getTableConfig() throws SQLException {
		// Builds a fresh TableInfo on each call, with the table name matching the one given in
		// every FieldType below.
		return new TableInfo<TaskRecord>(TaskRecord.class, "taskrecord", getFields(), getForeignConfigs());
	}

	@Override
  public void fillForeignCollection(TaskRecord dataObject, ModelDao<TaskRecord> dao, String fieldputs) throws SQLException {
  }

  @Override
  public String objectToString(TaskRecord dataObject) throws SQLException {
    // Fixed placeholder text
    return "heyo";
  }

  @Override
  public boolean objectsEqual(TaskRecord dataObject1, TaskRecord dataObject2) throws SQLException {
    return false;
  }

  /**
		 * WARNING - GENERATED CODE
		 *
		 */
		public static enum Fields implements FieldsEnum {
		/**
		 * Constants are listed in column order 0 to 4, which fillRow and both bind methods rely
		 * on. Adding or reordering a constant shifts the indexes used in those methods.
		 */
		id(new FieldType("taskrecord","id","id",true,true,false, DataType.INTEGER,int.class,true, null,false,false,false,false,null,null,null,false)),
	taskId(new FieldType("taskrecord","taskId","taskId",false,false,false, DataType.STRING,String.class,false, null,false,false,false,false,null,null,null,false)),
	started(new FieldType("taskrecord","started","started",false,false,false, DataType.DATE,java.util.Date.class,false, null,false,false,false,false,null,null,null,false)),
	completed(new FieldType("taskrecord","completed","completed",false,false,false, DataType.DATE,java.util.Date.class,true, null,false,false,false,false,null,null,null,false)),
	uploaded(new FieldType("taskrecord","uploaded","uploaded",false,false,false, DataType.DATE,java.util.Date.class,true, null,false,false,false,false,null,null,null,false)),
;



    private final FieldType fieldType;

    private Fields(FieldType fieldType) {
      this.fieldType = fieldType;
    }

    @Override
    public FieldType getFieldType(){
      return fieldType;
    }
}
}
