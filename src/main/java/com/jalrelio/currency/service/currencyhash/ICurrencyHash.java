/*
 * Contract for loading per-currency player lists and reading them by index range or by rank.
 */
package com.jalrelio.currency.service.currencyhash;

import com.jalrelio.currency.CurrencyPlayerData;

import java.util.List;
import java.util.Map;

public interface ICurrencyHash {
    void setMapList(Map<String, List<CurrencyPlayerData>> hashList);

    List<CurrencyPlayerData> getCurrencyList(String currencyId, int start, int end);

    CurrencyPlayerData getCurrencyRank(String currencyId, int rank);
}
