/*
 * Serves paged slices and single ranked entries from a map of per-currency player lists.
 * setMapList must install the map before either lookup runs, because the field starts null.
 * Entries are read by position, so each list's order defines rank.
 */
package com.jalrelio.currency.service.currencyhash;

import com.jalrelio.currency.CurrencyPlayerData;
import com.jalrelio.currency.service.currency.ICurrencyService;

import java.util.List;
import java.util.Map;

public class CurrencyHashImpl implements ICurrencyHash {
    private Map<String, List<CurrencyPlayerData>> internalHash;
    private ICurrencyService currencyService;

    public CurrencyHashImpl(ICurrencyService currencyService) {
        this.currencyService = currencyService;
    }

    public void setMapList(Map<String, List<CurrencyPlayerData>> hashList) {
        this.internalHash = hashList;
    }

    public List<CurrencyPlayerData> getCurrencyList(String currencyId, int start, int end) {
        if (internalHash.containsKey(currencyId)) {
            if (start >= end) {
                return null;
            } else {
                // Clamps end to the list size so subList stays in range: with 5 entries, start 2
                // and end 10 yield indexes 2 to 4, and start 5 yields an empty list.
                end = Math.min(end, internalHash.get(currencyId).size());
                // start lies past the end of the list
                if (start > end) {
                    return null;
                }
                return internalHash.get(currencyId).subList(start, end);
            }
        } else {
            return null;
        }
    }

    public CurrencyPlayerData getCurrencyRank(String currencyId, int rank) {
        if (internalHash.containsKey(currencyId)) {
            // Ranks are 1-based: rank 1 reads index 0, and zero, negative or oversized ranks give
            // null.
            if (rank > internalHash.get(currencyId).size() || rank <= 0) {
                return null;
            } else {
                return internalHash.get(currencyId).get(rank - 1);
            }
        } else {
            return null;
        }
    }
}
