/*
 * A service that can rebuild its sorted per-currency rankings on demand.
 */
package com.jalrelio.currency.runnables;

public interface IBaltopService {

    void loadSortedList();

}
