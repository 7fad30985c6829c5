// Stand-in for SmartTable's Column (not served): a titled column whose cells are one field of each row object.
package com.bin.david.form.data.column;

import java.lang.reflect.Field;

public class Column<T> {
    private final String columnName;
    private final String fieldName;
    private boolean fixed;

    public Column(String columnName, String fieldName) {
        this.columnName = columnName;
        this.fieldName = fieldName;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    /** 取行对象中该字段的值 */
    @SuppressWarnings("unchecked")
    public T getData(Object row) {
        // Only a plain field name works here; a dotted path into nested objects, which the library
        // follows, gives null.
        for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return (T) field.get(row);
            } catch (NoSuchFieldException e) {
                // 在父类中查找
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
