// Stand-in for SmartTable's SmartTable view (not served): shows a TableData as rows of text cells (optional table
// title, column letters and row numbers), built from Column objects or from @SmartColumn fields of the rows.
package com.bin.david.form.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Cells are TextViews in a TableLayout, rebuilt whole on each data change, unlike the library,
 * which draws the table on a canvas; a fixed column is not pinned while scrolling here.
 */
public class SmartTable<T> extends HorizontalScrollView {
    private final TableLayout tableLayout;
    private final TableConfig config = new TableConfig(this);
    private TableData<T> tableData;

    public SmartTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tableLayout = new TableLayout(context);
        addView(tableLayout);
    }

    public TableConfig getConfig() {
        return config;
    }

    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        notifyDataChanged();
    }

    /**
     * 注解方式：行对象的类带@SmartTable，字段带@SmartColumn（按id排序）
     */
    public TableData<T> setData(List<T> data) {
        String name = "";
        List<Field> fields = new ArrayList<>();
        if (data != null && data.size() > 0) {
            Class<?> rowClass = data.get(0).getClass();
            com.bin.david.form.annotation.SmartTable table =
                    rowClass.getAnnotation(com.bin.david.form.annotation.SmartTable.class);
            if (table != null) {
                name = table.name();
            }
            for (Field field : rowClass.getDeclaredFields()) {
                if (field.getAnnotation(SmartColumn.class) != null) {
                    fields.add(field);
                }
            }
        }
        Collections.sort(fields, new Comparator<Field>() {
            @Override
            public int compare(Field a, Field b) {
                return a.getAnnotation(SmartColumn.class).id() - b.getAnnotation(SmartColumn.class).id();
            }
        });
        List<Column> columns = new ArrayList<>();
        for (Field field : fields) {
            SmartColumn smartColumn = field.getAnnotation(SmartColumn.class);
            Column<Object> column = new Column<>(smartColumn.name(), field.getName());
            column.setFixed(smartColumn.fixed());
            columns.add(column);
        }
        TableData<T> tableData = new TableData<>(name, data == null ? new ArrayList<T>() : data, columns);
        setTableData(tableData);
        return tableData;
    }

    void notifyDataChanged() {
        tableLayout.removeAllViews();
        if (tableData == null) {
            return;
        }
        List<Column> columns = tableData.getColumns();
        if (config.showTableTitle) {
            TextView title = cell(tableData.getTableName(), config.columnTitleHorizontalPadding, config.columnTitleVerticalPadding);
            tableLayout.addView(title);
        }
        if (config.showXSequence) {
            TableRow row = new TableRow(getContext());
            if (config.showYSequence) {
                row.addView(cell("", config.horizontalPadding, config.verticalPadding));
            }
            for (int i = 0; i < columns.size(); i++) {
                row.addView(cell(String.valueOf((char) ('A' + i)), config.horizontalPadding, config.verticalPadding));
            }
            tableLayout.addView(row);
        }
        TableRow titleRow = new TableRow(getContext());
        if (config.showYSequence) {
            titleRow.addView(cell("", config.columnTitleHorizontalPadding, config.columnTitleVerticalPadding));
        }
        for (Column column : columns) {
            titleRow.addView(cell(column.getColumnName(), config.columnTitleHorizontalPadding, config.columnTitleVerticalPadding));
        }
        tableLayout.addView(titleRow);
        List<T> rows = tableData.getT();
        for (int r = 0; r < rows.size(); r++) {
            TableRow row = new TableRow(getContext());
            if (config.showYSequence) {
                row.addView(cell(String.valueOf(r + 1), config.horizontalPadding, config.verticalPadding));
            }
            for (Column column : columns) {
                Object value = column.getData(rows.get(r));
                row.addView(cell(value == null ? "" : value.toString(), config.horizontalPadding, config.verticalPadding));
            }
            tableLayout.addView(row);
        }
    }

    private TextView cell(String text, int horizontalPadding, int verticalPadding) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        cell.setText(text);
        return cell;
    }
}
