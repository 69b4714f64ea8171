/*
 * Contract for a tab row: add items, set the default page, build with a callback, and select pages
 * programmatically.
 */
package com.sdk.common.menu;

public abstract class TableBuilder {
    /**
     * 标签
     */
    public abstract TableBuilder addItem(TableItem mTableItem);
    public abstract void Builder(TabBack callback);
    /**
     * 默认页
     */
    public abstract TableBuilder setNomailPage(int nomail_Page);
    public  abstract int getNomailPage();
    public  abstract int performClick(int showPage);
}
