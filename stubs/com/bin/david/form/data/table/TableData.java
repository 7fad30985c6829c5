// Stand-in for SmartTable's TableData (not served): a table name, its rows and its columns.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.Arrays;
import java.util.List;

public class TableData<T> {
    private final String tableName;
    private final List<T> t;
    private final List<Column> columns;

    public TableData(String tableName, List<T> t, Column... columns) {
        this(tableName, t, Arrays.asList(columns));
    }

    public TableData(String tableName, List<T> t, List<Column> columns) {
        this.tableName = tableName;
        this.t = t;
        this.columns = columns;
    }

    public String getTableName() {
        return tableName;
    }

    public List<T> getT() {
        return t;
    }

    public List<Column> getColumns() {
        return columns;
    }
}
