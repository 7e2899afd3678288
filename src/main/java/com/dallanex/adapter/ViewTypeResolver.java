package com.dallanex.adapter;

/**
 * Supplies per-item view types, their count and per-item layout ids.
 */
public interface ViewTypeResolver<T> {
    public int getViewTypeCount();
    public int getLayoutId(int position, T entity);
    public int getItemType(int position, T entity);
}
