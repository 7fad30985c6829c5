// Stand-in for SmartTable's TableConfig (not served): what the table shows around its cells and the cell paddings.
package com.bin.david.form.core;

public class TableConfig {
    boolean showXSequence = true;
    boolean showYSequence = true;
    boolean showTableTitle = true;
    int horizontalPadding = 10;
    int verticalPadding = 10;
    int columnTitleHorizontalPadding = 10;
    int columnTitleVerticalPadding = 10;
    private final SmartTable<?> table;

    TableConfig(SmartTable<?> table) {
        this.table = table;
    }

    /**
     * Every setter returns through here, so each change also calls the table's notifyDataChanged,
     * unlike SmartTable's TableConfig, whose setters only store the value.
     */
    private TableConfig changed() {
        table.notifyDataChanged();
        return this;
    }

    public TableConfig setShowXSequence(boolean showXSequence) {
        this.showXSequence = showXSequence;
        return changed();
    }

    public TableConfig setShowYSequence(boolean showYSequence) {
        this.showYSequence = showYSequence;
        return changed();
    }

    public TableConfig setShowTableTitle(boolean showTableTitle) {
        this.showTableTitle = showTableTitle;
        return changed();
    }

    public TableConfig setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        return changed();
    }

    public TableConfig setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
        return changed();
    }

    public TableConfig setColumnTitleHorizontalPadding(int columnTitleHorizontalPadding) {
        this.columnTitleHorizontalPadding = columnTitleHorizontalPadding;
        return changed();
    }

    public TableConfig setColumnTitleVerticalPadding(int columnTitleVerticalPadding) {
        this.columnTitleVerticalPadding = columnTitleVerticalPadding;
        return changed();
    }
}
