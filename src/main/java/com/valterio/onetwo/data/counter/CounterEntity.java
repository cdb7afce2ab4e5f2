/*
 * Holds one counter row. Title may be null, and value is stored in the numbers column. id and
 * sortOrder are not constructor arguments: the loader sets them, and otherwise they stay 0.
 */
package com.valterio.onetwo.data.counter;

public class CounterEntity {

    /**
     * While it is 0, insert binds NULL, so the database assigns the id.
     */
    private long id;

    private String title;

    private int value;

    /**
     * Posicion del contador; se usa para ordenar los contadores.
     */
    private int sortOrder;


    public CounterEntity(String title, int value) {
        this.title = title;
        this.value = value;
    }

    public long getId() {
        return id;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
