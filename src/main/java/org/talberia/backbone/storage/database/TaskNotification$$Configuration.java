/*
 * Maps rows of the tasknotification table to TaskNotification objects and back for the squeaky
 * ORM. The Fields enum fixes the column order as id, endDate and chronTime. That order is shared
 * by fillRow, which reads cursor columns by position, and by the cached fields array, which uses
 * the same positions to reach each column's data persister. bindVals and bindCreateVals write the
 * non-id columns into statement slots starting at 1, and bindVals also appends the id.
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
public final class TaskNotification$$Configuration implements GeneratedTableMapper<TaskNotification> {
 /**
  * Shared mapper whose constructor caches the Fields values, so fields[i] describes column i,
  * along with an empty foreign-collection array.
  */
 public static final TaskNotification$$Configuration instance = new TaskNotification$$Configuration();
	FieldsEnum[] fields;
	ForeignCollectionInfo[] foreignConfigs;

	

	public TaskNotification$$Configuration() {
		fields = getFields();
		foreignConfigs = getForeignConfigs();
	}

	@Override
	public TaskNotification createObject(Cursor cursor) throws SQLException {
		return new TaskNotification();
	}

	@SuppressWarnings("all")
	@Override
	public void fillRow(TaskNotification dataObject, Cursor cursor, ModelDao<TaskNotification> dao, Dao.ForeignRefresh[] foreignRefresh, TransientCache transientCache) throws SQLException {
					// Columns are read by position, so the cursor must return them in Fields
					// order. A NULL id or endDate leaves the object's current value untouched,
					// while chronTime is assigned with no null check. endDate is decoded by the
					// same persister that bindVals uses to encode it.
					if(!cursor.isNull(0)) dataObject.id = cursor.getInt(0);
			if(!cursor.isNull(1)) dataObject.endDate = (java.util.Date) fields[1].getFieldType().getDataPersister().resultToJava(fields[1].getFieldType(), cursor, 1);
						dataObject.chronTime = cursor.getString(2);
					}

	@Override
	public void assignId(TaskNotification dataObject, Object id) {
		// Converts whatever id object the ORM supplies to an int through safeConvert, using the
		// primitive int type.
		dataObject.id = OrmLiteHelper.<Integer>safeConvert(Integer.TYPE, id);
	}

	@Override
	public Integer extractId(TaskNotification dataObject) {

		if(dataObject == null) return null;

    Integer id = dataObject.id;
    // An id of 0 means no id has been assigned yet: an object with id 0 yields null, and one with
    // id 7 yields 7.
    return (id == 0) ? null : id;
	}

	@Override
	public void bindVals(SQLiteStatement statement, TaskNotification dataObject) throws SQLException {
		
			// Slots 1 and 2 take endDate and chronTime, and a null field binds SQL NULL. The id
			// goes last, in slot 3, so the statement's placeholders must follow that order.
			if(dataObject.endDate == null) statement.bindNull(1); else statement.bindString(1,fields[1].getFieldType().getDataPersister().javaToSqlArg(fields[1].getFieldType(), dataObject.endDate).toString());
						if(dataObject.chronTime == null) statement.bindNull(2); else statement.bindString(2,dataObject.chronTime);
			statement.bindLong(3, dataObject.id);
			}

	@Override
	public void bindCreateVals(SQLiteStatement statement, TaskNotification dataObject) throws SQLException {
		
			// Works like bindVals but binds only the two value slots and leaves the id out.
			if(dataObject.endDate == null) statement.bindNull(1); else statement.bindString(1,fields[1].getFieldType().getDataPersister().javaToSqlArg(fields[1].getFieldType(), dataObject.endDate).toString());
						if(dataObject.chronTime == null) statement.bindNull(2); else statement.bindString(2,dataObject.chronTime);
			}

	public static FieldsEnum[] getFields() {
		return Fields.values();
	}

	public static ForeignCollectionInfo[] getForeignConfigs(){
		List<ForeignCollectionInfo> foreignInfos = new ArrayList<ForeignCollectionInfo>();
		return foreignInfos.toArray(new ForeignCollectionInfo[foreignInfos.size()]);
	}

	@Override
	public TableInfo<TaskNotification> getTableConfig() throws SQLException {
		return new TableInfo<TaskNotification>(TaskNotification.class, "tasknotification", getFields(), getForeignConfigs());
	}

	@Override
  public void fillForeignCollection(TaskNotification dataObject, ModelDao<TaskNotification> dao, String fieldputs) throws SQLException {
  }

  @Override
  public String objectToString(TaskNotification dataObject) throws SQLException {
    // Fixed placeholder text
    return "heyo";
  }

  @Override
  public boolean objectsEqual(TaskNotification dataObject1, TaskNotification dataObject2) throws SQLException {
    return false;
  }

  /**
		 * WARNING - GENERATED CODE
		 *
		 */
		public static enum Fields implements FieldsEnum {
		/**
		 * Constant order sets the column positions 0 to 2 that fillRow and bindVals rely on.
		 * Reordering or inserting a constant shifts every index used there.
		 */
		id(new FieldType("tasknotification","id","id",true,true,false, DataType.INTEGER,int.class,true, null,false,false,false,false,null,null,null,false)),
	endDate(new FieldType("tasknotification","endDate","endDate",false,false,false, DataType.DATE,java.util.Date.class,true, null,false,false,false,false,null,null,null,false)),
	chronTime(new FieldType("tasknotification","chronTime","chronTime",false,false,false, DataType.STRING,String.class,true, null,false,false,false,false,null,null,null,false)),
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
