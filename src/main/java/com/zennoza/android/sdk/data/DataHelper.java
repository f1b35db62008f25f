package com.zennoza.android.sdk.data;

import android.content.Context;

import com.zennoza.android.sdk.common.internal.serialize.CoreSerializationType;
import com.zennoza.android.sdk.common.internal.serialize.ISerializationMetaDataProvider;
import com.zennoza.android.sdk.common.internal.serialize.SerializationManager;
import com.zennoza.android.sdk.common.internal.serialize.exceptions.SerializationException;
import com.zennoza.android.sdk.common.internal.utils.BaseContextUtils;
import com.zennoza.android.sdk.common.internal.utils.CollectionUtils;
import com.zennoza.android.sdk.common.internal.utils.FocusClassLoader;
import com.zennoza.android.sdk.data.annotations.FocusDataObject;
import com.zennoza.android.sdk.data.annotations.FocusDataObjectAnnotationLoader;
import com.zennoza.android.sdk.data.annotations.Ignore;
import com.zennoza.android.sdk.data.annotations.PrimaryKeyAnnotationLoader;
import com.zennoza.android.sdk.data.core.CoreStorageObject;
import com.zennoza.android.sdk.data.core.FocusSqlHelper;
import com.zennoza.android.sdk.data.exceptions.CoreStorageException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageInitializationException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageKeyReadException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageKeyWriteException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageReadException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageUnknownClassException;
import com.zennoza.android.sdk.data.exceptions.CoreStorageWriteException;
import com.zennoza.android.sdk.data.settings.GeneratedSettings;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 
 * Entry point for data based operations
 *
 */
public class DataHelper 
	implements ISerializationMetaDataProvider {
	/**
	 * The main context used in the module
	 */
	private Context applicationContext;
	/**
	 * The private database helper
	 */
	private FocusSqlHelper privateDatabaseHelper;
	/**
	 * Cache map of property name to getter method for an object
	 */
	private final Map<String, Map<String, Method>> classNameToPropertyNameToGetterMethodMap = 
			new HashMap<String, Map<String, Method>>();
	/**
	 * Cache map of property name to setter method for an object
	 */
	private final Map<String, Map<String, Method>> classNameToPropertyNameToSetterMethodMap = 
			new HashMap<String, Map<String, Method>>();
	/**
	 * The map of object name/database name
	 */
	private final Map<String, String> classNameToDatabaseNameMap = 
			new HashMap<String, String>();
	/**
	 * Map of class name to primary key field name
	 */
	private final Map<String, String> classNameToPrimaryKeyFieldNameMap = 
			new HashMap<String, String>();
	/**
	 * Map of class name to serialization type
	 */
	private final Map<String, CoreSerializationType> classNameToSerializationTypeMap = 
			new HashMap<String, CoreSerializationType>();
	/**
	 * Map of class name to class 
	 */
	private final Map<String, Class<? extends CoreStorageObject>> classNameToClassMap = 
			new HashMap<String, Class<? extends CoreStorageObject>>();
	/**
	 * Indicates this object has been configured
	 */
	private final AtomicBoolean hasBeenInitialized = 
			new AtomicBoolean();
	/**
	 * Singleton holder
	 *
	 */
	private static class SingletonHolder {
		/**
		 * This is an initialization-on-demand holder. The JVM builds the instance once, on first
		 * access to SingletonHolder, and class initialization is thread-safe, so no lock is
		 * needed.
		 */
		static final DataHelper instance;
		static {
			instance = new DataHelper();
		}
	}
	/**
	 * Base constructor 
	 */
	private DataHelper() {
	}
	/**
	 * Initialize the data helper, this should be done at application start up
	 * @param context The context to use on a database helper
	 * @throws CoreStorageInitializationException 
	 */
	public static void initialize(Context context) 
			throws CoreStorageInitializationException 
	{
		try {
			// Only checked reflection and I/O failures reach the caller, wrapped in
			// CoreStorageInitializationException. Failures while creating the database helper are
			// caught inside init. In that case initialize returns normally and isInitialized stays
			// false.
			SingletonHolder.instance.init(context);
		} catch (NoSuchMethodException e) {
			throw new CoreStorageInitializationException(e);
		} catch (IOException e) {
			throw new CoreStorageInitializationException(e);
		}
	}
	/**
	 * Checks whether this object instance is initialized
	 * @return
	 */
	public static boolean isInitialized() {
		return SingletonHolder.instance.hasBeenInitialized.get();
	}
	/**
	 * Retrieve the instance in a thread safe manner
	 * @return
	 * @throws CoreStorageInitializationException 
	 */
	public static DataHelper getInstance() 
		throws CoreStorageInitializationException 
	{ 
		DataHelper dataHelper = SingletonHolder.instance;
		// The instance always exists. It is handed out only after init has fully completed,
		// including creation of the database helper.
		if (!dataHelper.hasBeenInitialized.get()) {
			throw new CoreStorageInitializationException(
				new IllegalStateException(
					"DataHelper object has not been initialized !")); 
		}
		return dataHelper;
	}
	/**
	 * Initialize the data helper, this is called from the initialize static 
	 * call and should only be done once
	 * @param context The context to use on a database helper
	 * @throws NoSuchMethodException 
	 * @throws IOException 
	 */
	private synchronized void init(Context context) 
			throws NoSuchMethodException, IOException {
		// Together with the synchronized method, this check means repeated or concurrent
		// initialize calls build the maps and the database helper only once. If an earlier attempt
		// did not set the flag, a later call scans again, and the map entries are overwritten
		// under the same keys.
		if (hasBeenInitialized.get()) {
			return;
		}
		HashMap<String, String> privateTableMap = new HashMap<String, String>();
		applicationContext = context;
		// Classes must be loaded before the database helper is created. This call fills
		// privateTableMap, which the helper receives at construction.
		loadDataObjectClasses(privateTableMap);
		SerializationManager.getInstance().setMetaDataProvider(this);
		
		try {
			// The helper is built with the database name "private", version 6, and a map of table
			// name to key field name. The flag is set only after construction succeeds.
			privateDatabaseHelper = new FocusSqlHelper(context, "private", 6, privateTableMap);
		    hasBeenInitialized.set(true);
		} catch (IllegalStateException ise) {
			if (BaseContextUtils.isDebuggable()) {
				ise.printStackTrace();
			}
		} catch (VerifyError ve) {
			if (BaseContextUtils.isDebuggable()) {
				ve.printStackTrace();
			}
		}
	}
	/**
	 * Retrieves an object from storage mapped to the specific class
	 * @param tableName The tableName to reference when retrieving the object 
	 * @param where The where clause
	 * @return
	 * @throws SerializationException 
	 * @throws CoreStorageUnknownClassException 
	 * @throws CoreStorageReadException 
	 */
	public CoreStorageObject get(final String tableName, 
								 final String where) 
										 throws SerializationException, 
										 CoreStorageUnknownClassException, 
										 CoreStorageReadException
	{
		FocusSqlHelper sqlHelper = getDatabaseType(tableName);
		if (sqlHelper == null) {
			throw new CoreStorageUnknownClassException(tableName);
		}
		return sqlHelper.get(where, tableName);
	}
	/**
	 * Retrieves an object from storage mapped to the specific class
	 * @param clazz The class to retrieve an object for 
	 * @param where The where clause
	 * @return
	 * @throws SerializationException 
	 * @throws CoreStorageUnknownClassException 
	 * @throws CoreStorageReadException 
	 */
	public <T extends CoreStorageObject> T get(final Class<T> clazz, 
			                                   final String where) 
			                            		   throws SerializationException, 
			                            		   CoreStorageUnknownClassException, 
			                            		   CoreStorageReadException
	{
		// This is a linear scan by class equality, and the first table name mapped to the class is
		// used. A class that was never registered raises CoreStorageUnknownClassException.
		Iterator<String> keyIterator = classNameToClassMap.keySet().iterator();
		while (keyIterator.hasNext()) {
			String key = keyIterator.next();
			Class<? extends CoreStorageObject> mappedClazz = classNameToClassMap.get(key);
			if (mappedClazz.equals(clazz)) {
				return (T) get(key, where);
			}
		}
		throw new CoreStorageUnknownClassException(clazz.getName());
	}
	/**
	 * Retrieves an object from storage mapped to the specific class, with an limit/offset in mind
	 * @param clazz The class to retrieve an object for
	 * @param offset The offset for the range of items to retrieve
	 * @param size The size of the items to retrieve
	 * @return
	 * @throws CoreStorageUnknownClassException
	 * @throws CoreStorageReadException
	 */
	public <T extends CoreStorageObject> List<T> getAll(final Class<T> clazz,
														final int offset,
														final int size) throws CoreStorageUnknownClassException, CoreStorageReadException{
		String tableName = getTableName(clazz);
		FocusSqlHelper sqlHelper = getDatabaseType(tableName);
		// The double cast through the raw List re-types the helper's list for the caller. It is
		// unchecked, so the elements are not verified against T here.
		return (List<T>) (List) sqlHelper.getAll(tableName, offset, size);
	}
	/**
	 * Retrieves an object from storage mapped to the specific class
	 * @param clazz The class to retrieve an object for
	 * @return
	 * @throws CoreStorageUnknownClassException 
	 * @throws CoreStorageReadException 
	 */
	@Deprecated
	public <T extends CoreStorageObject> List<T> getAll(final Class<T> clazz)
					throws CoreStorageUnknownClassException, CoreStorageReadException
	{
		String tableName = getTableName(clazz);
		FocusSqlHelper sqlHelper = getDatabaseType(tableName);
		return (List<T>) (List) sqlHelper.getAll(tableName);
	}
	/**
	 * Retrieves the count of the type of class specified by the generic given
	 * @param clazz the class to retrieve the count for
	 * @return
	 * @throws CoreStorageUnknownClassException
	 */
	public long getCoreStorageObjectsCount(Class<? extends CoreStorageObject> clazz)
												throws CoreStorageUnknownClassException {
		String tableName = getTableName(clazz);
		FocusSqlHelper sqlHelper = getDatabaseType(tableName);
		return sqlHelper.getCount(tableName);
	}
	/**
	 * Saves the object specified to disk. A merge will be performed (based on the key value of the object)
	 * @param object The object to save
	 * @throws SerializationException 
	 * @throws CoreStorageKeyReadException 
	 * @throws CoreStorageUnknownClassException 
	 * @throws CoreStorageWriteException 
	 */
	public void put(CoreStorageObject object) throws CoreStorageKeyReadException, SerializationException, CoreStorageUnknownClassException, CoreStorageWriteException {
		String tableName = object.getTableName();
		FocusSqlHelper sqlHelper = getDatabaseType(tableName);
		sqlHelper.upsert(object);
	}
	/**
	 * Deletes the object specified associated with the underlying key. 
	 * @param object The object to delete
	 * @return 0 if no objects were affected, 1 if 1 object, etc (shouldn't exceed one "row")
	 * @throws CoreStorageException 
	 */
	public int remove(CoreStorageObject object) throws CoreStorageException{
		String tableName = object.getTableName();
		FocusSqlHelper sqlHelper = getDatabaseType(tableName);
		return sqlHelper.remove(object);
	}
	/**
	 * Deletes objects that match the specific class and which are older than the age given
	 * @param clazz The class to delete
	 * @param ageMillis The age (where the objects are checked against)
	 * @throws CoreStorageUnknownClassException 
	 */
	public void removeOlder(Class<? extends CoreStorageObject> clazz, 
							long ageMillis) 
			throws CoreStorageUnknownClassException {
		String tableName = getTableName(clazz);
		FocusSqlHelper sqlHelper = getDatabaseType(tableName);
		sqlHelper.removeOldObjects(tableName, ageMillis);
		// Give the database a chance to clean up it's mess
		sqlHelper.vacuumDatabase();
	}
	/**
	 * Deletes all objects that match the specific class
	 * @param clazz The class to delete
	 * @throws CoreStorageUnknownClassException 
	 */
	public void removeAll(Class<? extends CoreStorageObject> clazz) 
			throws CoreStorageUnknownClassException {
		// Long.MAX_VALUE is passed as the age to removeOlder. Like removeOlder, this vacuums the
		// database afterwards.
		removeOlder(clazz, Long.MAX_VALUE);
	}
	/**
	 * This method is used to remove the given object and then place the parameter
	 * object into the cache in an atomic operation (is applicable). This is to manage 
	 * scenarios where updating an object after saving to the cache, manage modifying 
	 * a the storage object inside the cache. 
	 * @param clazz the class that to remove objects from the cache
	 * @param coreStorageObject the core storage object to save to the cache 
	 * @throws CoreStorageUnknownClassException 
	 * @throws SerializationException 
	 * @throws CoreStorageKeyReadException 
	 * @throws CoreStorageWriteException 
	 */
	public void removeAndSave(Class<? extends CoreStorageObject> clazz, 
							  final CoreStorageObject coreStorageObject) 
			throws CoreStorageUnknownClassException, 
						   SerializationException, 
						   CoreStorageKeyReadException, 
						   CoreStorageWriteException {
		String tableName = getTableName(clazz);
		FocusSqlHelper sqlHelper = getDatabaseType(tableName);
		sqlHelper.removeAndSaveObject(tableName, coreStorageObject);
	}
	/**
	 * Initiates a cleaning cycle, cleaning up the data setup
	 */
	public void initiateCleanCycle() {
		// Passing null makes the private overload fall back to the private database.
		initiateCleanCycle(null);
	}
	/**
	 * Initiates a cleaning cycle, cleaning up the data setup
	 */
	public void initiateCleanCycle(boolean cyclePrivate) {
		initiateCleanCycle(privateDatabaseHelper);
	}
	/**
	 * Initiates a cleaning cycle, cleaning up the data setup
	 * @param database The database we want to vacuum
	 */
	private void initiateCleanCycle(FocusSqlHelper database) {
		// Both branches vacuum only the private database, because it is the only one the helper
		// holds.
		if (database != null) {
			database.vacuumDatabase();
		} else {
			privateDatabaseHelper.vacuumDatabase();
		}
	}
	/**
	 * Retrieves the database type for the given CoreStorage class
	 * @param clazz The class name to retrieve the database for
	 * @return
	 * @throws CoreStorageUnknownClassException
	 */
	private FocusSqlHelper getDatabaseType(final String clazz) throws CoreStorageUnknownClassException{
		// Only tables registered with the database "private" resolve here. Classes annotated with
		// any other database name stay registered in the other maps, but are rejected here like
		// unknown tables.
		String database = classNameToDatabaseNameMap.get(clazz);
		if (database == null){
			throw new CoreStorageUnknownClassException(clazz);
		}
		if (!database.equals("private")){
			throw new CoreStorageUnknownClassException(clazz);
		}
		return privateDatabaseHelper;
	}
	/**
	 * Retrieves the key value from the object provided
	 * @param object The object to retrieve the key from 
	 * @return
	 * @throws CoreStorageException
	 */
	public String getKeyFieldValue(CoreStorageObject object) throws CoreStorageException {
		// The result is null when the class has no non-ignored properties. A key named "id" with
		// no getter falls back to getId(). The getter's result is cast to String, so a key of
		// another type fails with ClassCastException.
		String value = null;
		String className = object.getTableName();
		Map<String, Method> getterMethodMap = getPropertyNameToGetterMethodMap(className); 
		if (!CollectionUtils.isEmpty(getterMethodMap)) {
			String keyFieldName = classNameToPrimaryKeyFieldNameMap.get(className);
			Method getterMethod = getterMethodMap.get(keyFieldName);
			// Special case for id
			if (getterMethod == null) {
				if (keyFieldName.equals("id")) {
					value = object.getId();
				} else {
					throw new CoreStorageKeyReadException(new IllegalStateException("No getter found for the primary key !"));
				}
			} else {
				try {
					value = (String) getterMethod.invoke(object);
				} catch (IllegalAccessException e) {
					throw new CoreStorageKeyReadException(e);
				} catch (InvocationTargetException e) {
					throw new CoreStorageKeyReadException(e);
				}
			}
		}
		return value;
	}
	/**
	 * This method is used to retrieve the property name to getter method map
	 * @param className
	 * @return the map of property name to getter method
	 * @throws IllegalStateException
	 * @throws CoreStorageException 
	 */
	public Map<String, Method> getPropertyNameToGetterMethodMap(String className) 
			throws IllegalStateException, CoreStorageException {
		Map<String, Method> getterMethodsMap = 
				classNameToPropertyNameToGetterMethodMap.get(className);
		if (getterMethodsMap == null) {
			throw new CoreStorageException(new IllegalStateException("No properties found on class " + className));
		}
		return getterMethodsMap;
	}
	/**
	 * This method is used to retrieve the property name to setter method map
	 * @param className the className to retrieve the setters for
	 * @return the map of property name to setter method
	 * @throws CoreStorageException 
	 */
	public Map<String, Method> getPropertyNameToSetterMethodMap(String className) 
			throws CoreStorageException {
		Map<String, Method> setterMethodsMap = 
				classNameToPropertyNameToSetterMethodMap.get(className);
		if (setterMethodsMap == null) {
			throw new CoreStorageException(new IllegalStateException("No properties found on class " + className));
		}
		return setterMethodsMap;	
	}
	/**
	 * Retrieves the serialization type based on the class name provided
	 * @param className The class name to use as a basis for the search
	 * @return the serialization type or null
	 */
	public CoreSerializationType getSerializationType(String className) {
		CoreSerializationType serializationType = 
				classNameToSerializationTypeMap.get(className);
		// Protostuff is replaced by Java object serialization below JRE 7; for example, on JRE 6 a
		// Protostuff class gets JavaObjectSerialize. Other types, and null for unknown classes,
		// are returned unchanged.
		return (serializationType == CoreSerializationType.ProtostuffSerialize && BaseContextUtils.getJreVersion() < 7) ? 
				CoreSerializationType.JavaObjectSerialize : serializationType;
	}
	/**
	 * This function is used to return the class used to load the information requested
	 * @param object the object to retrieve
	 * @return
	 */
	public Class<?> getClassForObject(Object object)
	{
		// The map is keyed by table name. This therefore finds a class only when the table name
		// equals the object's fully qualified class name; otherwise it returns null.
		return classNameToClassMap.get(object.getClass().getName());
	}
	/**
	 * This function is used to return the class used to load the information requested
	 * @param tableName the tableName to retrieve
	 * @return
	 */
	public Class getClassForTableName(String tableName)
	{
		return classNameToClassMap.get(tableName);
	}
	/**
	 * Retrieves the primary key field name
	 * @param className
	 * @return
	 */
	public String getKeyFieldName(String className) {
		return classNameToPrimaryKeyFieldNameMap.get(className);
	}
	/**
	 * This method is used to set the primary key value onto the
	 * object
	 * @param object
	 * @param value
	 * @throws CoreStorageException
	 */
	public void setKeyFieldValue(CoreStorageObject object, String value) throws CoreStorageException {
		String className = object.getTableName();
		Map<String, Method> setterMethodMap = getPropertyNameToSetterMethodMap(className); 
		// An empty setter map makes this a no-op. Unlike getKeyFieldValue, a missing setter for a
		// key other than "id" is passed over without an error.
		if (!CollectionUtils.isEmpty(setterMethodMap)) {
			String keyFieldName = classNameToPrimaryKeyFieldNameMap.get(className);
			Method setterMethod = setterMethodMap.get(keyFieldName);
			// Special case for id
			if (setterMethod == null) {
				if (keyFieldName.equals("id")) {
					object.setId(value);
				} 
			} else {
				try {
					setterMethod.invoke(object, value);
				} catch (IllegalAccessException e) {
					throw new CoreStorageKeyWriteException(e);
				} catch (InvocationTargetException e) {
					throw new CoreStorageKeyWriteException(e);
				}
			}
		}
	}
	/**
	 * Finds the annotated data object classes and loads their details
	 * @param privateTableMap The map of table name to key field name for the private database
	 * @throws IOException
	 * @throws NoSuchMethodException
	 */
	private void loadDataObjectClasses(Map<String, String> privateTableMap)
			throws NoSuchMethodException, IOException
	{
		FocusClassLoader<CoreStorageObject> classLoader = 
				new FocusClassLoader<CoreStorageObject>();
		List<Class<CoreStorageObject>> classes = 
				classLoader.find(
						GeneratedSettings.packageNamesToScan,
						applicationContext);
		// Check for annotations
		for (Class<CoreStorageObject> loopClass: classes) {
			FocusDataObject focusObject = 
					loopClass.getAnnotation(FocusDataObject.class);
			if (focusObject != null) {
				loadClass(loopClass, focusObject, privateTableMap);
			}
		}
	}
	/**
	 * Loads the class based on the details provided
	 * @param loadedClass
	 * @param focusObject
	 * @param privateTableMap
	 * @throws NoSuchMethodException
	 */
	private void loadClass(Class<? extends CoreStorageObject> loadedClass, 
			FocusDataObject focusObject, Map<String, String> privateTableMap) 
					throws NoSuchMethodException
	{
		String tableName = FocusDataObjectAnnotationLoader.getClassName(loadedClass, focusObject);
		// The table name is the key for every per-class map. If two classes share a table name,
		// the one loaded later replaces the earlier one in every map.
		classNameToClassMap.put(tableName, loadedClass);
		
		Field[] fields = loadedClass.getDeclaredFields();
		String keyFieldName = 
				PrimaryKeyAnnotationLoader.getPrimaryKey(fields);
		classNameToPrimaryKeyFieldNameMap.put(tableName, keyFieldName);
		loadMethods(loadedClass, fields, tableName);
		String database = focusObject.database();
		classNameToDatabaseNameMap.put(tableName, database);
		classNameToSerializationTypeMap.put(tableName, 
				FocusDataObjectAnnotationLoader.getSerializationType(focusObject));
		// Reassigning the parameter affects only this method. Tables of other databases are simply
		// left out of the map given to the private database helper.
		privateTableMap = (database.equals("private")) ? 
				privateTableMap : null;
				if (privateTableMap != null) {
					privateTableMap.put(tableName, keyFieldName);
				}
	}
	/**
	 * Loads the methods based on the details provided and the parameters
	 * given 
	 * @param loadedClass
	 * @param fields
	 * @param tableName
	 * @throws NoSuchMethodException 
	 */
	private void loadMethods(Class<? extends CoreStorageObject> loadedClass, Field[] fields, String tableName) throws NoSuchMethodException {
		Map<String, Method> propertyNameToGetterMethodMap =
				new HashMap<String, Method>();
		Map<String, Method> propertyNameToSetterMethodMap =
				new HashMap<String, Method>();
		// Only fields declared by the class itself are examined, not inherited ones. Each
		// non-@Ignore field needs a no-argument getter named get plus the capitalised name, and a
		// setter named set plus the capitalised name taking exactly the field's type. For example,
		// "userName" needs getUserName() and setUserName(String). A missing method makes
		// getDeclaredMethod throw NoSuchMethodException, which aborts initialization.
		for (Field field: fields) {
			Ignore ignore = field.getAnnotation(Ignore.class);
			if (ignore == null) {
				String fieldName = field.getName();
				// Getter 
				Method getterMethod = loadedClass.getDeclaredMethod("get" + 
																		  fieldName.substring(0, 1).toUpperCase() + 
																		  fieldName.substring(1));
				if (getterMethod == null) {
					throw new NoSuchMethodException("Getter for property " + 
							fieldName + " not implemented in class " + loadedClass);
				} else {
					propertyNameToGetterMethodMap.put(fieldName, getterMethod);
				}
				// Setter
				Method setterMethod = loadedClass.getDeclaredMethod("set" + 
						  fieldName.substring(0, 1).toUpperCase() + 
						  fieldName.substring(1), field.getType());
				if (setterMethod == null) {
					throw new NoSuchMethodException("Getter for property " + 
							fieldName + " not implemented in class " + loadedClass);
				} else {
					propertyNameToSetterMethodMap.put(fieldName, setterMethod);
				}
			}
		}
		// The maps are stored even when empty, so a class whose fields are all ignored resolves to
		// empty maps rather than raising CoreStorageException.
		classNameToPropertyNameToGetterMethodMap.put(tableName,
													 propertyNameToGetterMethodMap);
		classNameToPropertyNameToSetterMethodMap.put(tableName,
													 propertyNameToSetterMethodMap);
	}
	/**
	 * Retrieves the table name to use based on the specific class
	 * @param clazz the clazz to retrieve the tableName for
	 * @return
	 */
	private String getTableName(Class<? extends CoreStorageObject> clazz) 
			throws CoreStorageUnknownClassException {
		String tableName = null;
		// The first table name whose class equals clazz is returned, so the result is the same as
		// the lookup in get(Class, String).
		Iterator<String> iterator = classNameToClassMap.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			Class<? extends CoreStorageObject> loopClass = classNameToClassMap.get(key);
			if (loopClass.equals(clazz)) {
				tableName = key;
				break;
			}
		}
		// Throw an exception that indicates this class is not managed
		if (tableName == null) {
			throw new CoreStorageUnknownClassException(clazz.getName());
		}
		return tableName;
	}
}
