/*
 * Declares the counter storage operations: observe the ordered list, add a row, change a value or
 * position, renumber and delete by id.
 */
package com.valterio.onetwo.data.counter;

import java.util.List;

import unnamed.LiveData;

public interface CounterDao {

    LiveData observeCounters();

    int getNextSortOrder();

    void insert(CounterEntity counter);

    void updateValue(long id, int value);

    void updateSortOrder(long id, int sortOrder);

    void updateSortOrders(List<Long> ids);

    void deleteById(long id);
}
